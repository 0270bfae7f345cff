/*
 * Draws a tinted, full-bright shell over the local player's model while an adrenaline activation
 * flash is running, plus three flat discs made of square pixels at knee, belly and shoulder
 * height. One layer is added to each player skin renderer at layer registration. Each frame,
 * render reads the flash state from AdrenalineClientData, copies the parent model's pose onto a
 * slightly inflated copy of the player mesh, and draws it translucent with a plain white texture
 * tinted by level. The disc radius grows with the square root of flash progress, and pixels are
 * shaded brighter toward each disc's rim.
 */
package net.mcreator.cookingmakessense.wishes.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FastColor;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(modid = "cooking_makes_sense", bus = EventBusSubscriber.Bus.MOD, value = { Dist.CLIENT })
public final class AdrenalinePlayerFlashLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
	// Cube inflation for the outline mesh, so every face of the shell sits 0.03 units outside the
	// player's own cubes.
	private static final float OUTLINE_OUTSET = 0.03F;
	private static final ResourceLocation SOLID_TEXTURE = ResourceLocation
			.fromNamespaceAndPath("minecraft", "textures/misc/white.png");
	// One skin pixel in model units (1/16); the discs are laid out on this grid.
	private static final float PIXEL_SIZE = 0.0625F;
	// Disc radius at progress 1; at other progress values the radius is this times sqrt(progress).
	private static final float SMALL_PLATE_MAX_RADIUS = 0.78F;
	private static final float BELLY_PLATE_MAX_RADIUS = 1.0F;
	// Heights in the layer's model space, where a larger y sits lower on the body, so the knee
	// plate has the largest value.
	private static final float KNEE_PLATE_Y = 1.05F;
	private static final float BELLY_PLATE_Y = 0.42F;
	private static final float SHOULDER_PLATE_Y = 0.08F;
	// Built once per layer and re-posed from the parent model before every draw.
	private final PlayerModel<AbstractClientPlayer> outlineModel;

	public AdrenalinePlayerFlashLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> parent,
			boolean slimModel) {
		super(parent);
		// The 64x64 texture size matches the player skin layout, and slimModel selects the
		// thin-arm mesh so the shell fits the skin variant.
		this.outlineModel = new PlayerModel<AbstractClientPlayer>(
				LayerDefinition.create(PlayerModel.createMesh(new CubeDeformation(OUTLINE_OUTSET), slimModel), 64, 64)
						.bakeRoot(), slimModel);
	}

	@SubscribeEvent
	public static void registerPlayerLayers(EntityRenderersEvent.AddLayers event) {
		for (PlayerSkin.Model skin : event.getSkins()) {
			PlayerRenderer renderer = (PlayerRenderer) event.getSkin(skin);
			// A skin type with no renderer is skipped.
			if (renderer != null)
				renderer.addLayer(new AdrenalinePlayerFlashLayer(renderer, skin == PlayerSkin.Model.SLIM));
		}
	}

	@Override
	public void render(PoseStack pose, MultiBufferSource buffer, int packedLight, AbstractClientPlayer player,
			float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw,
			float headPitch) {
		// Only the local player flashes; other players' renderers return here.
		if (player != Minecraft.getInstance().player)
			return;
		float progress = AdrenalineClientData.activationFlashProgress();
		int level = AdrenalineClientData.activationFlashLevel();
		// A negative progress or a level of 0 or below means no flash is running.
		if (progress < 0F || level <= 0)
			return;
		int color = flashTint(level, AdrenalineClientData.activationFlashAlpha());
		PlayerModel<AbstractClientPlayer> parentModel = getParentModel();
		// Without this copy the shell would stay in its default pose while the player animates
		// underneath it.
		copyModelPose(parentModel, outlineModel);
		VertexConsumer flashConsumer = buffer.getBuffer(RenderType.entityTranslucent(SOLID_TEXTURE));
		// Full block and sky light, so the flash looks equally bright in darkness.
		outlineModel.renderToBuffer(pose, flashConsumer, LightTexture.FULL_BRIGHT, OverlayTexture.NO_OVERLAY, color);

		// Example: progress 0.25 gives pop 0.5, so the belly disc has radius 0.5 and the knee and
		// shoulder discs have radius 0.39.
		float pop = (float) Math.sqrt(progress);
		PoseStack.Pose last = pose.last();
		renderPixelPlate(last, flashConsumer, color, KNEE_PLATE_Y, SMALL_PLATE_MAX_RADIUS * pop, SMALL_PLATE_MAX_RADIUS);
		renderPixelPlate(last, flashConsumer, color, BELLY_PLATE_Y, BELLY_PLATE_MAX_RADIUS * pop, BELLY_PLATE_MAX_RADIUS);
		renderPixelPlate(last, flashConsumer, color, SHOULDER_PLATE_Y, SMALL_PLATE_MAX_RADIUS * pop, SMALL_PLATE_MAX_RADIUS);
	}

	// Level 2 is blue and level 3 is red; level 1 and any other value fall through to green, and
	// alpha is used as given.
	static int flashTint(int level, float alpha) {
		float red;
		float green;
		float blue;
		switch (level) {
		case 2 -> {
			red = 0.18F;
			green = 0.72F;
			blue = 1;
		}
		case 3 -> {
			red = 1;
			green = 0.12F;
			blue = 0.10F;
		}
		default -> {
			red = 0.16F;
			green = 1;
			blue = 0.12F;
		}
		}
		return FastColor.ARGB32.colorFromFloat(alpha, red, green, blue);
	}

	private static void renderPixelPlate(PoseStack.Pose pose, VertexConsumer consumer, int color, float y,
			float radius, float maxRadius) {
		// Grid half-width in pixels, e.g. radius 0.5 gives reach 8 and a 17x17 grid to test;
		// radius 0 gives reach 0, and the single centre pixel still passes the distance test.
		int reach = (int) Math.ceil(radius / PIXEL_SIZE);
		// Pixel rings across the full-size disc: 16 for the belly disc and ceil(12.48) = 13 for
		// the small ones; the floor of 1 keeps the division below from being by zero.
		int shadeRange = Math.max(1, (int) Math.ceil(maxRadius / PIXEL_SIZE));
		float maxDistanceSquared = radius * radius;
		float half = PIXEL_SIZE * 0.5F;
		for (int xStep = -reach; xStep <= reach; xStep++) {
			for (int zStep = -reach; zStep <= reach; zStep++) {
				float centerX = xStep * PIXEL_SIZE;
				float centerZ = zStep * PIXEL_SIZE;
				float distanceSquared = centerX * centerX + centerZ * centerZ;
				// Grid cells whose centre lies outside the current radius are skipped, which gives
				// the disc its round outline.
				if (distanceSquared > maxDistanceSquared)
					continue;
				float distance = (float) Math.sqrt(distanceSquared);
				int ring = Math.min(shadeRange, (int) (distance / PIXEL_SIZE));
				// Shade runs from 0.76 at the centre to 1.0 at the full-size rim; e.g. belly disc,
				// distance 0.5, ring 8 gives 0.76 + 0.24 * 8/16 = 0.88.
				float shade = 0.76F + 0.24F * ring / shadeRange;
				int pixelColor = shadeTint(color, shade);
				float minX = centerX - half;
				float maxX = centerX + half;
				float minZ = centerZ - half;
				float maxZ = centerZ + half;
				// The four corners go around the square in order, forming one quad in the same
				// translucent buffer as the shell.
				addPixelVertex(consumer, pose, minX, y, minZ, pixelColor);
				addPixelVertex(consumer, pose, minX, y, maxZ, pixelColor);
				addPixelVertex(consumer, pose, maxX, y, maxZ, pixelColor);
				addPixelVertex(consumer, pose, maxX, y, minZ, pixelColor);
			}
		}
	}

	// Scales only the RGB channels and keeps alpha; shade never exceeds 1 here, so each channel
	// stays within 0-255.
	private static int shadeTint(int argb, float shade) {
		int alpha = argb & 0xFF000000;
		int red = Math.round(((argb >>> 16) & 0xFF) * shade);
		int green = Math.round(((argb >>> 8) & 0xFF) * shade);
		int blue = Math.round((argb & 0xFF) * shade);
		return alpha | (red << 16) | (green << 8) | blue;
	}

	private static void addPixelVertex(VertexConsumer consumer, PoseStack.Pose pose, float x, float y, float z,
			int color) {
		// The UV points at the middle of the plain texture, the light is full-bright like the
		// shell, and the normal faces straight up for a flat plate.
		consumer.addVertex(pose, x, y, z).setColor(color).setUv(0.5F, 0.5F)
				.setOverlay(OverlayTexture.NO_OVERLAY).setLight(LightTexture.FULL_BRIGHT).setNormal(pose, 0F, 1F, 0F);
	}

	private static void copyModelPose(PlayerModel<AbstractClientPlayer> source,
			PlayerModel<AbstractClientPlayer> target) {
		// copyPropertiesTo carries the model-wide state, and each part is then copied so the shell
		// follows every limb and overlay layer.
		source.copyPropertiesTo(target);
		copyPart(source.head, target.head);
		copyPart(source.hat, target.hat);
		copyPart(source.body, target.body);
		copyPart(source.rightArm, target.rightArm);
		copyPart(source.leftArm, target.leftArm);
		copyPart(source.rightLeg, target.rightLeg);
		copyPart(source.leftLeg, target.leftLeg);
		copyPart(source.jacket, target.jacket);
		copyPart(source.leftSleeve, target.leftSleeve);
		copyPart(source.rightSleeve, target.rightSleeve);
		copyPart(source.leftPants, target.leftPants);
		copyPart(source.rightPants, target.rightPants);
	}

	private static void copyPart(ModelPart source, ModelPart target) {
		target.copyFrom(source);
		// Visibility and skipDraw are copied as well, so a part hidden on the player is also
		// hidden on the shell.
		target.visible = source.visible;
		target.skipDraw = source.skipDraw;
	}
}
