/*
 * Draws the adrenaline panel in a bottom corner of the screen after the vanilla GUI, reading the
 * bar state from AdrenalineClientData every frame. The panel stacks three bars, with bar 0 at the
 * bottom. Each bar has a container showing whether it is locked or unlocked, and a fill frame
 * chosen from its ready, active or recharging state. The small switch buttons beside the bars and
 * the big button above the panel animate on nanosecond time. setPendingSwitchMask and
 * animateBigButtonPress only record targets and start times, and render eases toward them. Parts
 * are drawn back to front, so the order of blits decides what overlaps what.
 */
package net.mcreator.cookingmakessense.wishes.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

@EventBusSubscriber(modid = "cooking_makes_sense", bus = EventBusSubscriber.Bus.GAME, value = Dist.CLIENT)
public final class AdrenalineHud {
	private static final ResourceLocation TEXTURE = ResourceLocation.fromNamespaceAndPath("cooking_makes_sense",
			"textures/gui/adrenalin_hud.png");
	private static final int TEXTURE_WIDTH = 128;
	private static final int TEXTURE_HEIGHT = 128;
	private static final int BAR_WIDTH = 24;
	private static final int BAR_HEIGHT = 10;
	private static final int FILL_WIDTH = 20;
	private static final int FILL_HEIGHT = 6;
	private static final int BAR_COUNT = 3;
	private static final int BAR_GAP = 1;
	private static final int FRAME_COUNT = 20;
	/**
	 * These are the full active and recharge spans the fill animation assumes; each of the 20
	 * frames covers 10 active ticks or 60 recharge ticks.
	 */
	private static final int ACTIVE_TICKS = 200;
	private static final int RECHARGE_TICKS = 1200;
	private static final int ACTIVE_TICKS_PER_FRAME = ACTIVE_TICKS / FRAME_COUNT;
	private static final int RECHARGE_TICKS_PER_FRAME = RECHARGE_TICKS / FRAME_COUNT;
	private static final int TOP_BACKGROUND_TEXTURE_X = 98;
	private static final int TOP_BACKGROUND_TEXTURE_Y = 15;
	private static final int TOP_BACKGROUND_WIDTH = 23;
	private static final int TOP_BACKGROUND_HEIGHT = 5;
	private static final int TOP_BACKGROUND_OFFSET_Y = BAR_HEIGHT - 5;
	private static final int PANEL_TEXTURE_X = 91;
	private static final int PANEL_TEXTURE_Y = 21;
	private static final int PANEL_WIDTH = 37;
	private static final int PANEL_HEIGHT = 54;
	private static final int PANEL_RIGHT_MARGIN = 4;
	private static final int PANEL_LEFT_MARGIN = 9;
	private static final int PANEL_BOTTOM_MARGIN = 8;
	private static final int BAR_LEFT_INSET = 8;
	private static final int BAR_TOP_INSET = 19;
	private static final int SMALL_BUTTON_TEXTURE_X = 82;
	private static final int SMALL_BUTTON_TEXTURE_Y = 1;
	private static final int SMALL_BUTTON_WIDTH = 6;
	private static final int SMALL_BUTTON_HEIGHT = 8;
	private static final int SMALL_BUTTON_VERTICAL_GAP = 3;
	private static final int SMALL_BUTTON_GAP_TO_BAR = 1;
	private static final int SMALL_BUTTON_POSITION_OFFSET_X = -6;
	private static final int SMALL_BUTTON_POSITION_OFFSET_Y = 0;
	private static final int SMALL_BUTTON_PRESS_X = 3;
	private static final int BIG_BUTTON_TEXTURE_X = 98;
	private static final int BIG_BUTTON_TEXTURE_Y = 1;
	private static final int BIG_BUTTON_WIDTH = 23;
	private static final int BIG_BUTTON_HEIGHT = 12;
	private static final int BIG_BUTTON_GAP_ABOVE_PANEL = 3;
	private static final int BIG_BUTTON_POSITION_OFFSET_Y = BIG_BUTTON_HEIGHT;
	private static final int BIG_BUTTON_PRESS_Y = 3;
	private static final int KEY_GAP = 3;
	private static final int BUTTON_POSITION_OFFSET_Y = 1;
	private static final long BUTTON_ANIMATION_NANOS = 130_000_000L;
	private static final long BIG_BUTTON_HALF_PRESS_NANOS = 120_000_000L;
	/**
	 * Per-bar animation state for the switch buttons. A start time of 0 means the bar has never
	 * animated and sits at its target.
	 */
	private static final float[] switchFrom = new float[BAR_COUNT];
	private static final float[] switchTarget = new float[BAR_COUNT];
	private static final long[] switchTransitionStart = new long[BAR_COUNT];
	/**
	 * Zero until the first press; no press offset is applied while it is zero.
	 */
	private static long bigButtonPressStart;

