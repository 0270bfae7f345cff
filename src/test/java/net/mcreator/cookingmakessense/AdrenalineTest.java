/*
 * Checks the server-side adrenaline rules through the shared game helpers. Tests grant
 * Satisfaction, spend bars by tapping V or calling activate directly, and check the bar masks,
 * active level, bonuses, effects and sounds. They then advance ticks to see the activation end and
 * the spent bars recharge in queue order. In the masks bit 0 is bar 0, so 0b101 means bars 0 and 2
 * are ready.
 */
package net.mcreator.cookingmakessense;

import static net.mcreator.cookingmakessense.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.mcreator.cookingmakessense.wishes.AdrenalineManager;
import net.mcreator.cookingmakessense.wishes.GoldLuckEffectRegistration;
import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.Blocks;

class AdrenalineTest {
	/**
	 * Puts amplifier and remaining ticks in one string, or null when the effect is absent.
	 */
	private static String effect(Holder<MobEffect> effect) {
		MobEffectInstance instance = player.getEffect(effect);
		return instance == null ? null : "amplifier " + instance.getAmplifier() + " for " + instance.getDuration();
	}

	private static double speed() {
		return player.getAttribute(Attributes.MOVEMENT_SPEED).getValue();
	}

	/**
	 * Hits a new entity for 5 as the player, so any damage bonus shows as the difference from 5.
	 */
	private static float damage() {
		return new LivingEntity(player.level(), UUID.randomUUID()).hurt(new DamageSource(player), 5.0F);
	}

	/**
	 * All taps fall in one client tick; the 850 ms wait outlasts the grouping window, so the next
	 * tick sends them as one activation.
	 */
	private static void tapAdrenaline(int taps) throws InterruptedException {
		for (int i = 0; i < taps; i++)
			mc().pressKey("V");
		mc().tick();
		Thread.sleep(850);
		mc().tick();
	}

	@Test
	void twoTapsSpendTwoBarsForTenSecondsThenTheyRechargeOneAtATime() throws Exception {
		start();
		// Satisfaction 2 makes all three bars ready.
		AdrenalineManager.grantSatisfaction(player, 2, 0);
		newSounds();
		tapAdrenaline(2);
		assertEquals(2, AdrenalineManager.getActiveLevel(player));
		// Two taps spend bars 0 and 1, leaving bar 2.
		assertEquals(0b100, data().getReadyBarMask());
		assertTrue(newSounds().contains("cooking_makes_sense:adrenaline_activation (players, volume 1.0, pitch 1.2)"));
		// Bonuses grow with the level: speed 0.105, 0.11, 0.12 and max health 22, 24, 26 across
		// the tests.
		assertEquals(0.11, speed(), 1e-9);
		assertEquals(List.of(24.0F, 24.0F), List.of(player.getMaxHealth(), player.getHealth()));
		assertEquals("amplifier 0 for 200", effect(MobEffects.DAMAGE_RESISTANCE));
		assertEquals("amplifier 0 for 200", effect(GoldLuckEffectRegistration.holder()));
		assertNull(effect(MobEffects.REGENERATION));
		assertEquals(1.2F, player.getDigSpeed(Blocks.STONE.defaultBlockState()), 1e-6);
		assertEquals(9.0F, damage());

		// The activation lasts 200 ticks, the same as its effects.
		ticks(200);
		assertTrue(newSounds().contains("cooking_makes_sense:adrenaline_discharge (players, volume 1.0, pitch 1.0)"));
		assertEquals(0, AdrenalineManager.getActiveLevel(player));
		assertEquals(0.1, speed(), 1e-9);
		assertEquals(List.of(20.0F, 20.0F), List.of(player.getMaxHealth(), player.getHealth()));
		assertNull(effect(MobEffects.DAMAGE_RESISTANCE));
		assertEquals(5.0F, damage());
		assertEquals(0, data().getChargingBar());
		// Bar 0 charges while bar 1 waits; each charge takes 1200 ticks, so bar 0 is back at 1200
		// and bar 1 at 2400.
		assertEquals(List.of(1), data().getRechargeQueue());
		ticks(1200);
		assertEquals(0b101, data().getReadyBarMask());
		assertEquals(1, data().getChargingBar());
		ticks(1200);
		assertEquals(0b111, data().getReadyBarMask());
	}

