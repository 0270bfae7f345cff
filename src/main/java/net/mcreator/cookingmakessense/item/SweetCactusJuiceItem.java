/*
 * Plain food item: 4 nutrition, saturation modifier 0.3, nothing else.
 */
package net.mcreator.cookingmakessense.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public class SweetCactusJuiceItem extends Item {
	public SweetCactusJuiceItem() {
		super(new Item.Properties().food(new FoodProperties.Builder().nutrition(4).saturationModifier(0.3f).build()));
	}
}
