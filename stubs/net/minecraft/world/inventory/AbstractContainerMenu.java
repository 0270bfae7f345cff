// Stand-in for the game class net.minecraft.world.inventory.AbstractContainerMenu.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
	public final List<Slot> slots = new ArrayList<>();
	private final List<DataSlot> dataSlots = new ArrayList<>();
	private final MenuType<?> menuType;
	public final int containerId;
	private ItemStack carried = ItemStack.EMPTY;
	/** The client's copy of this menu, which each sync updates; null on the client and for the inventory. */
	public AbstractContainerMenu remote;

	protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
		this.menuType = menuType;
		this.containerId = containerId;
	}

	public MenuType<?> getType() {
		return menuType;
	}

	protected Slot addSlot(Slot slot) {
		slot.index = slots.size();
		slots.add(slot);
		return slot;
	}

	protected DataSlot addDataSlot(DataSlot dataSlot) {
		dataSlots.add(dataSlot);
		return dataSlot;
	}

	public Slot getSlot(int index) {
		return slots.get(index);
	}

	public ItemStack getCarried() {
		return carried;
	}

	/** Copies slot items, data slots and the carried stack to the client's menu. */
	public void broadcastChanges() {
		if (remote == null)
			return;
		for (int i = 0; i < slots.size(); i++)
			remote.slots.get(i).set(slots.get(i).getItem().copy());
		for (int i = 0; i < dataSlots.size(); i++)
			remote.dataSlots.get(i).set(dataSlots.get(i).get());
		remote.carried = carried.copy();
	}

	public abstract ItemStack quickMoveStack(Player player, int index);

	public abstract boolean stillValid(Player player);

	/** A click on a slot: a quick move (shift-click), or a pick-up or put-down with the carried stack. */
	public void clicked(int slotId, boolean quickMove, Player player) {
		if (slotId < 0 || slotId >= slots.size())
			return;
		Slot slot = slots.get(slotId);
		if (quickMove) {
			if (!slot.mayPickup(player))
				return;
			ItemStack moved = quickMoveStack(player, slotId);
			while (!moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved))
				moved = quickMoveStack(player, slotId);
			return;
		}
		ItemStack inSlot = slot.getItem();
		if (carried.isEmpty()) {
			if (!inSlot.isEmpty() && slot.mayPickup(player)) {
				carried = inSlot;
				slot.set(ItemStack.EMPTY);
				slot.onTake(player, carried);
			}
		} else if (slot.mayPlace(carried) && (inSlot.isEmpty() || slot.mayPickup(player))) {
			slot.set(carried);
			carried = inSlot;
		}
	}

	/** Merges into stacks of the same item first, then fills empty slots that accept it. */
	protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
		boolean moved = false;
		for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
			for (int k = 0; k < end - start && !stack.isEmpty(); k++) {
				Slot slot = slots.get(reverse ? end - 1 - k : start + k);
				ItemStack current = slot.getItem();
				// Matches by item alone, so enchanted and plain stacks merge; the game also
				// compares components.
				int room = pass == 0 && !current.isEmpty() && ItemStack.isSameItem(current, stack)
						? current.getMaxStackSize() - current.getCount()
						: pass == 1 && current.isEmpty() && slot.mayPlace(stack) ? stack.getMaxStackSize() : 0;
				int count = Math.min(stack.getCount(), room);
				if (count <= 0)
					continue;
				if (current.isEmpty()) {
					current = stack.copy();
					current.setCount(0);
				}
				current.grow(count);
				stack.shrink(count);
				slot.set(current);
				moved = true;
			}
		}
		return moved;
	}
}
