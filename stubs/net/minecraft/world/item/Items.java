// Stand-in for the game class net.minecraft.world.item.Items, holding the items the craving lists and the example use.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class Items {
	public static final Item AIR = block(Blocks.AIR, "air");
	public static final Item BREAD = food("bread", 5, 0.6F, 64);
	public static final Item BAKED_POTATO = food("baked_potato", 5, 0.6F, 64);
	public static final Item COOKED_BEEF = food("cooked_beef", 8, 0.8F, 64);
	public static final Item COOKED_PORKCHOP = food("cooked_porkchop", 8, 0.8F, 64);
	public static final Item COOKED_CHICKEN = food("cooked_chicken", 6, 0.6F, 64);
	public static final Item COOKED_MUTTON = food("cooked_mutton", 6, 0.8F, 64);
	public static final Item COOKED_COD = food("cooked_cod", 5, 0.6F, 64);
	public static final Item COOKED_SALMON = food("cooked_salmon", 6, 0.8F, 64);
	public static final Item APPLE = food("apple", 4, 0.3F, 64);
	public static final Item COOKIE = food("cookie", 2, 0.1F, 64);
	public static final Item PUMPKIN_PIE = food("pumpkin_pie", 8, 0.3F, 64);
	public static final Item RABBIT_STEW = food("rabbit_stew", 10, 0.6F, 1);
	public static final Item MUSHROOM_STEW = food("mushroom_stew", 6, 0.6F, 1);
	public static final Item BEETROOT_SOUP = food("beetroot_soup", 6, 0.6F, 1);
	public static final Item GOLDEN_CARROT = food("golden_carrot", 6, 1.2F, 64);
	public static final Item CARROT = food("carrot", 3, 0.6F, 64);
	public static final Item WHEAT = item("wheat");
	/**
	 * A plain item tied to no block, so the wheat block's item is air here, where in the game it
	 * is wheat seeds.
	 */
	public static final Item WHEAT_SEEDS = item("wheat_seeds");
	public static final Item RAW_IRON = item("raw_iron");
	public static final Item DIAMOND = item("diamond");
	/**
	 * A plain item without food, unlike the game's rotten flesh, which can be eaten.
	 */
	public static final Item ROTTEN_FLESH = item("rotten_flesh");
	public static final Item STONE = block(Blocks.STONE, "stone");
	public static final Item IRON_ORE = block(Blocks.IRON_ORE, "iron_ore");
	public static final Item DIAMOND_ORE = block(Blocks.DIAMOND_ORE, "diamond_ore");
	public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", new Item(new Item.Properties().stacksTo(1)));

	private Items() {
	}

	private static Item food(String name, int nutrition, float saturationModifier, int stackSize) {
		FoodProperties food = new FoodProperties.Builder().nutrition(nutrition).saturationModifier(saturationModifier).build();
		return register(name, new Item(new Item.Properties().food(food).stacksTo(stackSize)));
	}

	private static Item item(String name) {
		return register(name, new Item(new Item.Properties()));
	}

	private static Item block(Block block, String name) {
		Item item = item(name);
		Item.BY_BLOCK.put(block, item);
		return item;
	}

	private static Item register(String name, Item item) {
		return BuiltInRegistries.ITEM.register(ResourceLocation.withDefaultNamespace(name), item).value();
	}
}
