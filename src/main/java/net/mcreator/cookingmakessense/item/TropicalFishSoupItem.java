/*
 * Plain food item: 7 nutrition, saturation modifier 0.7, nothing else.
 */
package net.mcreator.cookingmakessense.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public class TropicalFishSoupItem extends Item {
	public TropicalFishSoupItem() {
		super(new Item.Properties().food(new FoodProperties.Builder().nutrition(7).saturationModifier(0.7f).build()));
	}
}
