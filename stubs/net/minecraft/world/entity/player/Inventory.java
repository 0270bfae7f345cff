// Stand-in for the game class net.minecraft.world.entity.player.Inventory: 36 slots, 0-8 the hotbar.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

/**
 * Only the 36 main slots; the game adds armour and offhand slots.
 */
public class Inventory extends SimpleContainer {
	public final Player player;

	public Inventory(Player player) {
		super(36);
		this.player = player;
	}

	/** Fills matching stacks first, then empty slots; whatever does not fit stays in the given stack. */
	public boolean add(ItemStack stack) {
		for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
			for (int slot = 0; slot < getContainerSize() && !stack.isEmpty(); slot++) {
				ItemStack current = getItem(slot);
				if (pass == 0 && !current.isEmpty() && ItemStack.isSameItem(current, stack)) {
					int moved = Math.min(stack.getCount(), current.getMaxStackSize() - current.getCount());
					current.grow(moved);
					stack.shrink(moved);
				} else if (pass == 1 && current.isEmpty()) {
					int moved = Math.min(stack.getCount(), stack.getMaxStackSize());
					ItemStack placed = stack.copy();
					placed.setCount(moved);
					setItem(slot, placed);
					stack.shrink(moved);
				}
			}
		}
		return stack.isEmpty();
	}
}
