/*
 * Connects server events to the wish and adrenaline managers. On login, a player gets the welcome
 * hint once, then receives their wish and adrenaline state. On a respawn after death, the
 * adrenaline manager is told. When a player finishes using an item, it is checked against their
 * wishes. After every server tick, each online player gets due wishes assigned and an adrenaline
 * tick.
 */
package net.mcreator.cookingmakessense.wishes;

import net.mcreator.cookingmakessense.wishes.network.WishNetwork;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

@EventBusSubscriber(modid = "cooking_makes_sense")
public final class WishEvents {
    private WishEvents() {}

    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent e) {
        // Only server-side players are handled, because the managers read server saved data.
        if (e.getEntity() instanceof ServerPlayer p) {
            WishData d = WishManager.getData(p);
            // The hint flag is persisted and marked dirty, so the hint is not sent again on later
            // logins or after a restart.
            if (!d.hasWelcomeHintShown()) {
                WishNetwork.sendWelcomeHint(p);
                d.setWelcomeHintShown(true);
                WishSavedData.get(p.serverLevel().getServer()).markChanged();
            }
            WishManager.sync(p);
            // Ticking once before the sync means the first adrenaline packet reflects login time
            // rather than waiting for the next server tick.
            AdrenalineManager.tick(p);
            AdrenalineManager.sync(p);
        }
    }

    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone e) {
        // isWasDeath separates a real death from the clone made when returning from the End.
        if (e.isWasDeath() && e.getEntity() instanceof ServerPlayer p) AdrenalineManager.onDeath(p);
    }

    @SubscribeEvent
    public static void onItemEaten(LivingEntityUseItemEvent.Finish e) {
        // Finishing a craved food completes its wish and grants Satisfaction.
        if (e.getEntity() instanceof ServerPlayer p) WishManager.completeWish(p, e.getItem());
    }

    /**
     * This runs after every server tick, about 20 times per second, for every player, so the
     * per-player work here must stay cheap.
     */
    @SubscribeEvent
    public static void onServerTick(ServerTickEvent.Post e) {
        for (ServerPlayer p : e.getServer().getPlayerList().getPlayers()) {
            WishManager.assignReadyWishes(p);
            AdrenalineManager.tick(p);
        }
    }
}
