/*
 * Builds a container menu with four read-only display slots followed by the player's 27
 * main-inventory slots and 9 hotbar slots, giving menu indices 0–3, 4–30 and 31–39. On the server,
 * each broadcastChanges call first has WishManager assign ready wishes. It then rewrites each
 * display slot with the item for that slot's entry and copies its cooldown into a data slot, so
 * both reach the client through the usual menu sync. When the owner is not a ServerPlayer, the
 * refresh does nothing and the menu shows only what the server syncs.
 */
package net.mcreator.cookingmakessense.wishes.menu;

import net.mcreator.cookingmakessense.wishes.WishManager;
import net.mcreator.cookingmakessense.wishes.client.WishGuiLayout;
import net.mcreator.cookingmakessense.wishes.config.WishConfig;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.DataSlot;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class WishMenu extends AbstractContainerMenu {
	private static final int WISH_SLOT_COUNT = 4;
	private static final int PLAYER_INVENTORY_START = WISH_SLOT_COUNT;
	/**
	 * Menu index where the hotbar slots begin: 4 display slots plus 27 main-inventory slots gives
	 * 31.
	 */
	private static final int HOTBAR_START = PLAYER_INVENTORY_START + 9 * 3;

	private final Player owner;
	private final SimpleContainer wishInventory;
	/**
	 * One synced integer per display slot, registered through addDataSlot so that values set on
	 * the server are copied into the client's menu.
	 */
	private final DataSlot[] cooldownSeconds = new DataSlot[WISH_SLOT_COUNT];

	public WishMenu(int containerId, Inventory playerInventory) {
		this(containerId, playerInventory, playerInventory.player);
	}

	public WishMenu(int containerId, Inventory playerInventory, Player owner) {
		super(WishMenuRegistration.TYPE, containerId);
		this.owner = owner;
		this.wishInventory = new SimpleContainer(WISH_SLOT_COUNT);

		for (int wishSlot = 0; wishSlot < WISH_SLOT_COUNT; wishSlot++) {
			// Display-only slot: players can neither place nor take items and it draws no hover
			// highlight, so only updateWishItems changes its contents.
			this.addSlot(new Slot(wishInventory, wishSlot, WishGuiLayout.wishX(wishSlot), WishGuiLayout.wishY(wishSlot)) {
				@Override
				public boolean mayPlace(ItemStack stack) {
					return false;
				}

				@Override
				public boolean mayPickup(Player player) {
					return false;
				}

				@Override
				public boolean isHighlightable() {
					return false;
				}
			});
		}

		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 9; column++) {
				// The inventory index skips the 9 hotbar entries, so row 1, column 2 maps to 2 + 9
				// + 9 = 20.
				this.addSlot(new Slot(playerInventory, column + row * 9 + 9,
						WishGuiLayout.INVENTORY_X + column * WishGuiLayout.SLOT_SIZE, WishGuiLayout.INVENTORY_Y + row * WishGuiLayout.SLOT_SIZE));
			}
		}

		for (int column = 0; column < 9; column++) {
			this.addSlot(new Slot(playerInventory, column, WishGuiLayout.HOTBAR_X + column * WishGuiLayout.SLOT_SIZE, WishGuiLayout.HOTBAR_Y));
		}

		// Data slots are added in display-slot order, so the client's cooldownSeconds array lines
		// up with the server's index for index.
		for (int slot = 0; slot < WISH_SLOT_COUNT; slot++) {
			this.cooldownSeconds[slot] = DataSlot.standalone();
			this.addDataSlot(this.cooldownSeconds[slot]);
		}

		// Fills the display slots and cooldowns before the menu is first sent, instead of waiting
		// for the first broadcastChanges.
		this.updateWishItems();
	}

	@Override
	public void broadcastChanges() {
		// The refresh runs before super so the new items and cooldowns go out in this same sync
		// pass.
		this.updateWishItems();
		super.broadcastChanges();
	}

	private void updateWishItems() {
		if (!(this.owner instanceof ServerPlayer player)) {
			return;
		}

		// Assignment runs first so that getEntry and getCooldownSeconds read the wishes as they
		// stand after this tick's assignment.
		WishManager.assignReadyWishes(player);
		for (int slot = 0; slot < WISH_SLOT_COUNT; slot++) {
			this.wishInventory.setItem(slot, getWishStack(player, slot));
			this.cooldownSeconds[slot].set(WishManager.getCooldownSeconds(player, slot));
		}
	}

	public int getCooldownSeconds(int slot) {
		// Any index outside 0–3, such as -1 or 4, reads as a zero cooldown.
		return slot >= 0 && slot < WISH_SLOT_COUNT ? this.cooldownSeconds[slot].get() : 0;
	}

	public int getEasyCooldownSeconds() {
		return this.getCooldownSeconds(0);
	}

	public int getHardCooldownSeconds() {
		return this.getCooldownSeconds(2);
	}

	private static ItemStack getWishStack(ServerPlayer player, int slot) {
		WishConfig.WishEntry entry = WishManager.getEntry(player, slot);
		// Yields an empty stack when there is no entry, when the item registry lacks the id, or
		// when the id resolves to air.
		if (entry == null) {
			return ItemStack.EMPTY;
		}

		ResourceLocation itemId = entry.itemId();
		if (!BuiltInRegistries.ITEM.containsKey(itemId)) {
			return ItemStack.EMPTY;
		}

		Item item = BuiltInRegistries.ITEM.get(itemId);
		return item == Items.AIR ? ItemStack.EMPTY : new ItemStack(item);
	}

	@Override
	public boolean stillValid(Player player) {
		return true;
	}

	@Override
	public ItemStack quickMoveStack(Player player, int slotIndex) {
		// Display slots 0–3 and indices past the last slot never take part in shift-clicks.
		if (slotIndex < PLAYER_INVENTORY_START || slotIndex >= this.slots.size()) {
			return ItemStack.EMPTY;
		}

		Slot source = this.slots.get(slotIndex);
		if (!source.hasItem()) {
			return ItemStack.EMPTY;
		}

		ItemStack stack = source.getItem();
		ItemStack original = stack.copy();
		// Main-inventory slots move to the hotbar and hotbar slots move to the main inventory; for
		// example index 10 (below 31) targets slots 31–39.
		boolean moved = slotIndex < HOTBAR_START
				? this.moveItemStackTo(stack, HOTBAR_START, this.slots.size(), false)
				: this.moveItemStackTo(stack, PLAYER_INVENTORY_START, HOTBAR_START, false);

		if (!moved) {
			return ItemStack.EMPTY;
		}

		if (stack.isEmpty()) {
			source.set(ItemStack.EMPTY);
		} else {
			source.setChanged();
		}

		// An unchanged count means no items left the source, so the result is the same empty stack
		// as a failed move.
		if (stack.getCount() == original.getCount()) {
			return ItemStack.EMPTY;
		}

		// onTake is called with whatever is left in the source after the move.
		source.onTake(player, stack);
		return original;
	}
}
