/*
 * Writes both settings files once for every test: an easy list with one good, one unknown and one
 * malformed id, an empty hard list, and HUD settings with one unknown value. The tests check which
 * ids survive, how craving slots behave when the pools are too small, and that the HUD uses the
 * valid values and keeps the default for the unknown one.
 */
package net.mcreator.cookingmakessense;

import static net.mcreator.cookingmakessense.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.mcreator.cookingmakessense.wishes.WishManager;
import net.mcreator.cookingmakessense.wishes.client.ClientHudConfig;
import net.mcreator.cookingmakessense.wishes.config.WishConfig;

class ConfigTest {
	@BeforeAll
	static void settingsFiles() throws Exception {
		config("cooking_makes_sense_wishes.json", "{\"easy\": [\"bread\", \"nope:missing\", \"Not An Id\"], \"hard\": []}");
		config("cooking_makes_sense_client.json",
				"{\"adrenalineSide\": \"LEFT_CORNER\", \"notificationSide\": \"UPSIDE_DOWN\", \"notificationHeight\": \"BOTTOM\"}");
	}

	@Test
	void cravingListsComeFromTheFileWithoutUnknownIds() {
		start();
		assertEquals(List.of(entry("bread")), WishConfig.getEasyWishes());
		assertEquals(List.of(), WishConfig.getHardWishes());
	}

	@Test
	void emptyPoolsRetryEverySecondAndOneItemCannotFillAPair() {
		start();
		newSounds();
		// One tick puts the only easy item in slot 0 with one sound; the other slots find nothing
		// to draw, and cooldowns read 900 s for slot 0 and 1 s for the rest.
		ticks(1);
		assertEquals(1, newSounds().size());
		assertEquals("minecraft:bread", entryAt(0));
		assertEquals(List.of(900, 1, 1, 1), List.of(WishManager.getCooldownSeconds(player, 0), WishManager.getCooldownSeconds(player, 1),
				WishManager.getCooldownSeconds(player, 2), WishManager.getCooldownSeconds(player, 3)));
		// The test command reports in chat that the one-item easy pool cannot yield two cravings.
		server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "/wish_test normal");
		assertEquals("Couldn't get two easy cravings. Check the easy list.", mc().chat.get(mc().chat.size() - 1));

		// Bread in slot 1 too makes slot 0 a duplicate, which is emptied and retried 20 ticks
		// later.
		data().setWishAtSlot(1, entry("bread"), now() + 99999);
		ticks(1);
		assertNull(entryAt(0)); // the duplicate had nothing to turn into, so it was emptied
		assertEquals(now() + 20, data().getNextChangeTickAtSlot(0));
		assertEquals("minecraft:bread", entryAt(1));
	}

	@Test
	void hudSettingsAreReadAndAnUnknownValueKeepsItsDefault() {
		// notificationSide keeps its left-corner default for the unknown value, while the other
		// two take the file's values.
		start();
		assertEquals(List.of(ClientHudConfig.Side.LEFT_CORNER, ClientHudConfig.Side.LEFT_CORNER, ClientHudConfig.Height.BOTTOM),
				List.of(ClientHudConfig.adrenalineSide(), ClientHudConfig.notificationSide(), ClientHudConfig.notificationHeight()));
		ticks(1);
		List<String> frame = mc().renderFrame(0, 0);
		assertTrue(frame.contains("blit cooking_makes_sense:textures/gui/adrenalin_hud.png at 9,178 size 37x54 from 91,21"));
		assertTrue(frame.stream().anyMatch(line -> line.startsWith("blit cooking_makes_sense:textures/gui/overlay_wish.png") && line.contains(",188 size 28x28")));
	}
}
