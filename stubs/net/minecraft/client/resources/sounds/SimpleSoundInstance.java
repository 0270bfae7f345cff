// Stand-in for the game class net.minecraft.client.resources.sounds.SimpleSoundInstance.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public record SimpleSoundInstance(ResourceLocation location, SoundSource source, float volume, float pitch) {
	public static SimpleSoundInstance forUI(SoundEvent sound, float pitch) {
		return new SimpleSoundInstance(sound.getLocation(), SoundSource.MASTER, 0.25F, pitch);
	}

	@Override
	public String toString() {
		return location + " (" + source.name().toLowerCase() + ", volume " + volume + ", pitch " + pitch + ")";
	}
}
