/*
 * Holds the latest wish id and difficulty received on the client in static fields shared by all
 * callers; clear resets them to an empty id and difficulty 1.
 */
package net.mcreator.cookingmakessense.wishes.network;

public final class WishClientData {
	private static String wishId = "";
	private static int difficulty = 1;

	private WishClientData() {
	}

	public static void setWish(String newWishId, int newDifficulty) {
		wishId = newWishId;
		difficulty = newDifficulty;
	}

	public static String getWishId() {
		return wishId;
	}

	public static int getDifficulty() {
		return difficulty;
	}

	public static boolean hasWish() {
		// An empty id counts as no wish, which is also the state after clear.
		return wishId != null && !wishId.isEmpty();
	}

	public static void clear() {
		wishId = "";
		difficulty = 1;
	}
}
