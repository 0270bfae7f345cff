// Stand-in for the game class net.minecraft.nbt.NbtIo: reads and writes a compound tag to a file.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class NbtIo {
	private NbtIo() {
	}

	public static void write(CompoundTag tag, Path file) throws IOException {
		Files.createDirectories(file.getParent());
		// Only the compound's entries and end byte are written, without the root type byte and
		// empty name that the game writes first, so the files differ.
		try (DataOutputStream out = new DataOutputStream(Files.newOutputStream(file))) {
			tag.write(out);
		}
	}

	/** An absent file reads as an empty tag. */
	public static CompoundTag read(Path file) throws IOException {
		if (!Files.exists(file))
			return new CompoundTag();
		try (DataInputStream in = new DataInputStream(Files.newInputStream(file))) {
			return (CompoundTag) read(in, (byte) 10);
		}
	}

	private static Tag read(DataInput in, byte type) throws IOException {
		switch (type) {
		case 1:
			return ByteTag.valueOf(in.readByte());
		case 3:
			return IntTag.valueOf(in.readInt());
		case 4:
			return LongTag.valueOf(in.readLong());
		case 8:
			return new StringTag(in.readUTF());
		case 9:
			ListTag list = new ListTag();
			byte elementType = in.readByte();
			for (int i = in.readInt(); i > 0; i--)
				list.add(read(in, elementType));
			return list;
		case 10:
			CompoundTag compound = new CompoundTag();
			for (byte id = in.readByte(); id != 0; id = in.readByte())
				compound.put(in.readUTF(), read(in, id));
			return compound;
		default:
			throw new IOException("Unknown tag type " + type);
		}
	}
}
