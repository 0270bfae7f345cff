/*
 * Registers a GUI layer above the vanilla camera overlays. While an adrenaline level is active,
 * the layer stretches one of three outline textures across the whole screen. The texture follows
 * the active level in AdrenalineClientData, and its alpha pulses gently around OUTLINE_ALPHA.
 * Render state changed for the draw is restored in a finally block.
 */
package net.mcreator.cookingmakessense.wishes.client;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;

@EventBusSubscriber(modid = "cooking_makes_sense", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class AdrenalineOutlineLayer {

	private static final ResourceLocation LEVEL_1_TEXTURE = ResourceLocation.fromNamespaceAndPath(
			"cooking_makes_sense", "textures/screens/adrenalin_outline.png");
	private static final ResourceLocation LEVEL_2_TEXTURE = ResourceLocation.fromNamespaceAndPath(
			"cooking_makes_sense", "textures/screens/adrenalin_outline_2.png");
	private static final ResourceLocation LEVEL_3_TEXTURE = ResourceLocation.fromNamespaceAndPath(
			"cooking_makes_sense", "textures/screens/adrenalin_outline_3.png");

	private static final float OUTLINE_ALPHA = 0.65F;
	private static final float PULSE_ALPHA = 0.04F;
	private static final double PULSE_PERIOD_SECONDS = 2.4;

	private AdrenalineOutlineLayer() {
	}

	private static final ResourceLocation LAYER_ID = ResourceLocation.fromNamespaceAndPath(
			"cooking_makes_sense", "adrenaline_outline");

	@SubscribeEvent
	public static void registerLayer(RegisterGuiLayersEvent event) {
		// Registered on the mod bus during GUI layer setup; the lambda ignores the frame's delta
		// tracker.
		event.registerAbove(VanillaGuiLayers.CAMERA_OVERLAYS, LAYER_ID,
				(graphics, deltaTracker) -> render(graphics));
	}

	private static ResourceLocation textureForLevel(int level) {
		// The level is clamped first, so anything above 3 maps to the level 3 texture.
		return switch (Math.max(1, Math.min(3, level))) {
			case 2 -> LEVEL_2_TEXTURE;
			case 3 -> LEVEL_3_TEXTURE;
			default -> LEVEL_1_TEXTURE;
		};
	}

	private static float pulseAlpha() {
		double elapsedSeconds = System.nanoTime() / 1_000_000_000.0D;
		double phase = elapsedSeconds * (2.0D * Math.PI / PULSE_PERIOD_SECONDS);
		// Swings by 0.04 either side of 0.65 with a 2.4-second period. The phase comes from the
		// absolute nanoTime, so only its continuity matters.
		float alpha = OUTLINE_ALPHA + PULSE_ALPHA * (float)Math.sin(phase);
		return Math.max(0.0F, Math.min(1.0F, alpha));
	}

	private static void render(GuiGraphics graphics) {
		int activeLevel = AdrenalineClientData.activeLevel();
		if (activeLevel <= 0)
			return;
		ResourceLocation texture = textureForLevel(activeLevel);
		// Depth testing and depth writes are switched off so the overlay covers the whole screen
		// without touching the depth buffer.
		RenderSystem.disableDepthTest();
		RenderSystem.depthMask(false);
		RenderSystem.enableBlend();
		try {
			graphics.setColor(1.0F, 1.0F, 1.0F, pulseAlpha());
			int width = graphics.guiWidth();
			int height = graphics.guiHeight();
			// Passing the screen size as both the region size and the texture size maps the entire
			// texture once across the screen.
			graphics.blit(texture, 0, 0, -90, 0.0F, 0.0F, width, height, width, height);
		} finally {
			RenderSystem.disableBlend();
			RenderSystem.depthMask(true);
			RenderSystem.enableDepthTest();
			// Resetting the colour keeps the pulse alpha from tinting whatever renders next, even
			// if the blit throws.
			graphics.setColor(1.0F, 1.0F, 1.0F, 1.0F);
		}
	}
}
