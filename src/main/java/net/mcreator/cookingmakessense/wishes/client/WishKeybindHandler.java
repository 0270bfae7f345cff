/*
 * Polls two key mappings on every client tick. The open-wishes key asks the server for the wish
 * menu. Each adrenaline tap inside an 0.8-second window adds one more ready bar to a pending
 * selection shown on the HUD, up to the number of ready bars and at most 3. Once a window passes
 * with no new tap, the count goes to the server with a big-button sound and animation.
 */
package net.mcreator.cookingmakessense.wishes.client;

import net.mcreator.cookingmakessense.wishes.WishSoundRegistration;
import net.mcreator.cookingmakessense.wishes.network.ActivateAdrenalinePayload;
import net.mcreator.cookingmakessense.wishes.network.OpenWishMenuPayload;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "cooking_makes_sense", bus = EventBusSubscriber.Bus.GAME, value = { Dist.CLIENT })
public final class WishKeybindHandler {
	// 0.8 seconds between taps, measured with System.nanoTime.
	private static final long TAP_WINDOW_NANOS = 800_000_000L;
	// Number of bars picked so far, the bits of those bars, and when the last counted tap
	// happened.
	private static int pending;
	private static int pendingMask;
	private static long lastPress;

	private WishKeybindHandler() {
	}

	@SubscribeEvent
	public static void onClientTick(ClientTickEvent.Post event) {
		Minecraft minecraft = Minecraft.getInstance();
		while (WishKeybinds.OPEN_WISHES.consumeClick()) {
			if (minecraft.player != null && minecraft.screen == null)
				PacketDistributor.sendToServer(new OpenWishMenuPayload());
		}
		while (WishKeybinds.USE_ADRENALINE.consumeClick()) {
			// With no player or with a screen open, a tap cancels any selection instead of
			// counting.
			if (minecraft.player == null || minecraft.screen != null) {
				clearPending();
				continue;
			}
			long now = System.nanoTime();
			// A tap after the window first sends the old selection, so it starts a new one.
			if (pending > 0 && now - lastPress >= TAP_WINDOW_NANOS)
				sendPendingActivation();

			// While an adrenaline level is active, no bar counts as ready.
			int readyMask = AdrenalineClientData.activeLevel() > 0 ? 0 : AdrenalineClientData.readyMask();
			int maxReady = Math.min(3, Integer.bitCount(readyMask));
			if (maxReady == 0) {
				// With nothing ready and nothing pending, a single activation is still sent, so
				// the server decides the result.
				if (pending == 0)
					PacketDistributor.sendToServer(new ActivateAdrenalinePayload(1));
				continue;
			}
			// Taps beyond the ready count are ignored and do not restart the window.
			if (pending >= maxReady)
				continue;
			pending++;
			pendingMask = selectReadyBars(readyMask, pending);
			lastPress = now;
			AdrenalineHud.setPendingSwitchMask(pendingMask);
			playSmallSwitchSound(minecraft);
		}
		// The window is also checked on ticks without a tap, so a selection is sent about 0.8 s
		// after the last tap.
		if (minecraft.player == null || minecraft.screen != null) {
			clearPending();
		} else {
			if (pending > 0) {
				long now = System.nanoTime();
				if (now - lastPress >= TAP_WINDOW_NANOS)
					sendPendingActivation();
			}
		}
		AdrenalineClientData.tick();
	}

	// Picks the lowest-numbered ready bars; e.g. readyMask 0b101 with count 1 gives 0b001, and
	// with count 2 gives 0b101.
	private static int selectReadyBars(int readyMask, int count) {
		int selected = 0;
		for (int bar = 0; bar < 3 && Integer.bitCount(selected) < count; bar++) {
			int bit = 1 << bar;
			if ((readyMask & bit) != 0)
				selected |= bit;
		}
		return selected;
	}

	private static void sendPendingActivation() {
		if (pending <= 0)
			return;
		// Only the count is sent; the mask is just for the HUD display.
		PacketDistributor.sendToServer(new ActivateAdrenalinePayload(pending));
		pending = 0;
		pendingMask = 0;
		AdrenalineHud.setPendingSwitchMask(0);
		Minecraft minecraft = Minecraft.getInstance();
		minecraft.getSoundManager().play(SimpleSoundInstance.forUI(WishSoundRegistration.bigButtonSound(), 1F));
		AdrenalineHud.animateBigButtonPress();
	}

	private static void clearPending() {
		pending = 0;
		pendingMask = 0;
		AdrenalineHud.setPendingSwitchMask(0);
	}

	private static void playSmallSwitchSound(Minecraft minecraft) {
		minecraft.getSoundManager().play(SimpleSoundInstance.forUI(WishSoundRegistration.smallButtonSound(), 1F));
	}
}
