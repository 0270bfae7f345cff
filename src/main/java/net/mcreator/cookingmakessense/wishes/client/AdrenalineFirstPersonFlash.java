/*
 * Replaces the normal first-person arm render for the local player while an activation flash is
 * running. It draws the skin arm and sleeve, then a glowing overlay on top of them. The overlay
 * uses one of two pre-baked player models, slim or wide, whose parts are inflated by ARM_OUTSET so
 * they sit just outside the skin arm. Each overlay part copies the pose of the matching skin part,
 * and it is tinted from the flash level and the alpha in AdrenalineClientData. Other players'
 * arms, and frames with no flash, fall through to normal rendering.
 */
package net.mcreator.cookingmakessense.wishes.client;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.player.PlayerModelPart;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderArmEvent;

@EventBusSubscriber(modid = "cooking_makes_sense", bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
public final class AdrenalineFirstPersonFlash {
	private static final ResourceLocation SOLID_TEXTURE = ResourceLocation.fromNamespaceAndPath("minecraft",
			"textures/misc/white.png");
	private static final float ARM_OUTSET = 0.03F;
	private static final PlayerModel<AbstractClientPlayer> WIDE_FLASH_MODEL = createFlashModel(false);
	private static final PlayerModel<AbstractClientPlayer> SLIM_FLASH_MODEL = createFlashModel(true);

	private AdrenalineFirstPersonFlash() {
	}

	@SubscribeEvent
	public static void onRenderFirstPersonArm(RenderArmEvent event) {
		AbstractClientPlayer player = event.getPlayer();
		// Only the local player's arm is tied to the flash state held in AdrenalineClientData.
		if (player != Minecraft.getInstance().player)
			return;

		int level = AdrenalineClientData.activationFlashLevel();
		if (level <= 0)
			return;

		// Cancelling stops the default arm render, so the arm and sleeve must be drawn again
		// below.
		event.setCanceled(true);

		PlayerRenderer renderer = (PlayerRenderer) Minecraft.getInstance().getEntityRenderDispatcher()
				.<AbstractClientPlayer>getRenderer(player);
		PlayerModel<AbstractClientPlayer> skinModel = renderer.getModel();
		// Clearing swing, crouch and swim and then running setupAnim with all-zero inputs gives a
		// rest pose before xRot is zeroed for the first-person view.
		skinModel.attackTime = 0.0F;
		skinModel.crouching = false;
		skinModel.swimAmount = 0.0F;
		skinModel.setupAnim(player, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
		// Hiding every part first leaves only the chosen arm, plus its sleeve when the skin shows
		// it.
		skinModel.setAllVisible(false);

		boolean rightArm = event.getArm() == HumanoidArm.RIGHT;
		ModelPart arm = rightArm ? skinModel.rightArm : skinModel.leftArm;
		ModelPart sleeve = rightArm ? skinModel.rightSleeve : skinModel.leftSleeve;
		arm.xRot = 0.0F;
		sleeve.xRot = 0.0F;
		arm.visible = true;
		sleeve.visible = player.isModelPartShown(rightArm ? PlayerModelPart.RIGHT_SLEEVE : PlayerModelPart.LEFT_SLEEVE);

		ResourceLocation skinTexture = player.getSkin().texture();
		VertexConsumer skinConsumer = event.getMultiBufferSource()
				.getBuffer(RenderType.entitySolid(skinTexture));
		arm.render(event.getPoseStack(), skinConsumer, event.getPackedLight(), OverlayTexture.NO_OVERLAY);
		if (sleeve.visible) {
			// The skin's sleeve layer can have transparent pixels, so it uses a translucent render
			// type, while the arm uses a solid one.
			VertexConsumer sleeveConsumer = event.getMultiBufferSource()
					.getBuffer(RenderType.entityTranslucent(skinTexture));
			sleeve.render(event.getPoseStack(), sleeveConsumer, event.getPackedLight(), OverlayTexture.NO_OVERLAY);
		}

		PlayerModel<AbstractClientPlayer> flashModel = player.getSkin().model() == PlayerSkin.Model.SLIM
				? SLIM_FLASH_MODEL
				: WIDE_FLASH_MODEL;
		flashModel.setAllVisible(false);
		ModelPart flashArm = rightArm ? flashModel.rightArm : flashModel.leftArm;
		ModelPart flashSleeve = rightArm ? flashModel.rightSleeve : flashModel.leftSleeve;
		// copyFrom takes the skin part's pose so that the inflated overlay wraps the arm drawn
		// above.
		flashArm.copyFrom(arm);
		flashArm.visible = true;
		flashSleeve.copyFrom(sleeve);
		flashSleeve.visible = sleeve.visible;

		int tint = AdrenalinePlayerFlashLayer.flashTint(level, AdrenalineClientData.activationFlashAlpha());
		VertexConsumer flashConsumer = event.getMultiBufferSource()
				.getBuffer(RenderType.entityTranslucent(SOLID_TEXTURE));
		// Full brightness keeps the flash colour independent of the light level at the player's
		// position.
		flashArm.render(event.getPoseStack(), flashConsumer, LightTexture.FULL_BRIGHT, OverlayTexture.NO_OVERLAY, tint);
		if (flashSleeve.visible)
			flashSleeve.render(event.getPoseStack(), flashConsumer, LightTexture.FULL_BRIGHT, OverlayTexture.NO_OVERLAY, tint);
	}

	private static PlayerModel<AbstractClientPlayer> createFlashModel(boolean slimSkin) {
		// The mesh uses the 0.03 outset and the standard 64 by 64 skin layout, and each arm shape
		// is baked once when the class loads.
		return new PlayerModel<>(LayerDefinition
				.create(PlayerModel.createMesh(new CubeDeformation(ARM_OUTSET), slimSkin), 64, 64).bakeRoot(),
				slimSkin);
	}
}
