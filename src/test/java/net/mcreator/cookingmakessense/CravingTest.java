/*
 * Exercises the craving slots. The first server tick fills two normal slots from the easy list and
 * two hard slots from the hard list. Eating a craved food empties its slot and grants
 * satisfaction. The wish_test command and expiring timers draw new foods. The config holds three
 * easy and two hard foods, so each draw has few possible outcomes; the last test works on a bare
 * WishData with no world.
 */
package net.mcreator.cookingmakessense;

import static net.mcreator.cookingmakessense.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.mcreator.cookingmakessense.wishes.AdrenalineManager;
import net.mcreator.cookingmakessense.wishes.SatisfactionEffectRegistration;
import net.mcreator.cookingmakessense.wishes.WishData;
import net.mcreator.cookingmakessense.wishes.WishDifficulty;
import net.mcreator.cookingmakessense.wishes.WishManager;
import net.mcreator.cookingmakessense.wishes.network.WishClientData;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

class CravingTest {
	/**
	 * Full ids with the minecraft namespace, since entryAt returns the parsed id while the config
	 * lists bare paths.
	 */
	private static final List<String> EASY = List.of("minecraft:bread", "minecraft:apple", "minecraft:cookie");
	private static final Set<String> HARD = Set.of("minecraft:pumpkin_pie", "minecraft:golden_carrot");

	@BeforeAll
	static void cravingLists() throws Exception {
		// Runs before any test calls start, which loads the mod, so this list replaces the
		// defaults; with three easy foods, two held ones leave exactly one choice.
		config("cooking_makes_sense_wishes.json", "{\"easy\": [\"bread\", \"apple\", \"cookie\"], \"hard\": [\"pumpkin_pie\", \"golden_carrot\"]}");
	}

	private static int cooldown(int slot) {
		return WishManager.getCooldownSeconds(player, slot);
	}

	/**
	 * With distinct a and b from the three-item list exactly one food remains, for example apple
	 * when bread and cookie are held.
	 */
	private static String thirdEasy(String a, String b) {
		List<String> rest = new ArrayList<>(EASY);
		rest.removeAll(List.of(a, b));
		return rest.get(0);
	}

	@Test
	void firstTickFillsEverySlotFromItsListWithStaggeredTimersAndAnnouncesEach() {
		start();
		newSounds();
		ticks(1);
		assertTrue(EASY.containsAll(List.of(entryAt(0), entryAt(1))));
		assertNotEquals(entryAt(0), entryAt(1));
		assertEquals(HARD, Set.of(entryAt(2), entryAt(3)));
		// Seconds until each slot changes: slots 0 and 1 are normal, 2 and 3 hard, and the second
		// slot of each pair waits twice as long.
		assertEquals(List.of(900, 1800, 1200, 2400), List.of(cooldown(0), cooldown(1), cooldown(2), cooldown(3)));
		String sound = "cooking_makes_sense:tummy_wish (players, volume 1.0, pitch ";
		// One announcement per slot in slot order, pitch 1.0 for normal slots and 1.25 for hard
		// ones.
		assertEquals(List.of(sound + "1.0)", sound + "1.0)", sound + "1.25)", sound + "1.25)"), newSounds());
		assertEquals(entryAt(0), WishClientData.getWishId());
		assertTrue(mc().renderFrame(0, 0).stream().anyMatch(line -> line.startsWith("blit cooking_makes_sense:textures/gui/overlay_wish.png")));
	}

