// Stand-in for the game class net.minecraft.world.level.block.Block.
package net.minecraft.world.level.block;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockDropsEvent;

public class Block implements ItemLike {
	private final Set<TagKey<Block>> tags;
	private final List<Property<?>> properties;

	public Block(Collection<TagKey<Block>> tags, Property<?>... properties) {
		this.tags = Set.copyOf(tags);
		this.properties = List.of(properties);
	}

	public boolean hasTag(TagKey<Block> tag) {
		return tags.contains(tag);
	}

	public BlockState defaultBlockState() {
		Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
		for (Property<?> property : properties)
			values.put(property, property.getPossibleValues().iterator().next());
		return new BlockState(this, values);
	}

	@Override
	public Item asItem() {
		return Item.BY_BLOCK.getOrDefault(this, Items.AIR);
	}

	/** Drops the given loot of a broken block through BlockDropsEvent and returns what its handlers left. */
	public static List<ItemStack> dropResources(BlockState state, ServerLevel level, Entity breaker, ItemStack tool, List<ItemStack> loot) {
		// The loot comes from the caller rather than the block's loot table, and what is left is
		// returned instead of being spawned in the level as the game does.
		BlockDropsEvent event = NeoForge.EVENT_BUS.post(new BlockDropsEvent(level, state, ItemEntity.dropsAt(breaker, loot), breaker, tool));
		return event.isCanceled() ? List.of() : ItemEntity.stacksOf(event.getDrops());
	}
}
