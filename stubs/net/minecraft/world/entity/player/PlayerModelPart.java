// Stand-in for the game class net.minecraft.world.entity.player.PlayerModelPart.
package net.minecraft.world.entity.player;

/**
 * Only the sleeves of the game's seven model parts.
 */
public enum PlayerModelPart {
	LEFT_SLEEVE, RIGHT_SLEEVE
}
