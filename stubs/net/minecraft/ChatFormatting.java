// Stand-in for the game class net.minecraft.ChatFormatting.
package net.minecraft;

public enum ChatFormatting {
	AQUA, BLUE, BOLD, GOLD, GREEN, LIGHT_PURPLE, RED, YELLOW
}
