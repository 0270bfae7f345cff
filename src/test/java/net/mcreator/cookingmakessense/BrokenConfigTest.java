/*
 * Writes truncated JSON to both settings files before starting and checks that everything keeps
 * its defaults: ten easy and nine hard cravings, the adrenaline panel in the right corner and
 * notifications at the top left.
 */
package net.mcreator.cookingmakessense;

import static net.mcreator.cookingmakessense.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.cookingmakessense.wishes.client.ClientHudConfig;
import net.mcreator.cookingmakessense.wishes.config.WishConfig;

class BrokenConfigTest {
	@Test
	void brokenSettingsFilesKeepTheDefaults() throws Exception {
		config("cooking_makes_sense_wishes.json", "{\"easy\": [\"bread\",");
		config("cooking_makes_sense_client.json", "{\"adrenalineSide\": ");
		start();
		assertEquals(10, WishConfig.getEasyWishes().size());
		assertEquals(9, WishConfig.getHardWishes().size());
		assertEquals(List.of(ClientHudConfig.Side.RIGHT_CORNER, ClientHudConfig.Side.LEFT_CORNER, ClientHudConfig.Height.TOP),
				List.of(ClientHudConfig.adrenalineSide(), ClientHudConfig.notificationSide(), ClientHudConfig.notificationHeight()));
	}
}
