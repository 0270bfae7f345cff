/*
 * Declares six sound events in a deferred register for the cooking_makes_sense namespace, each
 * holder resolving lazily once registration runs. Every entry repeats its id as the path of the
 * event's own location, so the registry name and the sound's location stay identical.
 */
package net.mcreator.cookingmakessense.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class CookingMakesSenseModSounds {
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(Registries.SOUND_EVENT, "cooking_makes_sense");
	/**
	 * A variable-range event has no fixed hearing distance, so its audible range follows the
	 * volume passed when it is played.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> WISH_SOUND = REGISTRY.register("wish_sound", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("cooking_makes_sense", "wish_sound")));
	public static final DeferredHolder<SoundEvent, SoundEvent> TUMMY_WISH = REGISTRY.register("tummy_wish", () -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("cooking_makes_sense", "tummy_wish")));
	/**
	 * Changing one of the two strings without the other would split the registry name from the
	 * location the sound is looked up by.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> ADRENALINE_DISCHARGE = REGISTRY.register("adrenaline_discharge",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("cooking_makes_sense", "adrenaline_discharge")));
	public static final DeferredHolder<SoundEvent, SoundEvent> ADRENALINE_ACTIVATION = REGISTRY.register("adrenaline_activation",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("cooking_makes_sense", "adrenaline_activation")));
	public static final DeferredHolder<SoundEvent, SoundEvent> SMALL_BUTTON_SOUND = REGISTRY.register("small_button_sound",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("cooking_makes_sense", "small_button_sound")));
	public static final DeferredHolder<SoundEvent, SoundEvent> BIG_BUTTON_SOUND = REGISTRY.register("big_button_sound",
			() -> SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("cooking_makes_sense", "big_button_sound")));
}
