/*
 * Defines the satisfaction mob effect, registers it during the registry event on the mod bus, and
 * exposes its registry holder so other code can apply or query it. The effect has no attribute
 * modifiers, and its display name is a translation key with an English fallback.
 */
package net.mcreator.cookingmakessense.wishes;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * 满足感（Satisfaction）状态效果的注册。
 */
@EventBusSubscriber(modid = "cooking_makes_sense", bus = EventBusSubscriber.Bus.MOD)
public final class SatisfactionEffectRegistration {
	public static final ResourceLocation ID =
			ResourceLocation.fromNamespaceAndPath("cooking_makes_sense", "satisfaction");
	private static final ResourceKey<MobEffect> KEY = ResourceKey.create(Registries.MOB_EFFECT, ID);
	private static final MobEffect EFFECT = new MobEffect(MobEffectCategory.BENEFICIAL, 0xD8A63A) {
		@Override
		public Component getDisplayName() {
			return Component.translatableWithFallback("effect.cooking_makes_sense.satisfaction", "Satisfaction");
		}
	};

	private SatisfactionEffectRegistration() {
	}

	@SubscribeEvent
	public static void register(RegisterEvent event) {
		event.register(Registries.MOB_EFFECT, helper -> helper.register(ID, EFFECT));
	}

	public static Holder<MobEffect> holder() {
		// Looks the effect up by key and throws if it has not been registered, so it must not be
		// called before register runs.
		return BuiltInRegistries.MOB_EFFECT.getHolderOrThrow(KEY);
	}
}
