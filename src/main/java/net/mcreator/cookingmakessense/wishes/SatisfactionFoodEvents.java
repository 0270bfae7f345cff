/*
 * Keeps two static maps keyed by player UUID. before stores a food snapshot at the start of each
 * server tick. after removes that snapshot and, when AdrenalineManager reports a satisfaction
 * level, turns the food lost during the tick into a partial refund, carrying fractions between
 * ticks. logout drops both entries for a leaving player.
 */
package net.mcreator.cookingmakessense.wishes;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.food.FoodConstants;
import net.minecraft.world.food.FoodData;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/// 在服务器上比较每个 tick 前后的饥饿值，满足感生效时按比例返还消耗的饥饿值。
@EventBusSubscriber(modid = "cooking_makes_sense")
public final class SatisfactionFoodEvents {
	/**
	 * tick 开始时玩家的饥饿值与饱和度。
	 */
	private record FoodSnapshot(int food, float saturation) {
	}

	/**
	 * 每位玩家 tick 开始时的快照，以及尚未返还的小数部分。
	 */
	private static final Map<UUID, FoodSnapshot> BEFORE = new HashMap<>();
	private static final Map<UUID, Double> RESTORE_FRACTION = new HashMap<>();

	private SatisfactionFoodEvents() {
	}

	@SubscribeEvent
	public static void before(PlayerTickEvent.Pre event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			FoodData data = player.getFoodData();
			// Overwritten every tick, so only the latest pre-tick value is kept.
			BEFORE.put(player.getUUID(), new FoodSnapshot(data.getFoodLevel(), data.getSaturationLevel()));
		}
	}

	@SubscribeEvent
	public static void after(PlayerTickEvent.Post event) {
		if (!(event.getEntity() instanceof ServerPlayer player)) {
			return;
		}

		UUID uuid = player.getUUID();
		FoodSnapshot before = BEFORE.remove(uuid);
		// Without a matching Pre snapshot there is nothing to compare.
		if (before == null) {
			return;
		}

		int satisfaction = AdrenalineManager.getSatisfactionLevel(player);
		if (satisfaction == 0) {
			// Losing the effect discards any carried fraction, so a later effect starts from zero.
			RESTORE_FRACTION.remove(uuid);
			return;
		}

		/// I/II 级分别返还 20% / 40% 的饥饿消耗，不足 1 点的部分累积到之后的 tick。
		double rate = satisfaction == 2 ? 0.40D : 0.20D;
		FoodData data = player.getFoodData();
		int currentFood = data.getFoodLevel();
		// Only drops in food level count, and gains from eating give a loss of 0. At level II a
		// 3-point loss gives about 1.2: one point comes back now and about 0.2 is carried to later
		// ticks.
		int loss = Math.max(0, before.food() - currentFood);
		if (loss > 0) {
			double restore = RESTORE_FRACTION.getOrDefault(uuid, 0.0D) + loss * rate;
			int wholeRestore = (int) restore;
			RESTORE_FRACTION.put(uuid, restore - wholeRestore);
			if (wholeRestore > 0) {
				// The refund never raises food above the maximum.
				data.setFoodLevel(Math.min(FoodConstants.MAX_FOOD, currentFood + wholeRestore));
			}
		}
	}

	@SubscribeEvent
	public static void logout(PlayerEvent.PlayerLoggedOutEvent event) {
		UUID uuid = event.getEntity().getUUID();
		BEFORE.remove(uuid);
		RESTORE_FRACTION.remove(uuid);
	}
}
