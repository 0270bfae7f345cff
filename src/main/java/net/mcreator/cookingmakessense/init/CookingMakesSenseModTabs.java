/*
 * Adds the mod's four items to the vanilla food and drinks creative tab when that tab's contents
 * are built, reading each item from its deferred holder.
 */
package net.mcreator.cookingmakessense.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class CookingMakesSenseModTabs {
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "cooking_makes_sense");

	@SubscribeEvent
	public static void buildTabContentsVanilla(BuildCreativeModeTabContentsEvent tabData) {
		// The event fires once per tab, so this check keeps the items out of every other tab. The
		// order of the accept calls sets their order within this tab.
		if (tabData.getTabKey() == CreativeModeTabs.FOOD_AND_DRINKS) {
			tabData.accept(CookingMakesSenseModItems.WARTPOTATOSANDWICH.get());
			tabData.accept(CookingMakesSenseModItems.CHICKEN_PORK_SANDWICH.get());
			tabData.accept(CookingMakesSenseModItems.SWEET_CACTUS_JUICE.get());
			tabData.accept(CookingMakesSenseModItems.TROPICAL_FISH_SOUP.get());
		}
	}
}
