/*
 * Binds the wish menu type to WishScreen on the client, so each time that menu opens the client
 * builds a WishScreen through the constructor reference.
 */
package net.mcreator.cookingmakessense.wishes.client;

import net.mcreator.cookingmakessense.wishes.menu.WishMenuRegistration;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(modid = "cooking_makes_sense", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class WishMenuScreens {
	private WishMenuScreens() {
	}

	@SubscribeEvent
	public static void registerScreens(RegisterMenuScreensEvent event) {
		event.register(WishMenuRegistration.TYPE, WishScreen::new);
	}
}
