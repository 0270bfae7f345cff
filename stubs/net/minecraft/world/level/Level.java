// Stand-in for the game class net.minecraft.world.level.Level.
package net.minecraft.world.level;

import net.minecraft.util.RandomSource;

public abstract class Level {
	private final RandomSource random = RandomSource.create();

	public RandomSource getRandom() {
		return random;
	}
}
