/*
 * Entry point for the mod id cooking_makes_sense: the loader builds it with the mod event bus, and
 * it attaches the sound, item and creative tab registers to that bus.
 */
package net.mcreator.cookingmakessense;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.mcreator.cookingmakessense.init.CookingMakesSenseModItems;
import net.mcreator.cookingmakessense.init.CookingMakesSenseModSounds;
import net.mcreator.cookingmakessense.init.CookingMakesSenseModTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod("cooking_makes_sense")
public class CookingMakesSenseMod {
	/**
	 * Shared logger; WishConfig logs its read, write and unknown-id warnings here.
	 */
	public static final Logger LOGGER = LogManager.getLogger(CookingMakesSenseMod.class);

	public CookingMakesSenseMod(IEventBus modEventBus) {
		// The deferred registers only create their entries once attached to the mod bus.
		CookingMakesSenseModSounds.REGISTRY.register(modEventBus);
		CookingMakesSenseModItems.REGISTRY.register(modEventBus);
		CookingMakesSenseModTabs.REGISTRY.register(modEventBus);
	}
}
