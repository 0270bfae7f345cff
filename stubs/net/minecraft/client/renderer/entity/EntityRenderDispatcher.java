// Stand-in for the game class net.minecraft.client.renderer.entity.EntityRenderDispatcher, holding the two player renderers.
package net.minecraft.client.renderer.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;

public class EntityRenderDispatcher {
	private final Map<PlayerSkin.Model, PlayerRenderer> playerRenderers = new EnumMap<>(PlayerSkin.Model.class);

	/**
	 * The renderers are built once here, when the dispatcher is made, unlike the game, which
	 * builds them again on each resource reload.
	 */
	public EntityRenderDispatcher() {
		playerRenderers.put(PlayerSkin.Model.WIDE, new PlayerRenderer(false));
		playerRenderers.put(PlayerSkin.Model.SLIM, new PlayerRenderer(true));
	}

	public Map<PlayerSkin.Model, PlayerRenderer> getSkinMap() {
		return playerRenderers;
	}

	public <T extends AbstractClientPlayer> PlayerRenderer getRenderer(T player) {
		return playerRenderers.get(player.getSkin().model());
	}
}
