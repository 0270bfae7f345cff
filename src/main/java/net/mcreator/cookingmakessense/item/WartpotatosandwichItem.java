/*
 * Plain food item: 8 nutrition, saturation modifier 0.8, nothing else.
 */
package net.mcreator.cookingmakessense.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public class WartpotatosandwichItem extends Item {
	public WartpotatosandwichItem() {
		super(new Item.Properties().food(new FoodProperties.Builder().nutrition(8).saturationModifier(0.8f).build()));
	}
}
