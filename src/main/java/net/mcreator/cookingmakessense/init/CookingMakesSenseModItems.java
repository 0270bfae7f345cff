/*
 * Registers four food and drink items under the cooking_makes_sense namespace through one deferred
 * item register, each built by its item class's no-argument constructor. The other init classes
 * read the resulting holders.
 */
package net.mcreator.cookingmakessense.init;

import net.mcreator.cookingmakessense.item.ChickenPorkSandwichItem;
import net.mcreator.cookingmakessense.item.SweetCactusJuiceItem;
import net.mcreator.cookingmakessense.item.TropicalFishSoupItem;
import net.mcreator.cookingmakessense.item.WartpotatosandwichItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class CookingMakesSenseModItems {
	public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems("cooking_makes_sense");
	/**
	 * Each holder resolves only after registration has run, so calling get() earlier fails. The id
	 * string becomes the item's registry path.
	 */
	public static final DeferredItem<Item> WARTPOTATOSANDWICH = REGISTRY.register("wartpotatosandwich", WartpotatosandwichItem::new);
	public static final DeferredItem<Item> CHICKEN_PORK_SANDWICH = REGISTRY.register("chicken_pork_sandwich", ChickenPorkSandwichItem::new);
	public static final DeferredItem<Item> SWEET_CACTUS_JUICE = REGISTRY.register("sweet_cactus_juice", SweetCactusJuiceItem::new);
	public static final DeferredItem<Item> TROPICAL_FISH_SOUP = REGISTRY.register("tropical_fish_soup", TropicalFishSoupItem::new);
}
