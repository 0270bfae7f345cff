// Stand-in for the game class net.minecraft.world.food.FoodConstants.
package net.minecraft.world.food;

public final class FoodConstants {
	public static final int MAX_FOOD = 20;

	private FoodConstants() {
	}
}
