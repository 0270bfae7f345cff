// Stand-in for the game class net.minecraft.nbt.ListTag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Neither set nor remove is overridden, so both throw UnsupportedOperationException from
 * AbstractList, unlike the game's list, which supports them.
 */
public class ListTag extends AbstractList<Tag> implements Tag {
	private final List<Tag> list = new ArrayList<>();

	@Override
	public byte getId() {
		return 9;
	}

	public byte getElementType() {
		return list.isEmpty() ? 0 : list.get(0).getId();
	}

	@Override
	public Tag get(int index) {
		return list.get(index);
	}

	@Override
	public void add(int index, Tag tag) {
		if (!list.isEmpty() && tag.getId() != getElementType())
			throw new UnsupportedOperationException("Mixed tag types in a list");
		list.add(index, tag);
	}

	@Override
	public int size() {
		return list.size();
	}

	public CompoundTag getCompound(int index) {
		return index >= 0 && index < size() && get(index) instanceof CompoundTag tag ? tag : new CompoundTag();
	}

	public int getInt(int index) {
		return index >= 0 && index < size() && get(index) instanceof IntTag tag ? tag.getAsInt() : 0;
	}

	@Override
	public void write(DataOutput out) throws IOException {
		out.writeByte(getElementType());
		out.writeInt(size());
		for (Tag tag : list)
			tag.write(out);
	}
}
