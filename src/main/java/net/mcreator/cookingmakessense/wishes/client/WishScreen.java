/*
 * Client screen for the wish menu. It draws one background texture and overlays a countdown on
 * each wish slot that is empty and still cooling down. It also replaces the default tooltip with
 * its own hover handling. renderCustomTooltip runs after super.render, so its tooltips draw above
 * the rest of the GUI. It checks the hovered item first, then a fixed list of WishGuiLayout
 * regions in order, and stops at the first match. Cooldowns are read from the menu, while all
 * effect text is built from numbers written into this class.
 */
package net.mcreator.cookingmakessense.wishes.client;

import java.util.ArrayList;
import java.util.List;

import net.mcreator.cookingmakessense.wishes.WishData;
import net.mcreator.cookingmakessense.wishes.WishDifficulty;
import net.mcreator.cookingmakessense.wishes.menu.WishMenu;
import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class WishScreen extends AbstractContainerScreen<WishMenu> {
	private static final ResourceLocation WISHES_GUI =
			ResourceLocation.fromNamespaceAndPath("cooking_makes_sense", "textures/gui/wishes_gui.png");

	public WishScreen(WishMenu menu, Inventory inventory, Component title) {
		super(menu, inventory, title);
		// The base class uses imageWidth and imageHeight to centre the screen and work out leftPos
		// and topPos.
		this.imageWidth = WishGuiLayout.GUI_WIDTH;
		this.imageHeight = WishGuiLayout.GUI_HEIGHT;
		// These label positions have no effect, because renderLabels draws nothing.
		this.titleLabelX = 0;
		this.titleLabelY = 0;
		this.inventoryLabelX = 0;
		this.inventoryLabelY = 0;
	}

	@Override
	protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
		// Draws the whole texture at 1:1, since the texture size passed in is the same as the GUI
		// size.
		guiGraphics.blit(WISHES_GUI, leftPos, topPos, 0f, 0f,
				imageWidth, imageHeight, imageWidth, imageHeight);
	}

	@Override
	public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.render(guiGraphics, mouseX, mouseY, partialTick);
		// Timers and the tooltip are drawn after super.render, so they appear above the slots and
		// items.
		renderEmptySlotTimers(guiGraphics);
		renderCustomTooltip(guiGraphics, mouseX, mouseY);
	}

	private void renderEmptySlotTimers(GuiGraphics guiGraphics) {
		for (int slot = 0; slot < WishData.WISH_SLOT_COUNT; slot++) {
			int seconds = menu.getCooldownSeconds(slot);
			// A slot that holds an item shows no timer, even if its cooldown is positive.
			if (seconds > 0 && !menu.getSlot(slot).hasItem()) {
				guiGraphics.drawCenteredString(font, Component.literal(formatTimer(seconds)),
						leftPos + WishGuiLayout.wishX(slot) + WishGuiLayout.TIMER_TEXT_OFFSET_X,
						topPos + WishGuiLayout.wishY(slot) + WishGuiLayout.TIMER_TEXT_OFFSET_Y, 0xFFFFFFFF);
			}
		}
	}

	private String formatTimer(int seconds) {
		// Up to 60 s shows seconds. Up to an hour shows minutes rounded up, so 61 s gives (61 +
		// 59) / 60 = 2m. Beyond that it shows whole hours rounded down plus "+", so 7199 s gives
		// 1h+.
		if (seconds <= 60) return seconds + "s";
		if (seconds <= 3600) return ((seconds + 59) / 60) + "m";
		return (seconds / 3600) + "h+";
	}

	private String formatTooltipDuration(int seconds) {
		// Only zero or negative values differ from formatTimer: they read "now". formatTimer never
		// gets such values, because timers are drawn only for positive seconds.
		if (seconds <= 0) return "now";
		if (seconds <= 60) return seconds + "s";
		if (seconds <= 3600) return ((seconds + 59) / 60) + "m";
		return (seconds / 3600) + "h+";
	}

	@Override
	protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
	}

	@Override
	protected void renderTooltip(GuiGraphics guiGraphics, int x, int y) {
		// Disabled; custom tooltip rendering is performed after all GUI layers.
	}

	private void renderCustomTooltip(GuiGraphics guiGraphics, int mouseX, int mouseY) {
		// A hovered slot holding an item takes priority over every hover region.
		if (hoveredSlot != null && hoveredSlot.hasItem()) {
			guiGraphics.renderTooltip(font, hoveredSlot.getItem(), mouseX, mouseY);
			return;
		}
		// Regions are tested in this order and the first hit returns, so where regions overlap the
		// earlier one decides.
		if (isMouseOver(mouseX, mouseY, WishGuiLayout.EASY_TIMER_HELP_X, WishGuiLayout.EASY_TIMER_HELP_Y,
				WishGuiLayout.TIMER_HELP_WIDTH, WishGuiLayout.TIMER_HELP_HEIGHT)) {
			renderTimerTooltip(guiGraphics, WishDifficulty.NORMAL, mouseX, mouseY);
			return;
		}
		if (isMouseOver(mouseX, mouseY, WishGuiLayout.HARD_TIMER_HELP_X, WishGuiLayout.HARD_TIMER_HELP_Y,
				WishGuiLayout.TIMER_HELP_WIDTH, WishGuiLayout.TIMER_HELP_HEIGHT)) {
			renderTimerTooltip(guiGraphics, WishDifficulty.HARD, mouseX, mouseY);
			return;
		}
		if (isMouseOver(mouseX, mouseY, WishGuiLayout.EASY_SATISFACTION_X, WishGuiLayout.EASY_SATISFACTION_Y,
				WishGuiLayout.SATISFACTION_HOVER_WIDTH, WishGuiLayout.SATISFACTION_HOVER_HEIGHT)) {
			renderEffectTooltip(guiGraphics, createSatisfactionTooltip(1), mouseX, mouseY);
			return;
		}
		if (isMouseOver(mouseX, mouseY, WishGuiLayout.EASY_HUNGER_HELP_X, WishGuiLayout.EASY_HUNGER_HELP_Y,
				WishGuiLayout.HUNGER_HELP_WIDTH, WishGuiLayout.HUNGER_HELP_HEIGHT)) {
			renderEffectTooltip(guiGraphics, createHungerTooltip(1), mouseX, mouseY);
			return;
		}
		if (isMouseOver(mouseX, mouseY, WishGuiLayout.EASY_ADRENALINE_PANEL_X, WishGuiLayout.EASY_ADRENALINE_PANEL_Y,
				WishGuiLayout.ADRENALINE_PANEL_HOVER_WIDTH, WishGuiLayout.ADRENALINE_PANEL_HOVER_HEIGHT)) {
			renderEffectTooltip(guiGraphics, createAdrenalineCountTooltip(2), mouseX, mouseY);
			return;
		}
		if (isMouseOver(mouseX, mouseY, WishGuiLayout.EASY_ADRENALINE_HELP_X, WishGuiLayout.EASY_ADRENALINE_HELP_Y,
				WishGuiLayout.ADRENALINE_HELP_WIDTH, WishGuiLayout.ADRENALINE_HELP_HEIGHT)) {
			renderEffectTooltip(guiGraphics, createAdrenalineTooltip(1, 2), mouseX, mouseY);
			return;
		}
		if (isMouseOver(mouseX, mouseY, WishGuiLayout.HARD_SATISFACTION_X, WishGuiLayout.HARD_SATISFACTION_Y,
				WishGuiLayout.SATISFACTION_HOVER_WIDTH, WishGuiLayout.SATISFACTION_HOVER_HEIGHT)) {
			renderEffectTooltip(guiGraphics, createSatisfactionTooltip(2), mouseX, mouseY);
			return;
		}
		if (isMouseOver(mouseX, mouseY, WishGuiLayout.HARD_HUNGER_HELP_X, WishGuiLayout.HARD_HUNGER_HELP_Y,
				WishGuiLayout.HUNGER_HELP_WIDTH, WishGuiLayout.HUNGER_HELP_HEIGHT)) {
			renderEffectTooltip(guiGraphics, createHungerTooltip(2), mouseX, mouseY);
			return;
		}
		if (isMouseOver(mouseX, mouseY, WishGuiLayout.HARD_ADRENALINE_PANEL_X, WishGuiLayout.HARD_ADRENALINE_PANEL_Y,
				WishGuiLayout.ADRENALINE_PANEL_HOVER_WIDTH, WishGuiLayout.ADRENALINE_PANEL_HOVER_HEIGHT)) {
			renderEffectTooltip(guiGraphics, createAdrenalineCountTooltip(3), mouseX, mouseY);
			return;
		}
		if (isMouseOver(mouseX, mouseY, WishGuiLayout.HARD_ADRENALINE_HELP_X, WishGuiLayout.HARD_ADRENALINE_HELP_Y,
				WishGuiLayout.ADRENALINE_HELP_WIDTH, WishGuiLayout.ADRENALINE_HELP_HEIGHT)) {
			renderEffectTooltip(guiGraphics, createAdrenalineTooltip(3, 3), mouseX, mouseY);
		}
	}

	private List<Component> createSatisfactionTooltip(int row) {
		return List.of(
				Component.literal("Satisfaction " + (row == 1 ? "I" : "II")).withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD),
				Component.literal("Duration: " + (row == 1 ? 10 : 20) + " minutes").withStyle(ChatFormatting.AQUA)
		);
	}

	private List<Component> createHungerTooltip(int row) {
		// Row 1 shows 20% and any other row shows 40%.
		int percent = row == 1 ? 20 : 40;
		return List.of(Component.literal("Hunger drain reduced by " + percent + "%").withStyle(ChatFormatting.GREEN, ChatFormatting.BOLD));
	}

	private List<Component> createAdrenalineCountTooltip(int bars) {
		return List.of(Component.literal(bars + " Adrenaline Bars").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
	}

	/**
	 * Adds three header lines, then one detail block for each level from levelFloor to
	 * levelCeiling inclusive. Levels must lie between 1 and 3, because the detail method indexes a
	 * three-entry numeral array.
	 */
	private List<Component> createAdrenalineTooltip(int levelFloor, int levelCeiling) {
		List<Component> lines = new ArrayList<>();
		lines.add(Component.literal("Adrenaline").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
		lines.add(Component.literal("Each activation lasts 10 seconds").withStyle(ChatFormatting.LIGHT_PURPLE));
		lines.add(Component.literal("Each adrenaline bar recharges in 1 minute").withStyle(ChatFormatting.YELLOW));
		for (int level = levelFloor; level <= levelCeiling; level++) {
			addAdrenalineLevelDetail(lines, level);
		}
		return lines;
	}

	private void addAdrenalineLevelDetail(List<Component> lines, int level) {
		String[] roman = {"I", "II", "III"};
		// Level 1 gives +2 damage and +5% speed, level 2 gives +4 and +10%, and any other level
		// gives +5 and +20%. Haste is level × 10, so 10, 20 or 30%.
		int damageBonus = level == 1 ? 2 : level == 2 ? 4 : 5;
		int speedBonus = level == 1 ? 5 : level == 2 ? 10 : 20;
		lines.add(Component.literal("Level " + roman[level - 1]).withStyle(ChatFormatting.BLUE, ChatFormatting.BOLD));
		lines.add(Component.literal("Speed +" + speedBonus + "% | Haste +" + (level * 10) + "%")
				.withStyle(ChatFormatting.AQUA));
		lines.add(Component.literal("Attack damage +" + damageBonus + " | Extra hearts +" + level)
				.withStyle(ChatFormatting.GREEN));
		// Resistance is listed from level 2 upward and Regeneration only at level 3.
		if (level >= 2) lines.add(Component.literal("Resistance I while active").withStyle(ChatFormatting.RED));
		if (level == 3) lines.add(Component.literal("Regeneration II while active").withStyle(ChatFormatting.LIGHT_PURPLE));
		int goldLuck = level >= 3 ? 2 : 1;
		int cropBonus = goldLuck == 1 ? 30 : 40;
		int dropBonus = goldLuck == 1 ? 5 : 10;
		lines.add(Component.literal("Gold Luck " + roman[goldLuck - 1] + ": +" + cropBonus + "% crops, +"
				+ dropBonus + "% ores/mobs").withStyle(ChatFormatting.GOLD));
	}

	private void renderTimerTooltip(GuiGraphics guiGraphics, WishDifficulty difficulty, int mouseX, int mouseY) {
		// Lists slots first and first + 1 as cravings 1 and 2, each with its own cooldown.
		int first = WishData.firstSlot(difficulty);
		List<Component> tooltip = new ArrayList<>();
		for (int offset = 0; offset < 2; offset++) {
			int slot = first + offset;
			tooltip.add(Component.literal("New Food Craving " + (offset + 1) + " in "
					+ formatTooltipDuration(menu.getCooldownSeconds(slot))).withStyle(ChatFormatting.GOLD));
		}
		guiGraphics.renderComponentTooltip(font, tooltip, mouseX, mouseY);
	}

	private void renderEffectTooltip(GuiGraphics guiGraphics, List<Component> lines, int mouseX, int mouseY) {
		guiGraphics.renderComponentTooltip(font, lines, mouseX, mouseY);
	}

	/**
	 * Tests a half-open rectangle given relative to the GUI's corner: the left and top edges count
	 * as inside, the right and bottom edges do not. For example, x = 10 and width = 8 cover
	 * relative x values 10 to 17.
	 */
	private boolean isMouseOver(double mouseX, double mouseY, int x, int y, int width, int height) {
		int screenX = leftPos + x;
		int screenY = topPos + y;
		return mouseX >= screenX && mouseX < screenX + width && mouseY >= screenY && mouseY < screenY + height;
	}

	@Override
	public boolean isPauseScreen() {
		// Returning false keeps a singleplayer world running while this screen is open.
		return false;
	}
}
