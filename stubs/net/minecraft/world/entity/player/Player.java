// Stand-in for the game class net.minecraft.world.entity.player.Player.
package net.minecraft.world.entity.player;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public abstract class Player extends LivingEntity {
	private final Inventory inventory = new Inventory(this);
	private final FoodData foodData = new FoodData();
	public final AbstractContainerMenu inventoryMenu = new AbstractContainerMenu(null, 0) {
		@Override
		public ItemStack quickMoveStack(Player player, int slot) {
			return ItemStack.EMPTY;
		}

		@Override
		public boolean stillValid(Player player) {
			return true;
		}
	};
	public AbstractContainerMenu containerMenu = inventoryMenu;

	protected Player(Level level, UUID uuid) {
		super(level, uuid);
	}

	public Inventory getInventory() {
		return inventory;
	}

	public FoodData getFoodData() {
		return foodData;
	}

	public void causeFoodExhaustion(float exhaustion) {
		foodData.addExhaustion(exhaustion);
	}

	/** Bare-handed speed 1, as PlayerEvent.BreakSpeed leaves it. */
	public float getDigSpeed(BlockState state) {
		// Always starts the event from speed 1, unlike the game, which starts from the held tool's
		// speed and then applies enchantments, effects and penalties.
		return NeoForge.EVENT_BUS.post(new PlayerEvent.BreakSpeed(this, state, 1.0F)).getNewSpeed();
	}

	public boolean isSpectator() {
		return false;
	}

	public boolean isModelPartShown(PlayerModelPart part) {
		return true;
	}

	public abstract void sendSystemMessage(Component message);
}
