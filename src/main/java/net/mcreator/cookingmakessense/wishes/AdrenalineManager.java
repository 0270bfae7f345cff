/*
 * Runs a per-player adrenaline system. A timed satisfaction level from 0 to 2, mirrored by a mob
 * effect, unlocks up to three bars held as bit masks. activate spends ready bars on a short burst
 * that raises speed, max health, potion effects, mining speed and outgoing damage. Spent bars then
 * queue and recharge one at a time. All state lives in the WishData returned by WishManager, and
 * every timestamp is an overworld game tick. Each mutation is followed by markChanged on
 * WishSavedData and a sync packet, and grantSatisfaction and activate call tick first so they act
 * on reconciled state.
 */
package net.mcreator.cookingmakessense.wishes;

import java.util.List;

import net.mcreator.cookingmakessense.wishes.network.SyncAdrenalinePayload;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.MobEffectEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "cooking_makes_sense")
public final class AdrenalineManager {
    /**
     * One activation lasts 200 ticks (10 s at 20 ticks per second). The potion effects granted in
     * activate use the same duration, so synchronizeManagedEffect can recognize them by their
     * remaining time.
     */
    public static final int ACTIVATION_TICKS = 200;
    /**
     * A bar recharges for 1200 ticks (one minute), and tick pulls back any stored charge end that
     * lies further out than this.
     */
    public static final int RECHARGE_TICKS = 1200;
    /**
     * These are the default satisfaction durations when the caller passes no positive duration:
     * 12000 ticks (10 min) for level 1 and, on the next line, 24000 ticks (20 min) for level 2.
     */
    private static final int NORMAL_TICKS = 20 * 60 * 10;
    private static final int HARD_TICKS = 20 * 60 * 20;
    /**
     * Fixed ids let updateSpeed and updateHealthBonus find and replace their own modifier instead
     * of stacking a new one on each call.
     */
    private static final ResourceLocation SPEED_ID = ResourceLocation.fromNamespaceAndPath("cooking_makes_sense", "adrenaline_speed");
    private static final ResourceLocation HEALTH_ID = ResourceLocation.fromNamespaceAndPath("cooking_makes_sense", "adrenaline_health");

    private AdrenalineManager() {
    }

    private static WishData data(ServerPlayer p) { return WishManager.getData(p); }

    /**
     * Every end tick is compared against overworld game time, so timers share one clock whatever
     * dimension the player is in.
     */
    private static long now(ServerPlayer p) { return p.serverLevel().getServer().overworld().getGameTime(); }

    /**
     * This is the effective level used for bar capacity. For example, a stored level 2 whose live
     * effect has amplifier 0 returns 0, not 1.
     */
    public static int getSatisfactionLevel(ServerPlayer p) {
        WishData d = data(p);
        // Il livello salvato conta solo se l'effetto vivo ha ancora
        // l'amplifier corrispondente.
        if (d.getSatisfactionLevel() <= 0 || d.getSatisfactionEndTick() <= now(p)) return 0;
        MobEffectInstance effect = p.getEffect(SatisfactionEffectRegistration.holder());
        return effect != null && effect.getAmplifier() == d.getSatisfactionLevel() - 1 ? d.getSatisfactionLevel() : 0;
    }

    /**
     * The stored level counts only while its timer runs; tick clears stale values later.
     */
    public static int getActiveLevel(ServerPlayer p) {
        WishData d = data(p);
        return d.getActiveAdrenalineEndTick() > now(p) ? d.getActiveAdrenalineLevel() : 0;
    }

