// Stand-in for the game class net.minecraft.world.entity.LivingEntity (concrete here, so it also serves as a plain mob).
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;

public class LivingEntity extends Entity {
	private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();
	private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
	private float health;

	public LivingEntity(Level level, UUID uuid) {
		super(level, uuid);
		for (Holder<Attribute> attribute : Attributes.ALL)
			attributes.put(attribute.value(), new AttributeInstance(attribute.value()));
		health = getMaxHealth();
	}

	public AttributeInstance getAttribute(Holder<Attribute> attribute) {
		return attributes.get(attribute.value());
	}

	public float getHealth() {
		return health;
	}

	public void setHealth(float health) {
		this.health = Math.max(0.0F, Math.min(getMaxHealth(), health));
	}

	public float getMaxHealth() {
		return (float) getAttribute(Attributes.MAX_HEALTH).getValue();
	}

	public boolean addEffect(MobEffectInstance instance) {
		MobEffect effect = instance.getEffect().value();
		MobEffectInstance current = effects.get(effect);
		// No MobEffectEvent.Applicable or Added is posted here, unlike NeoForge.
		if (current == null) {
			effects.put(effect, instance);
			effect.addAttributeModifiers(this, instance.getAmplifier());
			return true;
		}
		int amplifier = current.getAmplifier();
		if (!current.update(instance))
			return false;
		if (amplifier != current.getAmplifier())
			effect.addAttributeModifiers(this, current.getAmplifier());
		return true;
	}

	public MobEffectInstance getEffect(Holder<MobEffect> effect) {
		return effects.get(effect.value());
	}

	public Collection<MobEffectInstance> getActiveEffects() {
		return effects.values();
	}

	/** Posts MobEffectEvent.Remove first, whether or not the effect is on, as the loader does. */
	public boolean removeEffect(Holder<MobEffect> effect) {
		if (NeoForge.EVENT_BUS.post(new MobEffectEvent.Remove(this, effect)).isCanceled())
			return false;
		MobEffectInstance removed = effects.remove(effect.value());
		if (removed != null)
			effect.value().removeAttributeModifiers(this);
		return removed != null;
	}

	/** What milk does: every effect is removed through removeEffect. */
	public void removeAllEffects() {
		for (MobEffectInstance instance : new ArrayList<>(effects.values()))
			removeEffect(instance.getEffect());
	}

	/** Effect durations count down and expire; health stays within max health. */
	public void tick() {
		for (Iterator<MobEffectInstance> it = effects.values().iterator(); it.hasNext();) {
			MobEffectInstance instance = it.next();
			if (!instance.tick()) {
				it.remove();
				instance.getEffect().value().removeAttributeModifiers(this);
			}
		}
		setHealth(health);
	}

	/** Posts LivingIncomingDamageEvent and takes the amount its handlers left; returns that amount. */
	public float hurt(DamageSource source, float amount) {
		LivingIncomingDamageEvent event = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
		if (event.isCanceled())
			return 0.0F;
		// Damage goes straight to health, with no armor, resistance or invulnerability time as in
		// the game.
		setHealth(health - event.getAmount());
		return event.getAmount();
	}

	/** Drops the given loot through LivingDropsEvent and returns what its handlers left. */
	public List<ItemStack> dropAllDeathLoot(DamageSource source, List<ItemStack> loot) {
		LivingDropsEvent event = NeoForge.EVENT_BUS.post(new LivingDropsEvent(this, source, ItemEntity.dropsAt(this, loot)));
		return event.isCanceled() ? List.of() : ItemEntity.stacksOf(event.getDrops());
	}
}
