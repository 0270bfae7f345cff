/*
 * Declares two client key mappings, defaulting to O and V under one shared category, and registers
 * both when the mod-bus key mapping registration event fires on the client.
 */
package net.mcreator.cookingmakessense.wishes.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;

@EventBusSubscriber(modid = "cooking_makes_sense", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class WishKeybinds {
	private WishKeybinds() {}

	/**
	 * The first argument is the mapping's name and the last is its category, so both bindings
	 * appear together in the controls list.
	 */
	public static final KeyMapping OPEN_WISHES = new KeyMapping("Open Wishes Menu", InputConstants.Type.KEYSYM, InputConstants.KEY_O, "Cooking Makes Sense");
	public static final KeyMapping USE_ADRENALINE = new KeyMapping("Activate Adrenaline", InputConstants.Type.KEYSYM, InputConstants.KEY_V, "Cooking Makes Sense");

	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent e) {
		e.register(OPEN_WISHES);
		e.register(USE_ADRENALINE);
	}
}
