// Stand-in for the game class net.minecraft.nbt.LongTag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public final class LongTag extends NumericTag {
	private final long value;

	private LongTag(long value) {
		this.value = value;
	}

	public static LongTag valueOf(long value) {
		// This makes a new tag on each call, where the game caches small values.
		return new LongTag(value);
	}

	@Override
	public byte getId() {
		return 4;
	}

	@Override
	public long getAsLong() {
		return value;
	}

	@Override
	public void write(DataOutput out) throws IOException {
		out.writeLong(value);
	}
}
