/*
 * Drives the client through key presses, clicks and rendered frames; a frame is a list of draw
 * lines (blit, item, text, tooltip) with screen positions. It covers the wish menu and its
 * shift-clicks, the adrenaline HUD and tap grouping, the settings screen and the file it saves,
 * clamping of synced adrenaline data, and a round trip through every payload codec.
 */
package net.mcreator.cookingmakessense;

import static net.mcreator.cookingmakessense.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.cookingmakessense.wishes.AdrenalineManager;
import net.mcreator.cookingmakessense.wishes.client.AdrenalineClientData;
import net.mcreator.cookingmakessense.wishes.client.WishScreen;
import net.mcreator.cookingmakessense.wishes.menu.WishMenu;
import net.mcreator.cookingmakessense.wishes.network.ActivateAdrenalinePayload;
import net.mcreator.cookingmakessense.wishes.network.OpenWishMenuPayload;
import net.mcreator.cookingmakessense.wishes.network.SyncAdrenalinePayload;
import net.mcreator.cookingmakessense.wishes.network.SyncWishPayload;
import net.mcreator.cookingmakessense.wishes.network.WelcomeWishHintPayload;
import net.mcreator.cookingmakessense.wishes.network.WishNotificationPayload;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

class ClientTest {
	/**
	 * Shared start of each adrenaline HUD draw line; tests add the position, size and texture
	 * offset.
	 */
	private static final String HUD = "blit cooking_makes_sense:textures/gui/adrenalin_hud.png at ";

	/**
	 * For draw lines whose tail varies, matches on a prefix only.
	 */
	private static boolean drawn(List<String> frame, String start) {
		return frame.stream().anyMatch(line -> line.startsWith(start));
	}

	@Test
	void keyOOpensTheWishMenuWithCravingsTimersTooltipsAndLockedWishSlots() {
		start();
		ticks(1);
		// Eating the slot-1 craving sets up the timer and Satisfaction that the tooltips below
		// report.
		player.eat(stack(entryAt(1), 1));
		player.getInventory().add(stack("cookie", 5));
		press("O");
		WishScreen screen = (WishScreen) mc().screen;
		assertInstanceOf(WishMenu.class, player.containerMenu);
		// The mouse at 138,48 is over the slot-0 craving, so its tooltip is in the frame.
		List<String> frame = mc().renderFrame(138, 48);
		assertTrue(frame.contains("blit cooking_makes_sense:textures/gui/wishes_gui.png at 125,25 size 176x190 from 0,0"));
		assertTrue(frame.containsAll(List.of("item " + entryAt(0) + " at 136,46", "item " + entryAt(2) + " at 136,94",
				"item " + entryAt(3) + " at 163,94", "item minecraft:cookie at 133,191", "text \"30m\" at 163,51")));
		assertTrue(drawn(frame, "tooltip at 138,48: item." + entryAt(0).replace(':', '.')));
		// Each render moves the mouse to reach another tooltip: the craving timers, Satisfaction,
		// then Adrenaline.
		assertTrue(mc().renderFrame(183, 48).contains("tooltip at 183,48: New Food Craving 1 in 15m | New Food Craving 2 in 30m"));
		assertTrue(mc().renderFrame(207, 90).contains("tooltip at 207,90: Satisfaction II | Duration: 20 minutes"));
		assertTrue(mc().renderFrame(283, 94).stream().anyMatch(line -> line.startsWith("tooltip at 283,94: Adrenaline") && line.contains("Level III")));

		// Shift-clicking menu slot 31 moves the five cookies from hotbar slot 0 to inventory slot
		// 9.
		screen.slotClicked(screen.getMenu().getSlot(31), true);
		assertEquals(5, player.getInventory().getItem(9).getCount());
		assertTrue(player.getInventory().getItem(0).isEmpty());
		// Picking up the slot-0 craving and shift-clicking slot 2 moves nothing: both cravings
		// stay put and nothing is left on the cursor.
		screen.slotClicked(screen.getMenu().getSlot(0), false);
		screen.slotClicked(screen.getMenu().getSlot(2), true);
		assertTrue(player.containerMenu.getCarried().isEmpty());
		assertEquals(List.of(entryAt(0), entryAt(2)), List.of(player.containerMenu.getSlot(0).getItem().getItem().toString(),
				player.containerMenu.getSlot(2).getItem().getItem().toString()));
		// Closing the screen puts the player back in the inventory menu.
		screen.onClose();
		assertNull(mc().screen);
		assertSame(player.inventoryMenu, player.containerMenu);
	}

