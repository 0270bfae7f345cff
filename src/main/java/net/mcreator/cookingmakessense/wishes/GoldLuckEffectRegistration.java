/*
 * Defines the gold luck mob effect, registers it during the registry event on the mod bus, and
 * lets other code read its level. The effect carries an ADD_VALUE luck modifier with a base amount
 * of 0.5. holder() looks the effect up by key, so getLevel only works after register has run.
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
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * 黄金幸运：用效果等级表示 I/II，并附加幸运属性以提高稀有掉落。
 */
@EventBusSubscriber(modid = "cooking_makes_sense", bus = EventBusSubscriber.Bus.MOD)
public final class GoldLuckEffectRegistration {
	public static final ResourceLocation ID =
			ResourceLocation.fromNamespaceAndPath("cooking_makes_sense", "gold_luck");
	private static final ResourceKey<MobEffect> KEY = ResourceKey.create(Registries.MOB_EFFECT, ID);
	/**
	 * An anonymous effect subclass whose display name uses a translation key, falling back to
	 * fixed English text.
	 */
	private static final MobEffect EFFECT = new MobEffect(MobEffectCategory.BENEFICIAL, 0xD8A63A) {
		@Override
		public Component getDisplayName() {
			return Component.translatableWithFallback("effect.cooking_makes_sense.gold_luck", "Gold Luck");
		}
	}.addAttributeModifier(
			Attributes.LUCK,
			ResourceLocation.fromNamespaceAndPath("cooking_makes_sense", "gold_luck_rare_drops"),
			0.5D,
			AttributeModifier.Operation.ADD_VALUE);

	private GoldLuckEffectRegistration() {
	}

	@SubscribeEvent
	public static void register(RegisterEvent event) {
		event.register(Registries.MOB_EFFECT, helper -> helper.register(ID, EFFECT));
	}

	public static Holder<MobEffect> holder() {
		// getHolderOrThrow throws if the key was never registered.
		return BuiltInRegistries.MOB_EFFECT.getHolderOrThrow(KEY);
	}

	/// 把效果的 amplifier 换算成 1~2 的等级，没有该效果时返回 0。
	public static int getLevel(LivingEntity entity) {
		// Amplifier 0 gives level 1, amplifier 1 gives 2, and any higher amplifier is capped at 2.
		MobEffectInstance effect = entity.getEffect(holder());
		return effect == null ? 0 : Math.min(2, effect.getAmplifier() + 1);
	}
}
