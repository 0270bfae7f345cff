/*
 * Checks the extra drops that gold luck adds. The broken and killed helpers pass a fixed loot list
 * to the game's drop calls and count one item in what comes back, so any surplus is gold luck's
 * share. The first test activates adrenaline on top of satisfaction, which grants gold luck for a
 * limited time. The second applies the effect directly to find which blocks, tools and kills
 * qualify and how fractional extras are drawn.
 */
package net.mcreator.cookingmakessense;

import static net.mcreator.cookingmakessense.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.mcreator.cookingmakessense.wishes.AdrenalineManager;
import net.mcreator.cookingmakessense.wishes.GoldLuckEffectRegistration;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

class GoldLuckTest {
	private static final BlockState RIPE_WHEAT = Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 7);
	private static final BlockState IRON_ORE = Blocks.IRON_ORE.defaultBlockState();

	private static int broken(BlockState state, ItemStack tool, String id, ItemStack... loot) {
		return count(Block.dropResources(state, player.serverLevel(), player, tool, List.of(loot)), id);
	}

	private static int killed(Entity killer, LivingEntity mob, int flesh) {
		return count(mob.dropAllDeathLoot(new DamageSource(killer), List.of(stack("rotten_flesh", flesh))), "minecraft:rotten_flesh");
	}

	private static int count(List<ItemStack> drops, String id) {
		return drops.stream().filter(stack -> stack.is(item(id))).mapToInt(ItemStack::getCount).sum();
	}

	private static LivingEntity mob() {
		return new LivingEntity(player.level(), UUID.randomUUID());
	}

	private static ItemStack silkPickaxe() {
		ItemStack tool = new ItemStack(Items.DIAMOND_PICKAXE);
		tool.enchant(player.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.SILK_TOUCH), 1);
		return tool;
	}

	@Test
	void adrenalineGoldLuckAddsDropsToRipeCropsOresAndKills() {
		start();
		// Satisfaction alone adds nothing; the extra appears only once adrenaline is activated.
		AdrenalineManager.grantSatisfaction(player, 2, 0);
		assertEquals(10, broken(RIPE_WHEAT, ItemStack.EMPTY, "minecraft:wheat", stack("wheat", 10)));
		AdrenalineManager.activate(player, 1);
		// At activation level 1, ten wheat become 13, twenty raw iron become 21 and twenty rotten
		// flesh become 21, while an age-3 crop and a silk-touch pickaxe on ore get none.
		assertEquals(13, broken(RIPE_WHEAT, ItemStack.EMPTY, "minecraft:wheat", stack("wheat", 10)));
		assertEquals(10, broken(Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 3), ItemStack.EMPTY, "minecraft:wheat", stack("wheat", 10)));
		assertEquals(21, broken(IRON_ORE, ItemStack.EMPTY, "minecraft:raw_iron", stack("raw_iron", 20)));
		assertEquals(20, broken(IRON_ORE, silkPickaxe(), "minecraft:raw_iron", stack("raw_iron", 20)));
		assertEquals(21, killed(player, mob(), 20));
		// After 200 ticks the extra is gone for both blocks and kills.
		ticks(200);
		assertEquals(10, broken(RIPE_WHEAT, ItemStack.EMPTY, "minecraft:wheat", stack("wheat", 10)));
		assertEquals(20, killed(player, mob(), 20));

		// A fresh world, so the level-3 activation starts clean: 14 wheat, 22 iron and 22 flesh.
		start();
		AdrenalineManager.grantSatisfaction(player, 2, 0);
		AdrenalineManager.activate(player, 3);
		assertEquals(14, broken(RIPE_WHEAT, ItemStack.EMPTY, "minecraft:wheat", stack("wheat", 10)));
		assertEquals(22, broken(IRON_ORE, ItemStack.EMPTY, "minecraft:raw_iron", stack("raw_iron", 20)));
		assertEquals(22, killed(player, mob(), 20));
	}

	@Test
	void whichDropsCountAndHowTheExtraIsDrawn() {
		start();
		// Amplifier 1 gives the same four extra wheat as a level-3 activation.
		player.addEffect(new MobEffectInstance(GoldLuckEffectRegistration.holder(), 1000, 1, false, false, true));
		assertEquals(14, broken(RIPE_WHEAT, silkPickaxe(), "minecraft:wheat", stack("wheat", 10))); // silk touch spares crops
		assertEquals(20, broken(IRON_ORE, ItemStack.EMPTY, "minecraft:iron_ore", stack("iron_ore", 20))); // never the ore block itself
		// A block tagged as a crop but with no age property counts as ripe.
		assertEquals(14, broken(new Block(Set.of(BlockTags.CROPS)).defaultBlockState(), ItemStack.EMPTY, "minecraft:wheat", stack("wheat", 10)));
		IntegerProperty age = IntegerProperty.create("age", 0, 3);
		// Ripeness is read from the block's own age property, here reached at 3 rather than
		// wheat's 7.
		BlockState berries = new Block(Set.of(BlockTags.CROPS), age).defaultBlockState();
		assertEquals(10, broken(berries, ItemStack.EMPTY, "minecraft:wheat", stack("wheat", 10)));
		assertEquals(14, broken(berries.setValue(age, 3), ItemStack.EMPTY, "minecraft:wheat", stack("wheat", 10)));
		// An untagged block gets nothing.
		assertEquals(10, broken(Blocks.STONE.defaultBlockState(), ItemStack.EMPTY, "minecraft:wheat", stack("wheat", 10)));
		// An extra of 1.2 gives one whole wheat for certain, and the fraction decides at most one
		// more, so only 4 or 5 may appear in fifty draws.
		for (int draw = 0; draw < 50; draw++) {
			int wheat = broken(RIPE_WHEAT, ItemStack.EMPTY, "minecraft:wheat", stack("wheat", 3)); // 3 x 0.4 = 1.2
			assertTrue(wheat == 4 || wheat == 5, "wheat " + wheat);
		}
		// Only a player's kill of another entity counts; neither a mob's kill nor the player's own
		// death adds anything.
		assertEquals(20, killed(mob(), mob(), 20));
		assertEquals(20, killed(player, player, 20));
	}
}
