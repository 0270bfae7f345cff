/*
 * Shows queued item notifications on the HUD one at a time. enqueue turns an item id and a
 * difficulty into a pending entry. render runs after each GUI frame: it takes the next entry,
 * slides its frame in from off-screen, holds it, then slides it back out. Timing compares
 * System.nanoTime with the start time of the current entry, so each cycle runs on wall-clock time
 * rather than frame count. The queue, the current entry and its start time are static state shared
 * by both entry points.
 */
package net.mcreator.cookingmakessense.wishes.client;

import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

@EventBusSubscriber(modid = "cooking_makes_sense", bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
public final class WishNotificationHud {
	private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("cooking_makes_sense", "textures/gui/overlay_wish.png");
	private static final int TEXTURE_SIZE = 64;
	private static final int FRAME_SIZE = 28;
	private static final int EASY_FRAME_Y = 0;
	/**
	 * The hard frame starts at row 29 of the 64×64 texture, one row below the end of the 28-pixel
	 * easy frame that starts at row 0.
	 */
	private static final int HARD_FRAME_Y = 29;

	public static final int FRAME_LEFT_MARGIN = 5;
	public static final int FRAME_TOP_MARGIN = 24;
	public static final int FRAME_OFFSET_X = 0;
	public static final int FRAME_OFFSET_Y = 0;
	public static final int ITEM_OFFSET_X = 6;
	public static final int ITEM_OFFSET_Y = 6;

	/**
	 * The phases are a 0.5 s slide in, a 1.5 s hold and a 0.5 s slide out, so each notification
	 * lasts 2.5 s in total.
	 */
	private static final long SLIDE_IN_NANOS = 500_000_000L;
	private static final long DISPLAY_NANOS = 1_500_000_000L;
	private static final long SLIDE_OUT_NANOS = 500_000_000L;
	private static final Queue<WishNotification> PENDING = new ArrayDeque<>();
	private static WishNotification current;
	private static long currentStartedAt;

	private WishNotificationHud() {
	}

	public static void enqueue(String itemId, int difficulty) {
		try {
			ResourceLocation id = ResourceLocation.parse(itemId);
			// Ids that are unknown to the item registry are dropped without queuing anything.
			if (!BuiltInRegistries.ITEM.containsKey(id)) return;
			ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(id));
			// Only difficulty 2 gets the hard frame, and every other value gets the easy one.
			// Empty stacks are never queued.
			if (!stack.isEmpty()) PENDING.add(new WishNotification(stack, difficulty == 2));
		} catch (RuntimeException ignored) {
			// Malformed ids are ignored.
		}
	}

	@SubscribeEvent
	public static void render(RenderGuiEvent.Post event) {
		Minecraft minecraft = Minecraft.getInstance();
		// While the HUD is hidden nothing new starts. The current entry's clock keeps running, so
		// it may already have expired when the HUD shows again.
		if (minecraft.player == null || minecraft.level == null || minecraft.options.hideGui || minecraft.player.isSpectator()) return;

		long now = System.nanoTime();
		beginNextIfNeeded(now);
		if (current == null) return;

		long elapsed = now - currentStartedAt;
		long totalDuration = SLIDE_IN_NANOS + DISPLAY_NANOS + SLIDE_OUT_NANOS;
		// When a cycle ends, the next queued entry starts in the same frame. Resetting elapsed to
		// 0 makes it begin fully hidden.
		if (elapsed >= totalDuration) {
			current = null;
			beginNextIfNeeded(now);
			if (current == null) return;
			elapsed = 0L;
		}

		int screenWidth = minecraft.getWindow().getGuiScaledWidth();
		boolean left = ClientHudConfig.notificationSide() == ClientHudConfig.Side.LEFT_CORNER;
		// On the right side of a 320-wide scaled screen this gives 320 - 28 - 5 - 0 = 287.
		int targetX = left ? FRAME_LEFT_MARGIN : screenWidth - FRAME_SIZE - FRAME_LEFT_MARGIN - FRAME_OFFSET_X;
		int y = switch (ClientHudConfig.notificationHeight()) {
			case TOP -> FRAME_TOP_MARGIN;
			// MIDDLE centres the frame but never places it above the top margin; with a height of
			// 240 it gives (240 - 28) / 2 = 106.
			case MIDDLE -> Math.max(FRAME_TOP_MARGIN, (minecraft.getWindow().getGuiScaledHeight() - FRAME_SIZE) / 2);
			case BOTTOM -> minecraft.getWindow().getGuiScaledHeight() - FRAME_SIZE - FRAME_TOP_MARGIN;
		} + FRAME_OFFSET_Y;
		// The hidden position is one pixel past the chosen screen edge, so the frame is fully out
		// of view at the start and end of the animation.
		float hiddenX = left ? -FRAME_SIZE - 1.0F : screenWidth + 1.0F;
		float animatedX;
		if (elapsed < SLIDE_IN_NANOS) {
			// This is a cubic ease-out: at 250 ms, t = 0.5 gives 1 - 0.125 = 0.875 of the way to
			// targetX.
			float t = easeOut(elapsed / (float) SLIDE_IN_NANOS);
			animatedX = hiddenX + (targetX - hiddenX) * t;
		} else if (elapsed < SLIDE_IN_NANOS + DISPLAY_NANOS) {
			animatedX = targetX;
		} else {
			float t = easeIn((elapsed - SLIDE_IN_NANOS - DISPLAY_NANOS) / (float) SLIDE_OUT_NANOS);
			animatedX = targetX + (hiddenX - targetX) * t;
		}

		int x = Math.round(animatedX);
		int frameY = current.hard() ? HARD_FRAME_Y : EASY_FRAME_Y;
		GuiGraphics guiGraphics = event.getGuiGraphics();
		// Copies a 28×28 region at column 0 and row frameY of the 64×64 texture. The item is then
		// drawn 6 pixels in from the frame's corner.
		guiGraphics.blit(TEXTURE, x, y, 0, 0.0F, frameY, FRAME_SIZE, FRAME_SIZE, TEXTURE_SIZE, TEXTURE_SIZE);
		guiGraphics.renderItem(current.item(), x + ITEM_OFFSET_X, y + ITEM_OFFSET_Y);
	}

	private static void beginNextIfNeeded(long now) {
		if (current == null && !PENDING.isEmpty()) {
			current = PENDING.remove();
			currentStartedAt = now;
		}
	}

	private static float easeOut(float t) {
		// Clamping keeps the curve within 0 to 1, even if elapsed goes past the end of a phase.
		float clamped = Math.max(0.0F, Math.min(1.0F, t));
		float inverse = 1.0F - clamped;
		return 1.0F - inverse * inverse * inverse;
	}

	private static float easeIn(float t) {
		float clamped = Math.max(0.0F, Math.min(1.0F, t));
		return clamped * clamped * clamped;
	}

	private record WishNotification(ItemStack item, boolean hard) {
	}
}