	@Test
	void hudShowsPanelBarsSwitchesNotificationsOutlineAndFlash() throws Exception {
		start();
		AdrenalineManager.grantSatisfaction(player, 1, 0);
		ticks(1);
		List<String> frame = mc().renderFrame(0, 0);
		assertTrue(frame.containsAll(List.of(HUD + "386,178 size 37x54 from 91,21", HUD + "394,219 size 24x10 from 0,0",
				HUD + "394,208 size 24x10 from 0,0", HUD + "394,197 size 24x10 from 0,11", HUD + "396,221 size 20x6 from 25,1",
				HUD + "396,210 size 20x6 from 25,1", HUD + "381,220 size 6x8 from 82,1", "text \"V\" at 402,189")));
		assertTrue(frame.stream().anyMatch(line -> line.startsWith("blit cooking_makes_sense:textures/gui/overlay_wish.png") && line.contains(",24 size 28x28")));
		// No white flash on the arm before any activation.
		assertFalse(drawn(frame, "arm entity_translucent[minecraft:textures/misc/white.png]"));

		press("V");
		Thread.sleep(200);
		// 200 ms into the window the tap marker has moved from x 381 to 384.
		assertTrue(mc().renderFrame(0, 0).contains(HUD + "384,220 size 6x8 from 82,1"));
		Thread.sleep(650);
		// The empty press comes after the window, so the grouped tap goes through; the outline and
		// white flash on the player and arm appear.
		press();
		frame = mc().renderFrame(0, 0);
		assertTrue(drawn(frame, "blit cooking_makes_sense:textures/screens/adrenalin_outline.png at 0,0 size 427x240"));
		assertTrue(drawn(frame, "player entity_translucent[minecraft:textures/misc/white.png]"));
		assertTrue(drawn(frame, "arm entity_translucent[minecraft:textures/misc/white.png]"));
		Thread.sleep(550);
		// The player flash is gone 550 ms later.
		assertFalse(drawn(mc().renderFrame(0, 0), "player entity_translucent[minecraft:textures/misc/white.png]"));
	}

