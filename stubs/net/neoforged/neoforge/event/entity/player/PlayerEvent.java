// Stand-in for the loader class net.neoforged.neoforge.event.entity.player.PlayerEvent and the nested events the mod uses.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class PlayerEvent extends Event {
	private final Player player;

	protected PlayerEvent(Player player) {
		this.player = player;
	}

	public Player getEntity() {
		return player;
	}

	public static class PlayerLoggedInEvent extends PlayerEvent {
		public PlayerLoggedInEvent(Player player) {
			super(player);
		}
	}

	public static class PlayerLoggedOutEvent extends PlayerEvent {
		public PlayerLoggedOutEvent(Player player) {
			super(player);
		}
	}

	/** Posted for the new player that replaces one who died or left the End. */
	public static class Clone extends PlayerEvent {
		private final boolean wasDeath;

		public Clone(Player player, boolean wasDeath) {
			super(player);
			this.wasDeath = wasDeath;
		}

		public boolean isWasDeath() {
			return wasDeath;
		}
	}

	public static class BreakSpeed extends PlayerEvent implements ICancellableEvent {
		private float newSpeed;

		/**
		 * The state is dropped and the starting speed is not kept apart, so this stub lacks
		 * NeoForge's getState and getOriginalSpeed.
		 */
		public BreakSpeed(Player player, BlockState state, float originalSpeed) {
			super(player);
			this.newSpeed = originalSpeed;
		}

		public float getNewSpeed() {
			return newSpeed;
		}

		public void setNewSpeed(float newSpeed) {
			this.newSpeed = newSpeed;
		}
	}
}