	private AdrenalineHud() {
	}

	@SubscribeEvent
	public static void render(RenderGuiEvent.Post event) {
		Minecraft minecraft = Minecraft.getInstance();
		if (minecraft.player == null || minecraft.level == null || minecraft.screen != null
				|| minecraft.options.hideGui || minecraft.player.isSpectator())
			return;

		GuiGraphics graphics = event.getGuiGraphics();
		int screenWidth = minecraft.getWindow().getGuiScaledWidth();
		int screenHeight = minecraft.getWindow().getGuiScaledHeight();
		boolean rightSide = ClientHudConfig.adrenalineSide() == ClientHudConfig.Side.RIGHT_CORNER;
		// For example, on a screen 427 scaled pixels wide, the right-side panel starts at x 386
		// (427 - 37 - 4).
		int panelX = rightSide ? screenWidth - PANEL_WIDTH - PANEL_RIGHT_MARGIN : PANEL_LEFT_MARGIN;
		int panelY = screenHeight - PANEL_HEIGHT - PANEL_BOTTOM_MARGIN;
		int barX = panelX + BAR_LEFT_INSET;
		long now = System.nanoTime();
		int bigButtonX = panelX + (PANEL_WIDTH - BIG_BUTTON_WIDTH) / 2;
		graphics.blit(TEXTURE, bigButtonX, panelY - TOP_BACKGROUND_HEIGHT + TOP_BACKGROUND_OFFSET_Y, 0,
				TOP_BACKGROUND_TEXTURE_X, TOP_BACKGROUND_TEXTURE_Y, TOP_BACKGROUND_WIDTH, TOP_BACKGROUND_HEIGHT,
				TEXTURE_WIDTH, TEXTURE_HEIGHT);
		// The buttons are drawn before the panel so that the panel texture is layered over them.
		drawButtons(graphics, panelX, panelY, barX, now);

		graphics.blit(TEXTURE, panelX, panelY, 0, PANEL_TEXTURE_X, PANEL_TEXTURE_Y, PANEL_WIDTH, PANEL_HEIGHT,
				TEXTURE_WIDTH, TEXTURE_HEIGHT);

		int satisfaction = AdrenalineClientData.satisfactionLevel();
		for (int bar = 0; bar < BAR_COUNT; bar++) {
			int y = barY(panelY, bar);
			boolean unlocked = bar <= satisfaction;
			// Unlocked bars use the container at texture row 0, and locked bars use the one at row
			// 11.
			int containerSourceY = unlocked ? 0 : 11;
			graphics.blit(TEXTURE, barX, y, 0, 0.0F, containerSourceY, BAR_WIDTH, BAR_HEIGHT, TEXTURE_WIDTH,
					TEXTURE_HEIGHT);
		}

		for (int bar = 0; bar < BAR_COUNT; bar++) {
			boolean unlocked = bar <= satisfaction;
			if (!unlocked)
				continue;
			int frame = getFillFrame(bar);
			if (frame < 0)
				continue;
			int y = barY(panelY, bar);
			int sourceX = frame < 18 ? 25 : 46;
			// Frames 0 to 17 run down the column at x 25 in 7-pixel steps. Frames 18 and 19
			// continue in the column at x 46, so frame 19 is read from (46, 8).
			int sourceY = frame < 18 ? 1 + frame * 7 : 1 + (frame - 18) * 7;
			graphics.blit(TEXTURE, barX + 2, y + 2, 0, sourceX, sourceY, FILL_WIDTH, FILL_HEIGHT, TEXTURE_WIDTH,
					TEXTURE_HEIGHT);
		}

		drawKeyLabel(graphics, minecraft, panelY, barX);
	}

