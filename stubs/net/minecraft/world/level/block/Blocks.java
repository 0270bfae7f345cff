// Stand-in for the game class net.minecraft.world.level.block.Blocks, holding the few blocks the example uses.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Blocks {
	public static final Block AIR = register("air", new Block(Set.of()));
	/**
	 * Stone gets no tags here, unlike the game's.
	 */
	public static final Block STONE = register("stone", new Block(Set.of()));
	public static final Block WHEAT = register("wheat", new CropBlock());
	public static final Block IRON_ORE = register("iron_ore", new DropExperienceBlock());
	public static final Block DIAMOND_ORE = register("diamond_ore", new DropExperienceBlock());

	private Blocks() {
	}

	private static Block register(String name, Block block) {
		return BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(name), block).value();
	}
}
