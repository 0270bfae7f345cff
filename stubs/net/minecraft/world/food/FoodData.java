// Stand-in for the game class net.minecraft.world.food.FoodData.
package net.minecraft.world.food;

public class FoodData {
	private int foodLevel = FoodConstants.MAX_FOOD;
	private float saturationLevel = 5.0F;
	private float exhaustionLevel;

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public float getSaturationLevel() {
		return saturationLevel;
	}

	public void addExhaustion(float exhaustion) {
		exhaustionLevel = Math.min(exhaustionLevel + exhaustion, 40.0F);
	}

	public void eat(FoodProperties food) {
		foodLevel = Math.max(0, Math.min(FoodConstants.MAX_FOOD, foodLevel + food.nutrition()));
		saturationLevel = Math.max(0.0F, Math.min(foodLevel, saturationLevel + food.saturation()));
	}

	// Each tick spends at most four exhaustion points: one of saturation while there is some, else one of food.
	public void tick() {
		if (exhaustionLevel > 4.0F) {
			exhaustionLevel -= 4.0F;
			if (saturationLevel > 0.0F)
				saturationLevel = Math.max(saturationLevel - 1.0F, 0.0F);
			else
				foodLevel = Math.max(foodLevel - 1, 0);
		}
	}
}
