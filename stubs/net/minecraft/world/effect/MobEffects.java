// Stand-in for the game class net.minecraft.world.effect.MobEffects.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public final class MobEffects {
	public static final Holder<MobEffect> REGENERATION = register("regeneration", "Regeneration");
	public static final Holder<MobEffect> DAMAGE_RESISTANCE = register("resistance", "Resistance");

	private MobEffects() {
	}

	private static Holder<MobEffect> register(String name, String displayName) {
		return BuiltInRegistries.MOB_EFFECT.register(ResourceLocation.withDefaultNamespace(name),
				new MobEffect(MobEffectCategory.BENEFICIAL, 0) {
					@Override
					public Component getDisplayName() {
						return Component.literal(displayName);
					}
				});
	}
}
