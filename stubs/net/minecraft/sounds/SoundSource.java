// Stand-in for the game class net.minecraft.sounds.SoundSource.
package net.minecraft.sounds;

public enum SoundSource {
	/**
	 * Only two of the game's sound categories exist here.
	 */
	MASTER, PLAYERS
}
