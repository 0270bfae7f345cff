// Stand-in for the loader class net.neoforged.neoforge.client.event.EntityRenderersEvent.
package net.neoforged.neoforge.client.event;

import java.util.Set;

import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.neoforged.bus.api.Event;

public abstract class EntityRenderersEvent extends Event {
	public static class AddLayers extends EntityRenderersEvent {
		private final EntityRenderDispatcher dispatcher;

		public AddLayers(EntityRenderDispatcher dispatcher) {
			this.dispatcher = dispatcher;
		}

		public Set<PlayerSkin.Model> getSkins() {
			return dispatcher.getSkinMap().keySet();
		}

		public PlayerRenderer getSkin(PlayerSkin.Model model) {
			return dispatcher.getSkinMap().get(model);
		}
	}
}
