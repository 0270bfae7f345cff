// Stand-in for the game class net.minecraft.world.item.CreativeModeTabs.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class CreativeModeTabs {
	public static final ResourceKey<CreativeModeTab> INGREDIENTS = register("ingredients");
	public static final ResourceKey<CreativeModeTab> FOOD_AND_DRINKS = register("food_and_drinks");

	private CreativeModeTabs() {
	}

	private static ResourceKey<CreativeModeTab> register(String name) {
		ResourceLocation id = ResourceLocation.withDefaultNamespace(name);
		// Registers a bare tab with no title or icon, unlike the game.
		BuiltInRegistries.CREATIVE_MODE_TAB.register(id, new CreativeModeTab());
		return ResourceKey.create(Registries.CREATIVE_MODE_TAB, id);
	}
}