    /**
     * The request is clamped to 1..2, so 5 becomes 2 and 0 becomes 1. tick runs first so that an
     * already expired level is cleared before the comparison below.
     */
    public static void grantSatisfaction(ServerPlayer p, int requested, int durationTicks) {
        int level = Math.max(1, Math.min(2, requested));
        tick(p);
        WishData d = data(p);
        // Una richiesta di livello inferiore non deve ridurre il livello
        // attuale. Il caso uguale rinnova lo stato server-side.
        int current = d.getSatisfactionLevel();
        if (level < current) return;
        // Capacity is read before the level is overwritten so the bars unlocked by this grant can
        // be worked out.
        int oldCapacity = capacity(current);
        // A positive durationTicks wins; otherwise level 2 gets 24000 ticks and level 1 gets
        // 12000.
        int duration = durationTicks > 0 ? durationTicks : level == 2 ? HARD_TICKS : NORMAL_TICKS;
        d.setSatisfactionLevel(level);
        d.setSatisfactionEndTick(now(p) + duration);
        // Ogni concessione rinnova anche il MobEffect con la stessa durata.
        p.addEffect(new MobEffectInstance(SatisfactionEffectRegistration.holder(), duration, level - 1,
                false, false, true));
        // Only newly unlocked bars become ready. Going from level 0 to 2 gives 7 & ~1 = 6,
        // readying bars 1 and 2. A renewal at the same level adds nothing, so spent or recharging
        // bars are not refilled.
        d.setReadyBarMask(d.getReadyBarMask() | (capacity(level) & ~oldCapacity));
        WishSavedData.get(p.serverLevel().getServer()).markChanged();
        sync(p);
    }

