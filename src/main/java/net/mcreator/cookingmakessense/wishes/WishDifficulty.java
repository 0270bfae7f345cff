/*
 * Two wish difficulties, NORMAL and HARD, holding numeric levels 1 and 2.
 */
package net.mcreator.cookingmakessense.wishes;

public enum WishDifficulty {
	NORMAL(1),
	HARD(2);

	private final int level;

	WishDifficulty(int level) {
		this.level = level;
	}

	public int getLevel() {
		return level;
	}
}
