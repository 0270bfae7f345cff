/*
 * Plain food item: 10 nutrition, saturation modifier 0.9, nothing else.
 */
package net.mcreator.cookingmakessense.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public class ChickenPorkSandwichItem extends Item {
	public ChickenPorkSandwichItem() {
		super(new Item.Properties().food(new FoodProperties.Builder().nutrition(10).saturationModifier(0.9f).build()));
	}
}
