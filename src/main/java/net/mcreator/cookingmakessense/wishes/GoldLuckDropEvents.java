/*
 * Adds bonus drops for a player with the gold luck effect: one handler covers blocks the player
 * breaks, the other covers non-player living entities the player kills. Both read the level from
 * GoldLuckEffectRegistration.getLevel and copy the drop list. They turn stack count times a
 * per-level rate into a whole number of extra items and pass any non-zero amount to addExtraDrop,
 * which appends a copied stack to the same event drop collection.
 */
package net.mcreator.cookingmakessense.wishes;

import java.util.ArrayList;
import java.util.Collection;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.DropExperienceBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.Tags;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.level.BlockDropsEvent;

/**
 * 黄金幸运：成熟作物掉落乘 0.3 / 0.4，矿石乘 0.05 / 0.1，实体死亡乘 0.05 / 0.1。
 */
@EventBusSubscriber(modid = "cooking_makes_sense")
public final class GoldLuckDropEvents {
	private GoldLuckDropEvents() {
	}

	/// 玩家破坏矿石或成熟作物时按等级追加掉落；矿石在精准采集下不生效。
	@SubscribeEvent
	public static void onBlockDrops(BlockDropsEvent event) {
		// Only a break done by a server-side player qualifies; any other breaker, or none, leaves
		// the drops untouched.
		if (!(event.getBreaker() instanceof ServerPlayer player)) {
			return;
		}

		int level = GoldLuckEffectRegistration.getLevel(player);
		if (level == 0) {
			return;
		}

		BlockState state = event.getState();
		// A block counts as an ore if it carries the common ores tag or is any experience-dropping
		// block, even without the tag.
		boolean ore = state.is(Tags.Blocks.ORES) || state.getBlock() instanceof DropExperienceBlock;
		boolean matureCrop = isMatureCrop(state);
		if (!ore && !matureCrop) {
			return;
		}

		// Silk Touch on the breaking tool cancels the bonus for ores only; mature crops still get
		// it.
		int silkTouch = getEnchantmentLevel(player, Enchantments.SILK_TOUCH, event.getTool());
		if (ore && silkTouch > 0) {
			return;
		}

		RandomSource random = event.getLevel().getRandom();
		/// 复制一份当前掉落，避免遍历时向原集合添加导致并发修改。
		Collection<ItemEntity> originalDrops = new ArrayList<>(event.getDrops());
		for (ItemEntity drop : originalDrops) {
			ItemStack stack = drop.getItem();
			// Besides empty stacks, ore drops of the ore block's own item are skipped, so only the
			// mined product is multiplied.
			if (stack.isEmpty() || ore && stack.is(state.getBlock().asItem())) {
				continue;
			}

			int extra;
			// A block that is both an ore and a mature crop takes the crop rates. The whole part
			// of count times rate is always added, and the fraction becomes the chance of one
			// more: three wheat at level 2 gives 1.2, so one extra plus a 20% chance of a second.
			if (matureCrop) {
				double chance = level == 1 ? 0.30D : 0.40D;
				double expected = stack.getCount() * chance;
				extra = (int) expected;
				if (random.nextDouble() < expected - extra) {
					extra++;
				}
			} else {
				double chance = level == 1 ? 0.05D : 0.10D;
				double expected = stack.getCount() * chance;
				extra = (int) expected;
				if (random.nextDouble() < expected - extra) {
					extra++;
				}
			}
			if (extra > 0) {
				addExtraDrop(event.getLevel(), drop, extra, event.getDrops());
			}
		}
	}

	/// 这一块专门管动物、怪物这些生物的掉落。
	@SubscribeEvent
	public static void onLivingDrops(LivingDropsEvent event) {
		// Player deaths never get bonus drops.
		if (event.getEntity() instanceof Player) {
			return;
		}

		// The kill is credited to the damage source's causing entity, and only a server-side
		// player there enables the bonus.
		Entity sourceEntity = event.getSource().getEntity();
		if (!(sourceEntity instanceof ServerPlayer player)) {
			return;
		}

		int level = GoldLuckEffectRegistration.getLevel(player);
		if (level == 0) {
			return;
		}

		/// 实体通道 1级 = 0.05，2级 = 0.1。
		double chance = level == 1 ? 0.05D : 0.10D;
		RandomSource random = player.getRandom();
		ServerLevel serverLevel = player.serverLevel();
		/// 复制一份当前掉落，避免遍历时向原集合添加导致并发修改。
		Collection<ItemEntity> originalDrops = new ArrayList<>(event.getDrops());
		for (ItemEntity drop : originalDrops) {
			ItemStack stack = drop.getItem();
			if (stack.isEmpty()) {
				continue;
			}

			double expected = stack.getCount() * chance;
			int extra = (int) expected;
			if (random.nextDouble() < expected - extra) {
				extra++;
			}
			if (extra > 0) {
				addExtraDrop(serverLevel, drop, extra, event.getDrops());
			}
		}
	}

	/**
	 * A plain CropBlock uses its own max-age check. Other blocks tagged as crops compare an
	 * integer property named age or growth with the highest value it allows, and a tagged crop
	 * without such a property counts as mature.
	 */
	private static boolean isMatureCrop(BlockState state) {
		if (state.getBlock() instanceof CropBlock cropBlock) {
			return cropBlock.isMaxAge(state);
		}
		if (!state.is(BlockTags.CROPS)) {
			return false;
		}
		for (Property<?> property : state.getProperties()) {
			if (property instanceof IntegerProperty ageProperty
					&& ("age".equals(property.getName()) || "growth".equals(property.getName()))) {
				int age = state.getValue(ageProperty);
				int maxAge = ageProperty.getPossibleValues().stream().mapToInt(Integer::intValue).max().orElse(age);
				return age >= maxAge;
			}
		}
		return true;
	}

	/**
	 * Resolves the key through the player's registry access, which throws if it is not registered,
	 * then reads that enchantment's level on the stack.
	 */
	private static int getEnchantmentLevel(ServerPlayer player, ResourceKey<Enchantment> key, ItemStack stack) {
		Holder<Enchantment> holder = player.registryAccess()
				.lookupOrThrow(Registries.ENCHANTMENT)
				.getOrThrow(key);
		return EnchantmentHelper.getItemEnchantmentLevel(holder, stack);
	}

	/**
	 * The count is capped at one full stack, so 70 extras of an item that stacks to 64 yield 64.
	 * The new drop spawns at the original's position with the default pickup delay and joins the
	 * event's drop collection rather than the level directly.
	 */
	private static void addExtraDrop(ServerLevel level, ItemEntity original, int amount, Collection<ItemEntity> vanillaDrops) {
		ItemStack extraStack = original.getItem().copy();
		extraStack.setCount(Math.min(amount, extraStack.getMaxStackSize()));
		ItemEntity extraDrop = new ItemEntity(level, original.getX(), original.getY(), original.getZ(), extraStack);
		extraDrop.setDefaultPickUpDelay();
		vanillaDrops.add(extraDrop);
	}
}
