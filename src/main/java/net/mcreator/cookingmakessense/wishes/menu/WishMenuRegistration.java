/*
 * Creates the menu type for WishMenu from its two-argument constructor, so the opening inventory's
 * own player becomes the owner. It registers that type under the wish_menu id in the
 * cooking_makes_sense namespace when the mod bus fires the menu registry event.
 */
package net.mcreator.cookingmakessense.wishes.menu;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.registries.RegisterEvent;

@EventBusSubscriber(modid = "cooking_makes_sense", bus = EventBusSubscriber.Bus.MOD)
public final class WishMenuRegistration {
	public static final ResourceLocation ID = ResourceLocation.fromNamespaceAndPath("cooking_makes_sense", "wish_menu");
	/**
	 * This static instance is the one WishMenu passes to its superclass and the one registered
	 * below.
	 */
	public static final MenuType<WishMenu> TYPE = new MenuType<>(WishMenu::new, FeatureFlags.DEFAULT_FLAGS);

	private WishMenuRegistration() {
	}

	@SubscribeEvent
	public static void registerMenus(RegisterEvent event) {
		event.register(Registries.MENU, registry -> registry.register(ID, TYPE));
	}
}
