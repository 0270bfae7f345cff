// Stand-in for the game class net.minecraft.world.entity.item.ItemEntity.
package net.minecraft.world.entity.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
	private final ItemStack item;

	public ItemEntity(Level level, double x, double y, double z, ItemStack item) {
		super(level, UUID.randomUUID());
		setPos(x, y, z);
		this.item = item;
	}

	/** The stacks as item entities where the entity stands. */
	public static List<ItemEntity> dropsAt(Entity entity, List<ItemStack> stacks) {
		return new ArrayList<>(stacks.stream()
				.map(stack -> new ItemEntity(entity.level(), entity.getX(), entity.getY(), entity.getZ(), stack)).toList());
	}

	public static List<ItemStack> stacksOf(Collection<ItemEntity> drops) {
		return drops.stream().map(ItemEntity::getItem).toList();
	}

	public ItemStack getItem() {
		return item;
	}

	/** Nothing picks items up here, so the delay changes nothing. */
	public void setDefaultPickUpDelay() {
	}
}