	private static void drawButtons(GuiGraphics graphics, int panelX, int panelY, int barX, long now) {
		// Sits two button widths plus the 1-pixel gap left of the bar, which is barX - 13.
		int switchX = barX - SMALL_BUTTON_WIDTH - SMALL_BUTTON_GAP_TO_BAR - SMALL_BUTTON_WIDTH;
		int topBarY = barY(panelY, BAR_COUNT - 1);
		int topButtonY = topBarY + (BAR_HEIGHT - SMALL_BUTTON_HEIGHT) / 2;
		for (int bar = 0; bar < BAR_COUNT; bar++) {
			float progress = switchProgress(bar, now);
			int pressedOffset = Math.round(progress * SMALL_BUTTON_PRESS_X);
			// Buttons step 11 pixels per bar, the same as the bars (10 high plus a gap of 1), so
			// each button stays level with its bar.
			int y = topButtonY + SMALL_BUTTON_POSITION_OFFSET_Y
					+ (BAR_COUNT - 1 - bar) * (SMALL_BUTTON_HEIGHT + SMALL_BUTTON_VERTICAL_GAP);
			graphics.blit(TEXTURE, switchX + pressedOffset, y, 0, SMALL_BUTTON_TEXTURE_X, SMALL_BUTTON_TEXTURE_Y,
					SMALL_BUTTON_WIDTH, SMALL_BUTTON_HEIGHT, TEXTURE_WIDTH, TEXTURE_HEIGHT);
		}

		int bigButtonOffset = bigButtonPressOffset(now);
		int bigButtonX = panelX + (PANEL_WIDTH - BIG_BUTTON_WIDTH) / 2;
		// The height and its offset cancel, leaving panelY - 2 plus the press offset.
		int bigButtonY = panelY - BIG_BUTTON_GAP_ABOVE_PANEL - BIG_BUTTON_HEIGHT + BIG_BUTTON_POSITION_OFFSET_Y
				+ BUTTON_POSITION_OFFSET_Y + bigButtonOffset;
		graphics.blit(TEXTURE, bigButtonX, bigButtonY, 0, BIG_BUTTON_TEXTURE_X, BIG_BUTTON_TEXTURE_Y, BIG_BUTTON_WIDTH,
				BIG_BUTTON_HEIGHT, TEXTURE_WIDTH, TEXTURE_HEIGHT);
	}

	private static void drawKeyLabel(GuiGraphics graphics, Minecraft minecraft, int panelY, int barX) {
		String keyName = WishKeybinds.USE_ADRENALINE.getTranslatedKeyMessage().getString();
		// At least 8 wide, with 1 pixel of padding on each side. The width is used only to centre
		// the text over the top bar.
		int keyWidth = Math.max(8, minecraft.font.width(keyName) + 2);
		int keyX = barX + (BAR_WIDTH - keyWidth) / 2;
		int barY = barY(panelY, BAR_COUNT - 1);
		// With a line height of 9, this puts the label 8 pixels above the top bar (-9 - 3 + 4).
		int keyY = barY - minecraft.font.lineHeight - KEY_GAP + minecraft.font.lineHeight / 2;
		graphics.drawString(minecraft.font, keyName, keyX, keyY, 0xFFFFFFFF);
	}

