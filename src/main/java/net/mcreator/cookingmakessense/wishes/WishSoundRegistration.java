/*
 * Returns the mod's wish and adrenaline sound events by calling get() on the matching
 * CookingMakesSenseModSounds entry each time. Callers therefore receive the SoundEvent itself to
 * play, as WishManager does with tummyWishSound when a wish is assigned.
 */
package net.mcreator.cookingmakessense.wishes;

import net.mcreator.cookingmakessense.init.CookingMakesSenseModSounds;
import net.minecraft.sounds.SoundEvent;

public final class WishSoundRegistration {
    private WishSoundRegistration() {}

    public static SoundEvent tummyWishSound() {
        return CookingMakesSenseModSounds.TUMMY_WISH.get();
    }

    public static SoundEvent adrenalineActivationSound() {
        return CookingMakesSenseModSounds.ADRENALINE_ACTIVATION.get();
    }

    public static SoundEvent adrenalineDischargeSound() {
        return CookingMakesSenseModSounds.ADRENALINE_DISCHARGE.get();
    }

    public static SoundEvent smallButtonSound() {
        return CookingMakesSenseModSounds.SMALL_BUTTON_SOUND.get();
    }

    public static SoundEvent bigButtonSound() {
        return CookingMakesSenseModSounds.BIG_BUTTON_SOUND.get();
    }
}
