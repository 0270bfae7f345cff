/*
 * Fixed pixel positions and sizes, measured from the top-left of a 176x190 wish GUI, for four wish
 * slots and the timer help, satisfaction, hunger help and adrenaline areas of an easy row and a
 * hard row, plus the player inventory and hotbar grids. Each easy-row area has a hard-row twin at
 * the same x, lower on the screen. wishX and wishY map a wish index to its slot corner.
 */
package net.mcreator.cookingmakessense.wishes.client;

public final class WishGuiLayout {
	public static final int GUI_WIDTH = 176;
	public static final int GUI_HEIGHT = 190;
	public static final int EASY_WISH_1_X = 11;
	public static final int EASY_WISH_1_Y = 21;
	public static final int EASY_WISH_2_X = 38;
	public static final int EASY_WISH_2_Y = 21;
	public static final int HARD_WISH_1_X = 11;
	public static final int HARD_WISH_1_Y = 69;
	public static final int HARD_WISH_2_X = 38;
	public static final int HARD_WISH_2_Y = 69;
	/**
	 * Wish slots are 18 pixels square, the same as the inventory slots.
	 */
	public static final int WISH_SLOT_SIZE = 18;
	public static final int EASY_TIMER_HELP_X = 58;
	public static final int EASY_TIMER_HELP_Y = 23;
	public static final int HARD_TIMER_HELP_X = 58;
	public static final int HARD_TIMER_HELP_Y = 69;
	public static final int TIMER_HELP_WIDTH = 8;
	public static final int TIMER_HELP_HEIGHT = 11;
	public static final int EASY_SATISFACTION_X = 82;
	public static final int EASY_SATISFACTION_Y = 19;
	public static final int HARD_SATISFACTION_X = 82;
	public static final int HARD_SATISFACTION_Y = 65;
	public static final int SATISFACTION_HOVER_WIDTH = 18;
	public static final int SATISFACTION_HOVER_HEIGHT = 18;
	public static final int EASY_HUNGER_HELP_X = 106;
	public static final int EASY_HUNGER_HELP_Y = 23;
	public static final int HARD_HUNGER_HELP_X = 106;
	public static final int HARD_HUNGER_HELP_Y = 69;
	public static final int HUNGER_HELP_WIDTH = 8;
	public static final int HUNGER_HELP_HEIGHT = 11;
	public static final int EASY_ADRENALINE_PANEL_X = 129;
	public static final int EASY_ADRENALINE_PANEL_Y = 10;
	public static final int HARD_ADRENALINE_PANEL_X = 129;
	public static final int HARD_ADRENALINE_PANEL_Y = 56;
	/**
	 * Hover box for an adrenaline panel, anchored at the panel's x and y above.
	 */
	public static final int ADRENALINE_PANEL_HOVER_WIDTH = 28;
	public static final int ADRENALINE_PANEL_HOVER_HEIGHT = 42;
	public static final int EASY_ADRENALINE_HELP_X = 158;
	public static final int EASY_ADRENALINE_HELP_Y = 23;
	public static final int HARD_ADRENALINE_HELP_X = 158;
	public static final int HARD_ADRENALINE_HELP_Y = 69;
	public static final int ADRENALINE_HELP_WIDTH = 8;
	public static final int ADRENALINE_HELP_HEIGHT = 11;
	public static final int TIMER_TEXT_OFFSET_X = 9;
	public static final int TIMER_TEXT_OFFSET_Y = 5;
	/**
	 * Three inventory rows span 108 to 162; the hotbar at 166 leaves a 4-pixel gap below them.
	 */
	public static final int INVENTORY_X = 8;
	public static final int INVENTORY_Y = 108;
	public static final int HOTBAR_X = 8;
	public static final int HOTBAR_Y = 166;
	public static final int SLOT_SIZE = 18;

	private WishGuiLayout() {
	}

	/**
	 * Indices 0-1 are the easy wishes and 2-3 the hard ones.
	 */
	public static int wishX(int wishIndex) {
		return switch (wishIndex) {
			case 0 -> EASY_WISH_1_X;
			case 1 -> EASY_WISH_2_X;
			case 2 -> HARD_WISH_1_X;
			case 3 -> HARD_WISH_2_X;
			// An out-of-range index gets 0, placing it at the GUI's top-left corner rather than
			// throwing.
			default -> 0;
		};
	}

	public static int wishY(int wishIndex) {
		return switch (wishIndex) {
			case 0 -> EASY_WISH_1_Y;
			case 1 -> EASY_WISH_2_Y;
			case 2 -> HARD_WISH_1_Y;
			case 3 -> HARD_WISH_2_Y;
			default -> 0;
		};
	}
}
