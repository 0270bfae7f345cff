/*
 * Checks that craving and adrenaline state survives saving. This covers a server restart, a direct
 * save and load of the tag, and older save layouts migrated on load. describe flattens a WishData
 * into one string so a single assertion compares a whole state. The hint test counts chat lines to
 * show the welcome hint comes once per player in a world.
 */
package net.mcreator.cookingmakessense;

import static net.mcreator.cookingmakessense.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.mcreator.cookingmakessense.wishes.AdrenalineManager;
import net.mcreator.cookingmakessense.wishes.WishData;
import net.mcreator.cookingmakessense.wishes.WishSavedData;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;

class SavedDataTest {
	private static final String HINT = "Press O to view your food cravings!";

	/**
	 * For each of the four slots, the entry, previous entry and change tick come first, then the
	 * shared fields; String.valueOf turns empty slots into "null".
	 */
	private static String describe(WishData d) {
		List<Object> parts = new ArrayList<>();
		for (int slot = 0; slot < 4; slot++)
			parts.addAll(List.of(String.valueOf(d.getEntryAtSlot(slot)), String.valueOf(d.getPreviousEntryAtSlot(slot)), d.getNextChangeTickAtSlot(slot)));
		parts.addAll(List.of(d.getDifficulty(), d.hasWelcomeHintShown(), d.getSatisfactionLevel(), d.getSatisfactionEndTick(), d.getReadyBarMask(),
				d.getActiveBarMask(), d.getActiveAdrenalineLevel(), d.getActiveAdrenalineEndTick(), d.getChargingBar(), d.getChargingEndTick(),
				d.getRechargeQueue()));
		return parts.toString();
	}

	@Test
	void cravingsSatisfactionAndBarsComeBackAfterARestart() throws Exception {
		start();
		ticks(1);
		// A completed craving, satisfaction and an activation give the saved fields something to
		// carry.
		player.eat(stack(entryAt(0), 1));
		AdrenalineManager.activate(player, 1);
		ticks(200);
		String before = describe(data());
		long time = now();
		restart();
		// Game time carries over the restart, so saved end ticks keep their meaning.
		assertEquals(time, now());
		assertEquals(before, describe(data()));
		assertEquals(1, AdrenalineManager.getSatisfactionLevel(player));
	}

	@Test
	void theWelcomeHintComesOnTheFirstLoginOnly() throws Exception {
		start();
		int hints = (int) mc().chat.stream().filter(HINT::equals).count();
		server.leaveLocalPlayer();
		// Rejoining or restarting with the same id shows no new hint; a new id on the same world
		// gets one.
		player = server.joinLocalPlayer(player.getUUID());
		assertEquals(hints, mc().chat.stream().filter(HINT::equals).count());
		restart();
		assertEquals(hints, mc().chat.stream().filter(HINT::equals).count());
		startOn(world, UUID.randomUUID());
		assertEquals(hints + 1, mc().chat.stream().filter(HINT::equals).count());
	}

	/**
	 * An older layout with one easy and one hard item, their timers and a recharge queue; the hard
	 * id is unknown, and version 0 leaves out DataVersion entirely.
	 */
	private static CompoundTag legacySave(int version) {
		CompoundTag playerTag = new CompoundTag();
		playerTag.putUUID("Player", UUID.randomUUID());
		playerTag.putString("EasyItem", "minecraft:bread");
		playerTag.putString("HardItem", "nope:gone");
		playerTag.putLong("EasyNextChange", 100);
		playerTag.putLong("HardNextChange", 200);
		ListTag queue = new ListTag();
		for (int bar : new int[] { 1, 1, 5, 0 })
			queue.add(IntTag.valueOf(bar));
		playerTag.put("RechargeQueue", queue);
		ListTag players = new ListTag();
		players.add(playerTag);
		CompoundTag tag = new CompoundTag();
		if (version > 0)
			tag.putInt("DataVersion", version);
		tag.put("Players", players);
		return tag;
	}

	private static WishData only(WishSavedData saved, CompoundTag tag) {
		// 10 is the NBT type id for compound tags, so this reads the player compounds.
		ListTag players = tag.getList("Players", 10);
		return saved.getOrCreate(players.getCompound(0).getUUID("Player"));
	}

	@Test
	void savesRoundTripAndOlderFormatsStillLoad() {
		start();
		WishSavedData saved = WishSavedData.get(server);
		WishData d = saved.getOrCreate(UUID.randomUUID());
		d.setWishAtSlot(3, entry("pumpkin_pie"), 1234);
		// Writing slot 3 twice fills its previous entry, which must round-trip as well.
		d.setWishAtSlot(3, entry("cooking_makes_sense:sweet_cactus_juice"), 4321);
		d.setWishAtSlot(1, entry("apple"), 77);
		d.setWelcomeHintShown(true);
		d.setSatisfactionLevel(2);
		d.setSatisfactionEndTick(999);
		d.setReadyBarMask(0b100);
		d.setActiveBarMask(0b010);
		d.setActiveAdrenalineLevel(1);
		d.setActiveAdrenalineEndTick(55);
		d.setChargingBar(0);
		d.setChargingEndTick(66);
		d.getRechargeQueue().addAll(List.of(2, 1));
		CompoundTag tag = saved.save(new CompoundTag(), server.registryAccess());
		WishSavedData loaded = WishSavedData.load(tag, server.registryAccess());
		assertEquals(describe(d), describe(loaded.getOrCreate(d.getPlayerUUID())));
		// A freshly loaded current save needs no rewrite, while a migrated one is marked dirty.
		assertFalse(loaded.isDirty());

		CompoundTag version0 = legacySave(0);
		WishSavedData old = WishSavedData.load(version0, server.registryAccess());
		WishData legacy = only(old, version0);
		assertEquals(entry("bread"), legacy.getEntryAtSlot(0));
		// Without DataVersion the easy timer moves from the saved 100 to 48100, while the hard
		// timer stays at 200.
		assertEquals(48100, legacy.getNextChangeTickAtSlot(0));
		assertNull(legacy.getEntryAtSlot(2)); // unknown item ids are dropped
		assertEquals(200, legacy.getNextChangeTickAtSlot(2));
		// The queue [1, 1, 5, 0] loads as [1, 0], and the ready mask comes out as 0b001.
		assertEquals(List.of(1, 0), legacy.getRechargeQueue());
		assertEquals(0b001, legacy.getReadyBarMask());
		assertTrue(old.isDirty());

		CompoundTag version2 = legacySave(2);
		// With DataVersion 2 the same timer loads unchanged as 100.
		assertEquals(100, only(WishSavedData.load(version2, server.registryAccess()), version2).getNextChangeTickAtSlot(0));
	}
}
