// Stand-in for the game class net.minecraft.nbt.CompoundTag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class CompoundTag implements Tag {
	private final Map<String, Tag> tags = new LinkedHashMap<>();

	@Override
	public byte getId() {
		return TAG_COMPOUND;
	}

	public void put(String key, Tag tag) {
		tags.put(key, tag);
	}

	public void putInt(String key, int value) {
		put(key, IntTag.valueOf(value));
	}

	public void putLong(String key, long value) {
		put(key, LongTag.valueOf(value));
	}

	public void putBoolean(String key, boolean value) {
		put(key, ByteTag.valueOf((byte) (value ? 1 : 0)));
	}

	public void putString(String key, String value) {
		put(key, new StringTag(value));
	}

	// A UUID is kept as two longs, KeyMost and KeyLeast.
	public void putUUID(String key, UUID value) {
		// The game stores a UUID as one int array tag of four ints, so its saved files don't match
		// the two-long layout written here.
		putLong(key + "Most", value.getMostSignificantBits());
		putLong(key + "Least", value.getLeastSignificantBits());
	}

	/** Type 99 stands for any number, as in the game. */
	public boolean contains(String key, int type) {
		Tag tag = tags.get(key);
		return tag != null && (tag.getId() == type || type == 99 && tag instanceof NumericTag);
	}

	public boolean hasUUID(String key) {
		return contains(key + "Most", 4) && contains(key + "Least", 4);
	}

	public UUID getUUID(String key) {
		return new UUID(getLong(key + "Most"), getLong(key + "Least"));
	}

	public int getInt(String key) {
		return tags.get(key) instanceof NumericTag tag ? tag.getAsInt() : 0;
	}

	public long getLong(String key) {
		return tags.get(key) instanceof NumericTag tag ? tag.getAsLong() : 0L;
	}

	public boolean getBoolean(String key) {
		return getInt(key) != 0;
	}

	public String getString(String key) {
		return tags.get(key) instanceof StringTag tag ? tag.value() : "";
	}

	public ListTag getList(String key, int elementType) {
		return tags.get(key) instanceof ListTag list && (list.isEmpty() || list.getElementType() == elementType) ? list : new ListTag();
	}

	@Override
	public void write(DataOutput out) throws IOException {
		for (Map.Entry<String, Tag> entry : tags.entrySet()) {
			out.writeByte(entry.getValue().getId());
			out.writeUTF(entry.getKey());
			entry.getValue().write(out);
		}
		out.writeByte(0);
	}
}