	@Test
	void threeTapsGiveLevelThreeAndATapWithNoReadyBarDoesNothing() throws Exception {
		start();
		AdrenalineManager.grantSatisfaction(player, 2, 0);
		tapAdrenaline(3);
		assertEquals(3, AdrenalineManager.getActiveLevel(player));
		assertEquals("amplifier 1 for 200", effect(MobEffects.REGENERATION));
		assertEquals("amplifier 1 for 200", effect(GoldLuckEffectRegistration.holder()));
		assertEquals(0.12, speed(), 1e-9);
		assertEquals(26.0F, player.getMaxHealth());
		assertEquals(1.3F, player.getDigSpeed(Blocks.STONE.defaultBlockState()), 1e-6);
		assertEquals(10.0F, damage());

		// The activation spent every bar and none has recharged yet, so this tap changes nothing.
		ticks(200);
		tapAdrenaline(1);
		assertEquals(0, AdrenalineManager.getActiveLevel(player));
		assertEquals(0, data().getReadyBarMask());
		assertEquals(0.1, speed(), 1e-9);
	}

	@Test
	void milkRealignsTheBarsAndDeathResetsThemKeepingTheCravings() {
		start();
		ticks(1);
		AdrenalineManager.grantSatisfaction(player, 2, 0);
		AdrenalineManager.activate(player, 3);
		// Removing effects ends Satisfaction, so only bar 0 is left and the level-3 activation
		// shrinks to level 1.
		player.removeAllEffects();
		assertEquals(0, data().getSatisfactionLevel());
		assertEquals(0b001, data().getActiveBarMask());
		assertEquals(1, AdrenalineManager.getActiveLevel(player));
		assertEquals(0.105, speed(), 1e-9);
		assertEquals(22.0F, player.getMaxHealth());

		// The slot contents before respawn, to show that death keeps them.
		List<String> cravings = List.of(entryAt(0), entryAt(1), entryAt(2), entryAt(3));
		// The shared field must point at the respawned player for the checks below.
		TestGame.player = server.getPlayerList().respawn(player);
		assertEquals(0, AdrenalineManager.getActiveLevel(player));
		assertEquals(0, data().getActiveBarMask());
		assertEquals(0, data().getChargingBar()); // bar 0 was being spent, so it recharges
		assertEquals(20.0F, player.getMaxHealth());
		assertEquals(cravings, List.of(entryAt(0), entryAt(1), entryAt(2), entryAt(3)));
	}

	@Test
	void barsFollowCapacityOrderAndTheRunningActivation() {
		start();
		// Forces every bar ready; one tick then trims the mask to what capacity allows.
		data().setReadyBarMask(0b111);
		AdrenalineManager.tick(player);
		assertEquals(0b001, data().getReadyBarMask()); // no Satisfaction: bar 0 only
		AdrenalineManager.grantSatisfaction(player, 2, 0);
		assertEquals(0b111, data().getReadyBarMask());

		data().setReadyBarMask(0b110);
		AdrenalineManager.activate(player, 1);
		assertEquals(0b010, data().getActiveBarMask()); // lowest ready bar first
		// A second activation while one runs is refused; both masks keep their values.
		AdrenalineManager.activate(player, 1);
		assertEquals(List.of(0b010, 0b100), List.of(data().getActiveBarMask(), data().getReadyBarMask()));

		long end = data().getSatisfactionEndTick();
		AdrenalineManager.grantSatisfaction(player, 1, 0);
		assertEquals(List.of(2, end), List.of(data().getSatisfactionLevel(), data().getSatisfactionEndTick())); // a lower grant is ignored
		AdrenalineManager.grantSatisfaction(player, 2, 0);
		assertEquals(0b100, data().getReadyBarMask()); // renewal refills nothing spent

		// After the first activation ends, spent bar 1 charges; activating bar 2 and letting that
		// end queues bar 2 behind it.
		ticks(200);
		assertEquals(1, data().getChargingBar());
		AdrenalineManager.activate(player, 1);
		ticks(200);
		assertEquals(List.of(2), data().getRechargeQueue());

		// Ending Satisfaction now drops the charging bar and the queue.
		data().setSatisfactionEndTick(now());
		AdrenalineManager.tick(player);
		assertEquals(-1, data().getChargingBar());
		assertEquals(List.of(), data().getRechargeQueue());
	}

	@Test
	void satisfactionRunningOutMidActivationKeepsOnlyBarZero() {
		start();
		AdrenalineManager.grantSatisfaction(player, 2, 0);
		AdrenalineManager.activate(player, 3);
		// Satisfaction runs out on the next tick, during the level-3 activation.
		data().setSatisfactionEndTick(now() + 1);
		ticks(1);
		// Bar 0 stays active at level 1, the higher-level effects go, and the removed bars are not
		// queued to charge.
		assertEquals(1, AdrenalineManager.getActiveLevel(player));
		assertNull(effect(MobEffects.REGENERATION));
		assertNull(effect(MobEffects.DAMAGE_RESISTANCE));
		assertEquals(0.105, speed(), 1e-9);
		assertEquals(22.0F, player.getMaxHealth());
		assertEquals(-1, data().getChargingBar());
	}
}