	@Test
	void eatingACravedFoodCompletesItAndGrantsSatisfaction() {
		start();
		ticks(1);
		// Completing slot 0 restarts its timer at 1800 seconds, gives satisfaction level 1 for
		// 12000 ticks and sets two bits of the ready mask.
		player.eat(stack(entryAt(0), 1));
		assertNull(entryAt(0));
		assertEquals(1800, cooldown(0));
		assertEquals(1, AdrenalineManager.getSatisfactionLevel(player));
		assertEquals(12000, player.getEffect(SatisfactionEffectRegistration.holder()).getDuration());
		assertEquals(0b011, data().getReadyBarMask());

		List<String> before = List.of(entryAt(1), entryAt(2), entryAt(3));
		player.eat(stack("minecraft:carrot", 1));
		assertEquals(before, List.of(entryAt(1), entryAt(2), entryAt(3)));
		assertEquals(1, AdrenalineManager.getSatisfactionLevel(player));

		// Exactly the effect's 12000 ticks: the level falls to 0 and the mask goes from 0b011 to
		// 0b001.
		ticks(12000);
		assertEquals(0, AdrenalineManager.getSatisfactionLevel(player));
		assertEquals(0b001, data().getReadyBarMask());

		// A hard slot gives level 2, an effect twice as long and all three bits.
		player.eat(stack(entryAt(2), 1));
		assertNull(entryAt(2));
		assertEquals(2, AdrenalineManager.getSatisfactionLevel(player));
		assertEquals(24000, player.getEffect(SatisfactionEffectRegistration.holder()).getDuration());
		assertEquals(0b111, data().getReadyBarMask());
	}

	// 40 exhaustion from full food: nine points spent over ten ticks, once the saturation is gone.
	private static int spend() {
		player.getFoodData().setFoodLevel(20);
		player.causeFoodExhaustion(40);
		ticks(10);
		return 20 - player.getFoodData().getFoodLevel();
	}

	@Test
	void satisfactionPaysBackPartOfTheHungerSpentCarryingFractionsUntilItEnds() {
		start();
		// The helper refills only the food level, so this first call burns off the starting
		// saturation; after it, each call costs nine points without satisfaction.
		spend();
		assertEquals(9, spend());
		AdrenalineManager.grantSatisfaction(player, 1, 0);
		assertEquals(8, spend()); // 9 x 0.2 = 1.8: one point back, 0.8 carried
		AdrenalineManager.grantSatisfaction(player, 2, 0);
		assertEquals(5, spend()); // 0.8 + 9 x 0.4 = 4.4: four points back
		player.removeAllEffects();
		spend();
		AdrenalineManager.grantSatisfaction(player, 1, 0);
		assertEquals(8, spend()); // the 0.4 left over was dropped with the effect
	}

	@Test
	void wishTestCommandsDrawNewCravingsOrSayWhyNot() {
		start();
		ticks(1);
		String first = entryAt(0), second = entryAt(1);
		CommandSourceStack source = player.createCommandSourceStack();
		// Redraws both normal slots: the old slot 0 food ends up in slot 1, slot 0 takes the easy
		// food neither held, and both timers restart at 2400 seconds.
		server.getCommands().performPrefixedCommand(source, "/wish_test normal");
		assertEquals(List.of(thirdEasy(first, second), first), List.of(entryAt(0), entryAt(1)));
		assertEquals(List.of(2400, 2400), List.of(cooldown(0), cooldown(1)));

		// With only two hard foods listed these draws fail, and the reason is the last chat line,
		// matched exactly.
		server.getCommands().performPrefixedCommand(source, "/wish_test hard");
		assertEquals("Couldn't get two hard cravings. Check the hard list..", mc().chat.get(mc().chat.size() - 1));
		server.getCommands().performPrefixedCommand(source, "/wish_test reset");
		assertEquals("Failed to draw all four cravings. Check the easy and hard lists.", mc().chat.get(mc().chat.size() - 1));

		List<String> console = new ArrayList<>();
		List<String> slots = List.of(entryAt(0), entryAt(1));
		// A console source with permission 4 and no entity gets a reply naming a player, and the
		// local player's slots stay as they were.
		server.getCommands().performPrefixedCommand(new CommandSourceStack(null, message -> console.add(message.getString()), 4), "wish_test normal");
		assertTrue(console.get(0).contains("player"), console.toString());
		assertEquals(slots, List.of(entryAt(0), entryAt(1)));

		// A second player gets slots of their own after one tick; their own wish_test normal
		// leaves those slots unchanged.
		ServerPlayer guest = new ServerPlayer(server, UUID.randomUUID());
		server.getPlayerList().placeNewPlayer(guest);
		ticks(1);
		WishData guestData = WishManager.getData(guest);
		List<Object> guestSlots = List.of(guestData.getEntryAtSlot(0), guestData.getEntryAtSlot(1));
		server.getCommands().performPrefixedCommand(guest.createCommandSourceStack(), "/wish_test normal");
		assertEquals(guestSlots, List.of(guestData.getEntryAtSlot(0), guestData.getEntryAtSlot(1)));
	}

