// Stand-in for the game class net.minecraft.world.effect.MobEffect.
package net.minecraft.world.effect;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class MobEffect {
	private record Modifier(Holder<Attribute> attribute, ResourceLocation id, double amount, AttributeModifier.Operation operation) {
	}

	private final int color;
	private final List<Modifier> modifiers = new ArrayList<>();

	protected MobEffect(MobEffectCategory category, int color) {
		this.color = color;
	}

	public MobEffect addAttributeModifier(Holder<Attribute> attribute, ResourceLocation id, double amount,
			AttributeModifier.Operation operation) {
		modifiers.add(new Modifier(attribute, id, amount, operation));
		return this;
	}

	public Component getDisplayName() {
		// Gives a literal built from the color, where the game gives a translatable name.
		return Component.literal("Effect #" + Integer.toHexString(color));
	}

	// While the effect is on, each modifier applies scaled by the amplifier, as the game does.
	public void addAttributeModifiers(LivingEntity entity, int amplifier) {
		removeAttributeModifiers(entity);
		// An attribute the entity lacks makes this throw, where the game skips it; the removal
		// below does the same.
		for (Modifier modifier : modifiers)
			entity.getAttribute(modifier.attribute()).addTransientModifier(
					new AttributeModifier(modifier.id(), modifier.amount() * (amplifier + 1), modifier.operation()));
	}

	public void removeAttributeModifiers(LivingEntity entity) {
		for (Modifier modifier : modifiers) {
			AttributeInstance instance = entity.getAttribute(modifier.attribute());
			if (instance.getModifier(modifier.id()) != null)
				instance.removeModifier(modifier.id());
		}
	}
}