	/**
	 * No parent screen; throws if the mod or its factory is missing.
	 */
	private static void openSettings() {
		ModContainer mod = ModList.get().getModContainerById("cooking_makes_sense").orElseThrow();
		mc().setScreen(mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mod, null));
	}

	@Test
	void settingsScreenCyclesEachChoiceSavesItAndTheHudFollows() throws Exception {
		start();
		openSettings();
		assertTrue(mc().renderFrame(0, 0).containsAll(List.of("text \"[Adrenaline HUD: Right corner]\" at 123,66",
				"text \"[Wish Notification Side: Left corner]\" at 102,94", "text \"[Wish Notification Height: Top]\" at 120,122")));
		// Each click at x 213 cycles one setting, top to bottom, and the file is written straight
		// away.
		mc().screen.mouseClicked(213, 60, 0);
		mc().screen.mouseClicked(213, 88, 0);
		mc().screen.mouseClicked(213, 116, 0);
		String file = Files.readString(GAME.resolve("config/cooking_makes_sense_client.json")).replaceAll("\\s", "");
		assertEquals("{\"adrenalineSide\":\"LEFT_CORNER\",\"notificationSide\":\"RIGHT_CORNER\",\"notificationHeight\":\"MIDDLE\"}", file);
		// The bottom button closes the screen.
		mc().screen.mouseClicked(213, 210, 0);
		assertNull(mc().screen);
		ticks(1);
		List<String> frame = mc().renderFrame(0, 0);
		// The HUD follows at once: the panel moves to x 9 and the notification to the middle
		// height.
		assertTrue(frame.contains(HUD + "9,178 size 37x54 from 91,21"));
		assertTrue(frame.stream().anyMatch(line -> line.startsWith("blit cooking_makes_sense:textures/gui/overlay_wish.png") && line.contains(",106 size 28x28")));

		openSettings();
		// Cycles every setting again, the height twice, before the screen is dropped with
		// setScreen(null) instead of its button.
		for (int y : new int[] { 60, 88, 116, 116 })
			mc().screen.mouseClicked(213, y, 0);
		mc().setScreen(null);
	}

	@Test
	void clientAdrenalineDataClampsToCapacityAndCountsDown() {
		// Values past capacity are clamped: a satisfaction of 5 reads back as 2, and so does the
		// active level.
		AdrenalineClientData.apply(new SyncAdrenalinePayload(5, 1, 0b111, 0b011, 3, 1, 2, 1, 0b110, 0));
		assertEquals(List.of(2, 0b111, 2, 2, 0b110), List.of(AdrenalineClientData.satisfactionLevel(), AdrenalineClientData.readyMask(),
				AdrenalineClientData.activeLevel(), AdrenalineClientData.chargingBar(), AdrenalineClientData.queuedMask()));
		// One client tick runs out the synced Satisfaction: only bar 0 stays ready, and the
		// activation, charge and queue are dropped.
		AdrenalineClientData.tick();
		assertEquals(List.of(0, 0b001, 0, 0, -1, 0, 0), List.of(AdrenalineClientData.satisfactionLevel(), AdrenalineClientData.readyMask(),
				AdrenalineClientData.activeMask(), AdrenalineClientData.activeLevel(), AdrenalineClientData.chargingBar(),
				AdrenalineClientData.rechargeTicks(), AdrenalineClientData.queuedMask()));

		// With no Satisfaction, bars 1 and 2 leave every mask and the activation on bar 1 is
		// dropped.
		AdrenalineClientData.apply(new SyncAdrenalinePayload(0, 0, 0b110, 0b010, 1, 50, 1, 30, 0b110, 0));
		assertEquals(List.of(0, 0, 0, 0, -1, 0), List.of(AdrenalineClientData.readyMask(), AdrenalineClientData.activeMask(),
				AdrenalineClientData.activeLevel(), AdrenalineClientData.activeTicks(), AdrenalineClientData.chargingBar(),
				AdrenalineClientData.queuedMask()));
		AdrenalineClientData.apply(new SyncAdrenalinePayload(1, 100, 0, 0, 0, 0, 1, 1, 0, 0));
		// The client finishes the last charge tick of bar 1 on its own, so bar 1 is ready and
		// nothing is charging.
		AdrenalineClientData.tick();
		assertEquals(List.of(0b010, -1), List.of(AdrenalineClientData.readyMask(), AdrenalineClientData.chargingBar()));
	}

	@Test
	void tapsFurtherApartThanTheWindowGoSeparatelyAndAScreenDropsThem() throws Exception {
		start();
		AdrenalineManager.grantSatisfaction(player, 2, 0);
		// Taps 850 ms apart go separately; the second comes during the first activation and is
		// refused, so only bar 0 is spent.
		press("V");
		Thread.sleep(850);
		press("V");
		assertEquals(1, AdrenalineManager.getActiveLevel(player));
		assertEquals(0b110, data().getReadyBarMask());

		ticks(200);
		// A tap followed by opening a screen is thrown away, so after the window nothing
		// activates.
		press("V");
		press("O");
		mc().screen.onClose();
		Thread.sleep(850);
		press();
		assertEquals(0, AdrenalineManager.getActiveLevel(player));
	}

	private static <T> void roundTrip(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, T payload) {
		// The decoded payload must equal the original with no bytes left over, so each codec reads
		// exactly what it writes.
		RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
		codec.encode(buffer, payload);
		assertEquals(payload, codec.decode(buffer));
		assertFalse(buffer.isReadable());
	}

	@Test
	void everyPayloadSurvivesItsCodec() {
		roundTrip(SyncWishPayload.STREAM_CODEC, new SyncWishPayload("cooking_makes_sense:tropical_fish_soup", 2));
		// Includes -1 and Integer.MAX_VALUE to cover a negative and a large int.
		roundTrip(SyncAdrenalinePayload.STREAM_CODEC, new SyncAdrenalinePayload(2, 24000, 5, 2, 1, 200, -1, Integer.MAX_VALUE, 4, 3));
		roundTrip(WishNotificationPayload.STREAM_CODEC, new WishNotificationPayload("minecraft:bread", 1));
		roundTrip(WelcomeWishHintPayload.STREAM_CODEC, new WelcomeWishHintPayload());
		roundTrip(ActivateAdrenalinePayload.STREAM_CODEC, new ActivateAdrenalinePayload(3));
		roundTrip(OpenWishMenuPayload.STREAM_CODEC, new OpenWishMenuPayload());
	}
}