	@Test
	void choosingSkipsHeldItemsRerollsDuplicatesAndMatchesHardSlotsFirst() {
		start();
		ticks(1);
		String first = entryAt(0), second = entryAt(1);
		// A change tick of now makes the next tick redraw slot 0 without its own food or slot 1's,
		// so only the third easy food fits.
		data().setNextChangeTickAtSlot(0, now());
		ticks(1);
		assertEquals(thirdEasy(first, second), entryAt(0));
		assertEquals(2400, cooldown(0));

		long later = now() + 99999;
		// Slot 1 gets slot 0's food and a far-off timer; the next tick rerolls the duplicate so
		// the slots differ, yet slot 1 keeps that timer.
		data().setWishAtSlot(1, data().getEntryAtSlot(0), later);
		ticks(1);
		assertEquals(3, new HashSet<>(List.of(entryAt(0), entryAt(1), thirdEasy(entryAt(0), entryAt(1)))).size());
		assertEquals(later, data().getNextChangeTickAtSlot(1));

		String hard = entryAt(2);
		// With the hard food in slot 0 as well, eating it completes hard slot 2 and gives level 2,
		// while slot 0 stays filled.
		data().setWishAtSlot(0, entry(hard), later);
		player.eat(stack(hard, 1));
		assertNull(entryAt(2));
		assertEquals(hard, entryAt(0));
		assertEquals(2, AdrenalineManager.getSatisfactionLevel(player));

		// Seconds round up: 21 ticks left give 2, 20 give 1 and none give 0.
		data().setNextChangeTickAtSlot(3, now() + 21);
		assertEquals(2, cooldown(3));
		data().setNextChangeTickAtSlot(3, now() + 20);
		assertEquals(1, cooldown(3));
		data().setNextChangeTickAtSlot(3, now());
		assertEquals(0, cooldown(3));
	}

	@Test
	void slotsPairUpAndTheFirstFilledSlotAnswersForItsDifficulty() {
		WishData d = new WishData(UUID.randomUUID());
		// Slot 1 alone answers for NORMAL, yet getEasyEntry is null while slot 0 is empty.
		d.setWishAtSlot(1, entry("bread"), 5);
		assertEquals(entry("bread"), d.getEntry(WishDifficulty.NORMAL));
		assertNull(d.getEasyEntry());
		// Setting by difficulty fills the first slot of that pair, slot 2 for HARD, and
		// getDifficulty then reports HARD.
		d.setWish(entry("apple"), WishDifficulty.HARD);
		assertEquals(entry("apple"), d.getEntryAtSlot(2));
		assertEquals(WishDifficulty.HARD, d.getDifficulty());
		// Setting the food a slot already holds records no previous entry; a different food
		// records the old one, and a negative tick is stored as 0.
		d.setWishAtSlot(2, entry("apple"), 7);
		assertNull(d.getPreviousEntryAtSlot(2));
		d.setWishAtSlot(2, entry("cookie"), -3);
		assertEquals(entry("apple"), d.getPreviousEntryAtSlot(2));
		assertEquals(0, d.getNextChangeTickAtSlot(2));
		// A second completion keeps the previous entry and takes the later tick, 11.
		d.completeWishAtSlot(2, 9);
		d.completeWishAtSlot(2, 11);
		assertNull(d.getEntryAtSlot(2));
		assertEquals(entry("cookie"), d.getPreviousEntryAtSlot(2));
		assertEquals(11, d.getNextChangeTickAtSlot(2));
		d.setWishAtSlot(4, entry("bread"), 1);
		assertNull(d.getEntryAtSlot(4));
		assertEquals(List.of(WishDifficulty.NORMAL, WishDifficulty.NORMAL, WishDifficulty.HARD, WishDifficulty.HARD),
				List.of(WishData.difficultyForSlot(0), WishData.difficultyForSlot(1), WishData.difficultyForSlot(2), WishData.difficultyForSlot(3)));
	}
}
