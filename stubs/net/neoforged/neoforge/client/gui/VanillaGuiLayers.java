// Stand-in for the loader class net.neoforged.neoforge.client.gui.VanillaGuiLayers.
package net.neoforged.neoforge.client.gui;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

public final class VanillaGuiLayers {
	public static final ResourceLocation CAMERA_OVERLAYS = ResourceLocation.withDefaultNamespace("camera_overlays");
	public static final ResourceLocation HOTBAR = ResourceLocation.withDefaultNamespace("hotbar");
	public static final ResourceLocation CHAT = ResourceLocation.withDefaultNamespace("chat");
	/** The game's own layers, bottom to top. */
	public static final List<ResourceLocation> ALL = List.of(CAMERA_OVERLAYS, HOTBAR, CHAT);

	private VanillaGuiLayers() {
	}
}
