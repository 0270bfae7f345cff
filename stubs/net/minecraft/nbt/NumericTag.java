// Stand-in for the game class net.minecraft.nbt.NumericTag.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
	public abstract long getAsLong();

	public int getAsInt() {
		return (int) getAsLong();
	}
}