    public static void activate(ServerPlayer p, int requested) {
        // Requests outside 1..3 are ignored. tick runs first so the bars of a finished activation
        // get queued and the ready mask is trimmed.
        if (requested < 1 || requested > 3) return;
        tick(p);
        WishData d = data(p);
        long time = now(p);
        // A running activation cannot be stacked or replaced.
        if (d.getActiveAdrenalineLevel() > 0 && d.getActiveAdrenalineEndTick() > time) return;
        // The effect-checked level applies here, so a mismatched satisfaction effect limits
        // activation to bar 0.
        int ready = d.getReadyBarMask() & capacity(getSatisfactionLevel(p));
        int count = Math.min(requested, Integer.bitCount(ready));
        if (count == 0) return;
        int selected = 0;
        // The lowest-index ready bars are picked first. With ready 0b110 and a request of 1, this
        // selects 0b010 and leaves 0b100 ready.
        for (int i = 0; i < 3 && Integer.bitCount(selected) < count; i++) {
            int bit = 1 << i;
            if ((ready & bit) != 0) selected |= bit;
        }
        // Writing back ready rather than the stored mask also drops ready bits outside the current
        // capacity.
        d.setReadyBarMask(ready & ~selected);
        d.setActiveBarMask(selected);
        d.setActiveAdrenalineLevel(count);
        d.setActiveAdrenalineEndTick(time + ACTIVATION_TICKS);
        // The pitch rises with the number of bars spent.
        float activationPitch = switch (count) {
            case 1 -> 1.0F;
            case 2 -> 1.2F;
            default -> 1.4F;
        };
        p.playNotifySound(WishSoundRegistration.adrenalineActivationSound(), SoundSource.PLAYERS, 1.0F, activationPitch);
        WishSavedData.get(p.serverLevel().getServer()).markChanged();
        // Passing true to the health update fills the new hearts as well as adding them.
        updateSpeed(p, d, time);
        updateHealthBonus(p, count, true);

        // Rank 2 e 3 aggiungono Resistance I, rank 3 anche Regeneration II.
        // Tutti ricevono Gold Luck: tier II al rank 3, tier I altrimenti.
        // Tutti gli effetti condividono il timer dell'attivazione.
        if (count >= 2)
            p.addEffect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, ACTIVATION_TICKS, 0, false, false, true));
        // Every extra effect ends with the activation, on the same 200-tick timer.
        if (count == 3)
            p.addEffect(new MobEffectInstance(MobEffects.REGENERATION, ACTIVATION_TICKS, 1, false, false, true));
        int goldLuckLevel = count >= 3 ? 2 : 1;
        p.addEffect(new MobEffectInstance(GoldLuckEffectRegistration.holder(), ACTIVATION_TICKS, goldLuckLevel - 1, false, false, true));
        // The count is sent as the flash level so the client can mark the activation; ordinary
        // syncs send 0.
        sync(p, count);
    }

    /**
     * Reconciles stored state with the clock and live effects. The steps run in order:
     * satisfaction expiry, end of the activation, capacity trimming, charging, then queue, then
     * attributes.
     */
    public static void tick(ServerPlayer p) {
        WishData d = data(p);
        long time = now(p);
        int previousActiveLevel = d.getActiveAdrenalineLevel();
        boolean changed = false;
        boolean satisfactionExpired = false;
        // Data is cleared before the effect is removed. This way the Remove event handler sees
        // level 0 and returns instead of processing the expiry a second time.
        if (d.getSatisfactionLevel() > 0 && d.getSatisfactionEndTick() <= time) {
            expireSatisfaction(d);
            p.removeEffect(SatisfactionEffectRegistration.holder());
            satisfactionExpired = true; changed = true;
        } else {
            synchronizeSatisfactionEffect(p, d, time);
        }
        if (d.getActiveAdrenalineLevel() > 0 && d.getActiveAdrenalineEndTick() <= time) {
            int spent = d.getActiveBarMask();
            d.setActiveBarMask(0); d.setActiveAdrenalineLevel(0); d.setActiveAdrenalineEndTick(0);
            // Capacity comes from getSatisfactionLevel, so if satisfaction just expired above only
            // bar 0 returns to the queue. Other spent bars are discarded.
            int activeAllowed = capacity(getSatisfactionLevel(p));
            for (int bar = 0; bar < 3; bar++)
                if ((spent & 1 << bar) != 0 && (activeAllowed & 1 << bar) != 0)
                    d.getRechargeQueue().add(bar);
            changed = true;
        }
        // Trimming against the current capacity cuts upper bars out of a running activation. For
        // example, active 0b011 under a lost satisfaction becomes 0b001, with level 1.
        int allowed = capacity(getSatisfactionLevel(p));
        int ready = d.getReadyBarMask() & allowed;
        if (ready != d.getReadyBarMask()) { d.setReadyBarMask(ready); changed = true; }
        int active = d.getActiveAdrenalineEndTick() > time ? d.getActiveBarMask() & allowed : 0;
        if (active != d.getActiveBarMask()) { d.setActiveBarMask(active); changed = true; }
        int activeLevel = Integer.bitCount(active);
        if (activeLevel != d.getActiveAdrenalineLevel()) { d.setActiveAdrenalineLevel(activeLevel); changed = true; }
        // Potion effects are lowered only when satisfaction lapsed on this tick. At a natural end
        // they run out on their own matching timer.
        if (satisfactionExpired && activeLevel < previousActiveLevel) {
            long activeEnd = d.getActiveAdrenalineEndTick();
            int remaining = activeEnd > time ? remaining(activeEnd, time) : 0;
            synchronizeAdrenalinePotionEffects(p, activeLevel, previousActiveLevel, remaining, true);
        }
        // This sound plays both at a natural end and when trimming empties the active mask.
        if (previousActiveLevel > 0 && activeLevel == 0)
            p.playNotifySound(WishSoundRegistration.adrenalineDischargeSound(), SoundSource.PLAYERS, 1.0F, 1.0F);
        // With nothing active the end tick is reset to 0, so later checks read no activation.
        if (active == 0 && d.getActiveAdrenalineEndTick() > time) { d.setActiveAdrenalineEndTick(0); changed = true; }
        int charging = d.getChargingBar();
        if (charging >= 0) {
            // A charging bar that loses capacity is dropped without being readied or queued. An
            // end more than 1200 ticks away is pulled back, and a reached end makes the bar ready.
            if ((allowed & 1 << charging) == 0) { d.setChargingBar(-1); d.setChargingEndTick(0); changed = true; }
            else if (d.getChargingEndTick() - time > RECHARGE_TICKS) { d.setChargingEndTick(time + RECHARGE_TICKS); changed = true; }
            else if (d.getChargingEndTick() <= time) {
                d.setChargingBar(-1); d.setChargingEndTick(0); d.setReadyBarMask(d.getReadyBarMask() | (1 << charging)); changed = true;
            }
        }
        List<Integer> queue = d.getRechargeQueue();
        int queueSize = queue.size();
        // Queue entries out of range or beyond capacity are purged, and any change is persisted.
        queue.removeIf(bar -> bar < 0 || bar > 2 || (allowed & 1 << bar) == 0);
        if (queue.size() != queueSize) changed = true;
        // Only one bar charges at a time; the next starts only once none is charging.
        if (d.getChargingBar() < 0 && startNext(d, time)) changed = true;
        updateSpeed(p, d, time);
        // Passing false here never tops health up; it only clamps health to the new maximum.
        updateHealthBonus(p, d.getActiveAdrenalineEndTick() > time ? d.getActiveAdrenalineLevel() : 0, false);
        if (changed) WishSavedData.get(p.serverLevel().getServer()).markChanged();
        // Even without changes a sync goes out whenever game time is a multiple of 10, about twice
        // a second.
        if (changed || time % 10 == 0) sync(p);
    }

    /**
     * The effect is re-added if it is missing, has the wrong amplifier, or has drifted more than
     * 20 ticks. For example, with 600 ticks stored and 560 left on the effect, it is re-applied
     * with 600.
     */
    private static void synchronizeSatisfactionEffect(ServerPlayer p, WishData d, long time) {
        int level = d.getSatisfactionLevel(); long endTick = d.getSatisfactionEndTick();
        if (level <= 0 || endTick <= time) { p.removeEffect(SatisfactionEffectRegistration.holder()); return; }
        int duration = remaining(endTick, time); MobEffectInstance current = p.getEffect(SatisfactionEffectRegistration.holder());
        if (current == null || current.getAmplifier() != level - 1 || Math.abs(current.getDuration() - duration) > 20)
            p.addEffect(new MobEffectInstance(SatisfactionEffectRegistration.holder(), duration, level - 1, false, false, true));
    }

    /**
     * Maps activation levels to amplifiers, with -1 meaning absent. Resistance 0 applies from
     * level 2 and Regeneration 1 at level 3. Gold Luck is 0 at levels 1 and 2, and 1 at level 3.
     */
    private static void synchronizeAdrenalinePotionEffects(ServerPlayer p, int activeLevel, int previousLevel,
                                                           int remainingTicks, boolean allowDowngrade) {
        synchronizeManagedEffect(p, MobEffects.DAMAGE_RESISTANCE, activeLevel >= 2 ? 0 : -1,
                previousLevel >= 2 ? 0 : -1, remainingTicks, allowDowngrade);
        synchronizeManagedEffect(p, MobEffects.REGENERATION, activeLevel >= 3 ? 1 : -1,
                previousLevel >= 3 ? 1 : -1, remainingTicks, allowDowngrade);
        int goldLuckLevel = activeLevel <= 0 ? 0 : activeLevel >= 3 ? 2 : 1;
        int previousGoldLuckLevel = previousLevel <= 0 ? 0 : previousLevel >= 3 ? 2 : 1;
        synchronizeManagedEffect(p, GoldLuckEffectRegistration.holder(),
                goldLuckLevel == 0 ? -1 : goldLuckLevel - 1,
                previousGoldLuckLevel == 0 ? -1 : previousGoldLuckLevel - 1,
                remainingTicks, allowDowngrade);
    }

    /**
     * An effect counts as this activation's when its duration is within 10 ticks of the
     * activation's remaining time. Any other instance is treated as coming from elsewhere and is
     * left alone.
     */
    private static void synchronizeManagedEffect(ServerPlayer p, Holder<MobEffect> effect, int targetAmplifier,
                                                 int previousAmplifier, int remainingTicks, boolean allowDowngrade) {
        MobEffectInstance current = p.getEffect(effect);
        if (targetAmplifier < 0) {
            // Removal needs the previous tier's amplifier on the activation timer. No removal
            // happens once no time remains.
            if (current != null && previousAmplifier >= 0 && current.getAmplifier() == previousAmplifier
                    && remainingTicks > 0 && Math.abs(current.getDuration() - remainingTicks) <= 10)
                p.removeEffect(effect);
            return;
        }
        // Senza timer residuo non c'e' nulla da applicare.
        if (remainingTicks <= 0) return;
        boolean matchesActiveTimer = current != null && Math.abs(current.getDuration() - remainingTicks) <= 10;
        if (current != null && current.getAmplifier() == targetAmplifier && matchesActiveTimer) return;
        // A stronger effect that is not on the activation timer is kept.
        if (current != null && current.getAmplifier() > targetAmplifier && !matchesActiveTimer) return;
        if (!allowDowngrade) {
            // Rimuove solo l'effetto che coincide per amplifier e timer con
            // l'attivazione precedente; effetti con altra origine restano intatti.
            if (current != null && matchesActiveTimer && current.getAmplifier() == previousAmplifier)
                p.removeEffect(effect);
            return;
        }
        // The downgraded or missing effect is reapplied for the rest of the activation; a stronger
        // one on this timer goes first, as addEffect keeps the higher amplifier.
        if (current != null && current.getAmplifier() > targetAmplifier) p.removeEffect(effect);
        p.addEffect(new MobEffectInstance(effect, remainingTicks, targetAmplifier, false, false, true));
    }

    /**
     * Drops to capacity 1. Only bar 0 stays ready, charging of bar 1 or 2 is cancelled, and queued
     * upper bars are removed. The active mask and potion effects are left to the caller.
     */
    private static void expireSatisfaction(WishData d) {
        d.setSatisfactionLevel(0); d.setSatisfactionEndTick(0); d.setReadyBarMask(d.getReadyBarMask() & 1);
        if (d.getChargingBar() > 0) { d.setChargingBar(-1); d.setChargingEndTick(0); }
        d.getRechargeQueue().removeIf(i -> i > 0);
    }

    /**
     * Bars are scanned in index order, so the lowest allowed queued bar starts first regardless of
     * queue order. This uses the stored level, not the effect-checked one.
     */
    private static boolean startNext(WishData d, long time) {
        int allowed = capacity(d.getSatisfactionLevel()); List<Integer> queue = d.getRechargeQueue();
        for (int bar = 0; bar < 3; bar++)
            if ((allowed & 1 << bar) != 0 && queue.remove(Integer.valueOf(bar))) {
                d.setChargingBar(bar); d.setChargingEndTick(time + RECHARGE_TICKS); return true;
            }
        queue.removeIf(bar -> bar < 0 || bar > 2 || (allowed & 1 << bar) == 0);
        return false;
    }

    /**
     * Because + binds tighter than <<, this computes (1 << (1 + level)) - 1. Level 0 gives 1 (bar
     * 0), level 1 gives 3 and level 2 gives 7, with out-of-range levels clamped.
     */
    private static int capacity(int satLevel) { return (1 << 1 + Math.max(0, Math.min(2, satLevel))) - 1; }

    private static void updateSpeed(ServerPlayer p, WishData d, long time) {
        AttributeInstance speed = p.getAttribute(Attributes.MOVEMENT_SPEED); if (speed == null) return;
        int level = d.getActiveAdrenalineEndTick() > time ? d.getActiveAdrenalineLevel() : 0;
        AttributeModifier old = speed.getModifier(SPEED_ID);
        if (level == 0) {
            if (old != null) speed.removeModifier(SPEED_ID);
            return;
        }
        // ADD_MULTIPLIED_BASE adds 5%, 10% or 20% of base movement speed.
        double amount = switch (level) { case 1 -> 0.05; case 2 -> 0.10; default -> 0.20; };
        // A matching modifier is left in place, so it is not removed and re-added on every tick.
        if (old != null && old.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_BASE && Math.abs(old.amount() - amount) <= 1.0E-6) return;
        if (old != null) speed.removeModifier(SPEED_ID);
        // Transient modifiers are not written to the player's saved attributes.
        speed.addTransientModifier(new AttributeModifier(SPEED_ID, amount, AttributeModifier.Operation.ADD_MULTIPLIED_BASE));
    }

    private static void updateHealthBonus(Player p, int level, boolean healNewHearts) {
        AttributeInstance maxHealth = p.getAttribute(Attributes.MAX_HEALTH); if (maxHealth == null) return;
        AttributeModifier old = maxHealth.getModifier(HEALTH_ID);
        // The earlier bonus counts only if it has the ADD_VALUE operation.
        double oldAmount = old != null && old.operation() == AttributeModifier.Operation.ADD_VALUE ? old.amount() : 0.0;

        // Aggiunge 2/4/6 punti vita (1/2/3 cuori) con un unico modificatore
        // transitorio; senza bonus l'HP attuale viene riportato entro la massima.
        double amount = switch (level) { case 1 -> 2.0; case 2 -> 4.0; case 3 -> 6.0; default -> 0.0; };
        if (amount <= 0) {
            if (old != null) maxHealth.removeModifier(HEALTH_ID);
            p.setHealth(Math.min(p.getHealth(), p.getMaxHealth()));
            return;
        }
        boolean sameModifier = old != null && old.operation() == AttributeModifier.Operation.ADD_VALUE
                && Math.abs(old.amount() - amount) < 1.0E-6;
        if (sameModifier) return;
        if (old != null) maxHealth.removeModifier(HEALTH_ID);
        maxHealth.addTransientModifier(new AttributeModifier(HEALTH_ID, amount, AttributeModifier.Operation.ADD_VALUE));
        // Only the difference is healed. With an old bonus of 2 and a new one of 6, health 18
        // becomes 22, capped at the new maximum.
        if (amount > oldAmount && healNewHearts) p.setHealth((float) Math.min(p.getMaxHealth(), p.getHealth() + amount - oldAmount));
        else p.setHealth(Math.min(p.getHealth(), p.getMaxHealth()));
    }

    private static void removeSpeed(Player p) {
        AttributeInstance s = p.getAttribute(Attributes.MOVEMENT_SPEED);
        // This removes the speed bonus regardless of the activation timer.
        if (s != null && s.getModifier(SPEED_ID) != null) s.removeModifier(SPEED_ID);
    }

    @SubscribeEvent public static void onSatisfactionEffectRemoved(MobEffectEvent.Remove event) {
        // Reacts only to the satisfaction effect on server players.
        if (!event.getEffect().equals(SatisfactionEffectRegistration.holder())
                || !(event.getEntity() instanceof ServerPlayer p)) return;
        // Quando l'effetto viene rimosso dall'esterno, barre, pozioni e
        // modificatori dell'adrenalina vengono riallineati subito.
        WishData d = data(p); int previousActiveLevel = d.getActiveAdrenalineLevel();
        long previousActiveEnd = d.getActiveAdrenalineEndTick(); long time = now(p);
        MobEffectInstance removed = event.getEffectInstance();
        int satisfactionLevel = d.getSatisfactionLevel();
        // Exits when the level was already cleared first, as tick and onDeath do, or when the
        // removed instance is a different tier from the stored one.
        if (satisfactionLevel <= 0 || (removed != null && removed.getAmplifier() != satisfactionLevel - 1)) return;
        // Only bar 0 can stay active once capacity falls to 1.
        expireSatisfaction(d); int active = d.getActiveBarMask() & 1;
        d.setActiveBarMask(active); int activeLevel = Integer.bitCount(active); d.setActiveAdrenalineLevel(activeLevel);
        if (activeLevel < previousActiveLevel) {
            int remaining = previousActiveEnd > time ? remaining(previousActiveEnd, time) : 0;
            // With downgrade off, the effect of the previous tier on this timer is removed and no
            // lower tier is re-applied.
            synchronizeAdrenalinePotionEffects(p, activeLevel, previousActiveLevel, remaining, false);
        }
        if (active == 0) d.setActiveAdrenalineEndTick(0);
        // Satisfaction is now 0, so startNext can only begin charging bar 0.
        if (d.getChargingBar() < 0) startNext(d, now(p)); updateSpeed(p, d, time);
        updateHealthBonus(p, d.getActiveAdrenalineEndTick() > time ? d.getActiveAdrenalineLevel() : 0, false);
        WishSavedData.get(p.serverLevel().getServer()).markChanged(); sync(p);
    }

    public static void onDeath(ServerPlayer p) {
        // Records whether bar 0 was in use before the activation is cleared.
        WishData d = data(p); int spentBase = d.getActiveBarMask() & 1;
        // The level is zeroed before the effect is removed, so the Remove handler returns early.
        d.setSatisfactionLevel(0); d.setSatisfactionEndTick(0); p.removeEffect(SatisfactionEffectRegistration.holder()); d.setReadyBarMask(d.getReadyBarMask() & 1);
        d.setActiveBarMask(0); d.setActiveAdrenalineLevel(0); d.setActiveAdrenalineEndTick(0);
        if (d.getChargingBar() > 0) { d.setChargingBar(-1); d.setChargingEndTick(0); }
        d.getRechargeQueue().removeIf(i -> i > 0);
        // The re-queue in tick is skipped here, so a bar 0 spent in the cleared activation is
        // queued directly. This happens only if nothing is charging and bar 0 is not already
        // queued.
        if (spentBase != 0 && d.getChargingBar() < 0 && !d.getRechargeQueue().contains(0)) d.getRechargeQueue().add(0);
        startNext(d, now(p)); removeSpeed(p); updateHealthBonus(p, 0, false); WishSavedData.get(p.serverLevel().getServer()).markChanged(); sync(p);
    }

    public static void sync(ServerPlayer p) { sync(p, 0); }
    /**
     * Sends the client a view trimmed to the satisfaction capacity. Satisfaction here follows only
     * the stored data and the clock.
     */
    private static void sync(ServerPlayer p, int activationFlashLevel) {
        WishData d = data(p); long time = now(p);
        int sat = d.getSatisfactionLevel() > 0 && d.getSatisfactionEndTick() > time ? d.getSatisfactionLevel() : 0;
        int satTicks = sat == 0 ? 0 : remaining(d.getSatisfactionEndTick(), time);
        int allowed = capacity(sat); int activeMask = d.getActiveAdrenalineEndTick() > time ? d.getActiveBarMask() & allowed : 0;
        // The active level never exceeds the number of active bits.
        int active = activeMask == 0 ? 0 : Math.min(d.getActiveAdrenalineLevel(), Integer.bitCount(activeMask));
        int activeTicks = active == 0 ? 0 : remaining(d.getActiveAdrenalineEndTick(), time);
        int queued = 0;
        // The queue collapses to a bitmask, so duplicates merge.
        for (int bar : d.getRechargeQueue()) if (bar >= 0 && bar <= 2 && (allowed & 1 << bar) != 0) queued |= 1 << bar;
        // An invalid or disallowed charging bar is sent as -1 with 0 ticks.
        int charging = d.getChargingBar(); if (charging < 0 || charging > 2 || (allowed & 1 << charging) == 0) charging = -1;
        int chargeTicks = charging < 0 ? 0 : remaining(d.getChargingEndTick(), time);
        PacketDistributor.sendToPlayer(p, new SyncAdrenalinePayload(sat, satTicks, d.getReadyBarMask() & allowed,
                activeMask, active, activeTicks, charging, chargeTicks, queued, activationFlashLevel));
    }

    /**
     * Clamps to [0, Integer.MAX_VALUE]: a past end gives 0, and an oversized gap gives
     * Integer.MAX_VALUE.
     */
    private static int remaining(long end, long time) { return (int) Math.max(0, Math.min(Integer.MAX_VALUE, end - time)); }

    @SubscribeEvent public static void onBreakSpeed(PlayerEvent.BreakSpeed e) {
        // Adds 10% per level, so level 3 breaks blocks at 1.3 times the speed. It applies only to
        // ServerPlayer instances.
        if (e.getEntity() instanceof ServerPlayer p) { int level = getActiveLevel(p); if (level > 0) e.setNewSpeed(e.getNewSpeed() * (1.0F + 0.10F * level)); }
    }

    @SubscribeEvent public static void onOutgoingDamage(LivingIncomingDamageEvent e) {
        // The event fires for the damaged entity, and the source's causing entity is checked.
        // Projectiles shot by the player therefore also gain the flat +2, +4 or +5.
        if (e.getSource().getEntity() instanceof ServerPlayer attacker) {
            int level = getActiveLevel(attacker);
            if (level > 0) e.setAmount(e.getAmount() + (float) switch (level) { case 1 -> 2.0; case 2 -> 4.0; default -> 5.0; });
        }
    }
}