	private static int barY(int panelY, int bar) {
		// Bars stack upward in 11-pixel steps: bar 2 sits at panelY + 19 and bar 0 at panelY + 41.
		return panelY + BAR_TOP_INSET + (BAR_COUNT - 1 - bar) * (BAR_HEIGHT + BAR_GAP);
	}

	public static void setPendingSwitchMask(int mask) {
		long now = System.nanoTime();
		for (int bar = 0; bar < BAR_COUNT; bar++) {
			// Starting from the current eased position rather than the old target keeps a button
			// from jumping when it is retargeted mid-animation.
			float current = switchProgress(bar, now);
			switchFrom[bar] = current;
			switchTarget[bar] = (mask & 1 << bar) != 0 ? 1.0F : 0.0F;
			switchTransitionStart[bar] = now;
		}
	}

	public static void animateBigButtonPress() {
		bigButtonPressStart = System.nanoTime();
	}

	private static float switchProgress(int bar, long now) {
		long start = switchTransitionStart[bar];
		if (start == 0L)
			return switchTarget[bar];
		float t = Math.min(1.0F, (now - start) / (float) BUTTON_ANIMATION_NANOS);
		// Smoothstep easing over 130 ms; halfway through, at 65 ms, both t and eased are 0.5.
		float eased = t * t * (3.0F - 2.0F * t);
		return switchFrom[bar] + (switchTarget[bar] - switchFrom[bar]) * eased;
	}

	private static int bigButtonPressOffset(long now) {
		if (bigButtonPressStart == 0L)
			return 0;
		long elapsed = now - bigButtonPressStart;
		// The press runs 120 ms down and 120 ms back up, and there is no offset outside that 240
		// ms window.
		if (elapsed <= 0L || elapsed >= BIG_BUTTON_HALF_PRESS_NANOS * 2)
			return 0;
		float t;
		if (elapsed <= BIG_BUTTON_HALF_PRESS_NANOS)
			t = elapsed / (float) BIG_BUTTON_HALF_PRESS_NANOS;
		else
			t = 1.0F - (elapsed - BIG_BUTTON_HALF_PRESS_NANOS) / (float) BIG_BUTTON_HALF_PRESS_NANOS;
		float eased = t * t * (3.0F - 2.0F * t);
		// At 60 ms t is 0.5, so the button drops round(1.5) = 2 pixels; at 120 ms it reaches the
		// full 3.
		return Math.round(BIG_BUTTON_PRESS_Y * eased);
	}

	private static int getFillFrame(int bar) {
		int bit = 1 << bar;
		// The checks run in the order ready, active, charging, so a ready bit takes precedence
		// over any other state for the same bar.
		if ((AdrenalineClientData.readyMask() & bit) != 0)
			return 0;
		if ((AdrenalineClientData.activeMask() & bit) != 0 && AdrenalineClientData.activeLevel() > 0) {
			int elapsed = ACTIVE_TICKS - AdrenalineClientData.activeTicks();
			// The frame climbs as the active time drains: 155 ticks left gives 45 elapsed and
			// frame 4. Counts above 200 clamp to frame 0.
			return clampFrame(elapsed / ACTIVE_TICKS_PER_FRAME);
		}
		if (AdrenalineClientData.chargingBar() == bar) {
			int elapsed = RECHARGE_TICKS - AdrenalineClientData.rechargeTicks();
			int completedFrames = elapsed / RECHARGE_TICKS_PER_FRAME;
			// No fill is drawn until a full 60 ticks of recharge have passed. After that the frame
			// falls toward 0; for example, 1000 ticks left means 3 completed frames and frame 17.
			if (completedFrames <= 0)
				return -1;
			return clampFrame(FRAME_COUNT - completedFrames);
		}
		return -1;
	}

	private static int clampFrame(int frame) {
		return Math.max(0, Math.min(FRAME_COUNT - 1, frame));
	}
}
