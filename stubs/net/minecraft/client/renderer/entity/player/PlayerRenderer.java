// Stand-in for the game class net.minecraft.client.renderer.entity.player.PlayerRenderer.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;

public class PlayerRenderer implements RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
	private final PlayerModel<AbstractClientPlayer> model;
	private final List<RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>>> layers = new ArrayList<>();

	/**
	 * The layer list starts empty here, unlike the game's player renderer, which adds its own
	 * armor, held item and cape layers.
	 */
	public PlayerRenderer(boolean slim) {
		model = new PlayerModel<>(LayerDefinition.create(PlayerModel.createMesh(new CubeDeformation(0.0F), slim), 64, 64).bakeRoot(), slim);
	}

	@Override
	public PlayerModel<AbstractClientPlayer> getModel() {
		return model;
	}

	public boolean addLayer(RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> layer) {
		return layers.add(layer);
	}

	/** The skin model, then each layer in the order it was added. */
	public void render(AbstractClientPlayer player, float partialTick, PoseStack pose, MultiBufferSource buffer, int packedLight) {
		model.setAllVisible(true);
		// The model is posed with zero limb swing, age and head angles whatever the player is
		// doing, unlike the game, which passes the player's live values.
		model.setupAnim(player, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F);
		model.renderToBuffer(pose, buffer.getBuffer(RenderType.entityTranslucent(player.getSkin().texture())), packedLight,
				OverlayTexture.NO_OVERLAY, -1);
		for (RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> layer : layers)
			layer.render(pose, buffer, packedLight, player, 0.0F, 0.0F, partialTick, 0.0F, 0.0F, 0.0F);
	}

	public void renderRightHand(PoseStack pose, MultiBufferSource buffer, int packedLight, AbstractClientPlayer player) {
		model.rightArm.visible = true;
		model.rightArm.render(pose, buffer.getBuffer(RenderType.entitySolid(player.getSkin().texture())), packedLight,
				OverlayTexture.NO_OVERLAY);
	}
}
