// Stand-in for the game class net.minecraft.nbt.Tag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public interface Tag {
	int TAG_INT = 3;
	int TAG_COMPOUND = 10;

	byte getId();

	void write(DataOutput out) throws IOException;
}
