/*
 * Runs each player's wish lifecycle. A WishData from WishSavedData holds, per slot, a wished item
 * and the game tick at which that slot next changes. Slots come in pairs per difficulty, so even
 * slots pair with the following odd slot. assignReadyWishes is driven every server tick and
 * rerolls slots that are due or duplicated, drawing from the config pools. completeWish clears the
 * slot that matches an eaten item and grants Satisfaction. Each change is followed by markChanged
 * so it is saved, and by sync so the client sees it.
 */
package net.mcreator.cookingmakessense.wishes;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import net.mcreator.cookingmakessense.wishes.config.WishConfig;
import net.mcreator.cookingmakessense.wishes.network.WishNetwork;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;

public final class WishManager {
    /**
     * 48000 ticks is two 24000-tick game days, or 40 real minutes at 20 ticks per second.
     */
    public static final long WISH_ROTATION_TICKS = 48000L;
    /**
     * These initial timers apply only to a slot's very first assignment, so the two slots of a
     * pair are staggered instead of expiring together.
     */
    private static final long INITIAL_EASY_SHORT_TICKS = 18000L;
    private static final long INITIAL_EASY_LONG_TICKS = 36000L;
    private static final long INITIAL_HARD_SHORT_TICKS = 24000L;
    private static final long INITIAL_HARD_LONG_TICKS = WISH_ROTATION_TICKS;
    public static final long COMPLETION_RETURN_TICKS = 36000L;
    public static final int COOLDOWN_TICKS = (int) WISH_ROTATION_TICKS;
    public static final int NORMAL_COMPLETION_COOLDOWN_TICKS = 36000;
    public static final int HARD_COMPLETION_COOLDOWN_TICKS = 36000;
    private WishManager() {}

    private static WishSavedData savedData(ServerPlayer player) {
        return WishSavedData.get(player.serverLevel().getServer());
    }

    /**
     * Overworld game time gives every dimension one shared clock, and /time set does not shift it.
     */
    private static long worldTime(ServerPlayer player) {
        return player.serverLevel().getServer().overworld().getGameTime();
    }

    /**
     * Creates and dirties an empty record on a player's first access.
     */
    public static WishData getData(ServerPlayer player) {
        return savedData(player).getOrCreate(player.getUUID());
    }

    public static WishData getWish(ServerPlayer player) {
        return getData(player);
    }

    public static boolean assignEasyWish(ServerPlayer player) {
        return assignSingleWish(player, 0);
    }

    public static boolean assignHardWish(ServerPlayer player) {
        return assignSingleWish(player, 2);
    }

    /**
     * Fills both slots of the difficulty's pair with a full rotation timer. The second pick
     * already sees the first slot's new entry, so the two differ. It saves and syncs once, and
     * returns true only if both slots were filled.
     */
    public static boolean assignWishesForDifficulty(ServerPlayer player, WishDifficulty difficulty) {
        int firstSlot = WishData.firstSlot(difficulty);
        int assigned = 0;
        long nextChange = worldTime(player) + WISH_ROTATION_TICKS;
        WishData data = getData(player);
        for (int offset = 0; offset < 2; offset++) {
            int slot = firstSlot + offset;
            WishConfig.WishEntry entry = chooseWishForSlot(data, slot);

            if (entry == null) {
                continue;
            }

            data.setWishAtSlot(slot, entry, nextChange);
            notifyWishAssigned(player, difficulty, entry.itemId());
            assigned++;
        }

        if (assigned > 0) {
            savedData(player).markChanged();
            sync(player);
        }

        return assigned == 2;
    }

    /**
     * Both difficulties are always attempted, because each call runs before the results are
     * combined.
     */
    public static boolean assignAllWishes(ServerPlayer player) {
        boolean easy = assignWishesForDifficulty(player, WishDifficulty.NORMAL);
        boolean hard = assignWishesForDifficulty(player, WishDifficulty.HARD);
        return easy && hard;
    }

    private static boolean assignSingleWish(ServerPlayer player, int slot) {
        WishData data = getData(player);
        WishDifficulty difficulty = WishData.difficultyForSlot(slot);
        WishConfig.WishEntry entry = chooseWishForSlot(data, slot);
        if (entry == null) {
            return false;
        }

        data.setWishAtSlot(slot, entry, worldTime(player) + WISH_ROTATION_TICKS);
        savedData(player).markChanged();
        notifyWishAssigned(player, difficulty, entry.itemId());
        sync(player);
        return true;
    }

    /**
     * A slot is rerolled when its timer is due, or at once when it holds the same entry as its
     * partner slot.
     */
    public static void assignReadyWishes(ServerPlayer player) {
        WishData data = getData(player);
        long now = worldTime(player);
        boolean changed = false;

        for (int slot = 0; slot < WishData.WISH_SLOT_COUNT; slot++) {
            WishConfig.WishEntry current = data.getEntryAtSlot(slot);
            // Slot 2 pairs with 3 and slot 3 pairs with 2.
            int pairedSlot = (slot % 2) == 0
                    ? slot + 1
                    : slot - 1;
            boolean duplicate = current != null
                    && current.equals(data.getEntryAtSlot(pairedSlot));

            if (data.getNextChangeTickAtSlot(slot) > now && !duplicate) {
                continue;
            }

            WishConfig.WishEntry entry = chooseWishForSlot(data, slot);
            if (entry != null) {
                WishDifficulty difficulty = WishData.difficultyForSlot(slot);
                // A first assignment means the slot is empty and its timer was never set, as in a
                // fresh record. The retry branch below sets a positive timer, so a slot that
                // waited on an empty pool gets the full rotation later.
                boolean firstAssignment = current == null && data.getNextChangeTickAtSlot(slot) <= 0L;
                long rotationTicks = WISH_ROTATION_TICKS;
                if (firstAssignment) {
                    // The first slot of each pair gets the shorter initial timer
                    boolean shortTimer = (slot % 2) == 0;
                    if (difficulty == WishDifficulty.NORMAL) {
                        rotationTicks = shortTimer
                                ? INITIAL_EASY_SHORT_TICKS
                                : INITIAL_EASY_LONG_TICKS;
                    } else {
                        rotationTicks = shortTimer
                                ? INITIAL_HARD_SHORT_TICKS
                                : INITIAL_HARD_LONG_TICKS;
                    }
                }
                data.setWishAtSlot(slot, entry, now + rotationTicks);
                notifyWishAssigned(player, difficulty, entry.itemId());
                changed = true;
            } else if (duplicate) {
                data.completeWishAtSlot(slot, now + 20L);
                changed = true;
            } else if (current != null) {
                data.setNextChangeTickAtSlot(slot, now + WISH_ROTATION_TICKS);
                changed = true;
            } else {
                // An empty slot with an empty pool is retried each second without marking changes,
                // so nothing is saved or sent for it.
                data.setNextChangeTickAtSlot(slot, now + 20L);
            }
        }

        // Saving and syncing only on change keeps this per-tick loop from sending packets every
        // tick.
        if (changed) {
            savedData(player).markChanged();
            sync(player);
        }
    }

    /**
     * Excludes the slot's current entry and the entry held by the other slot of the same pair,
     * then picks uniformly at random. It returns null when the pool is empty or everything is
     * excluded, for example a two-entry pool where this slot holds one entry and its partner holds
     * the other.
     */
    private static WishConfig.WishEntry chooseWishForSlot(WishData data, int slot) {
        WishDifficulty difficulty = WishData.difficultyForSlot(slot);
        List < WishConfig.WishEntry > pool = difficulty == WishDifficulty.HARD ? WishConfig.getHardWishes() :
                WishConfig.getEasyWishes();
        if (pool.isEmpty()) {
            return null;
        }

        List < WishConfig.WishEntry > candidates = new ArrayList < > ();
        for (WishConfig.WishEntry candidate: pool) {
            if (candidate.equals(data.getEntryAtSlot(slot))) {
                continue;
            }

            int first = WishData.firstSlot(difficulty);
            boolean alreadyUsed = false;
            for (int other = first; other < first + 2; other++) {
                if (other != slot && candidate.equals(data.getEntryAtSlot(other))) {
                    alreadyUsed = true;
                    break;
                }
            }
            if (!alreadyUsed) {
                candidates.add(candidate);
            }
        }

        if (candidates.isEmpty()) {
            return null;
        }

        return candidates.get(ThreadLocalRandom.current().nextInt(candidates.size()));
    }

    public static boolean hasWish(ServerPlayer player) {
        return getData(player).hasWish();
    }

    public static boolean hasWish(ServerPlayer player, WishDifficulty difficulty) {
        return getData(player).hasWish(difficulty);
    }

    public static WishConfig.WishEntry getEntry(ServerPlayer player, WishDifficulty difficulty) {
        return getData(player).getEntry(difficulty);
    }

    public static WishConfig.WishEntry getEntry(ServerPlayer player, int slot) {
        return getData(player).getEntryAtSlot(slot);
    }

    /**
     * Rounds up to whole seconds: 21 ticks left gives (21+19)/20 = 2, and zero or negative gives
     * 0.
     */
    public static int getCooldownSeconds(ServerPlayer player, int slot) {
        long remainingTicks = getData(player).getNextChangeTickAtSlot(slot) - worldTime(player);
        return remainingTicks <= 0L ? 0 : (int)((remainingTicks + 19L) / 20L);
    }

    /**
     * Reports only the first slot of the difficulty's pair.
     */
    public static int getCooldownSeconds(ServerPlayer player, WishDifficulty difficulty) {
        return getCooldownSeconds(player, WishData.firstSlot(difficulty));
    }

    public static boolean isWishItem(ServerPlayer player, ItemStack stack) {
        WishData data = getData(player);
        for (int slot = 0; slot < WishData.WISH_SLOT_COUNT; slot++) {
            if (matches(stack, data.getEntryAtSlot(slot))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Eating a wished item completes its slot, and the slot refills after COMPLETION_RETURN_TICKS
     * (30 minutes). A HARD slot grants level 2 with 24000 as the duration argument, and any other
     * slot grants level 1 with 12000. It returns false when no slot matches.
     */
    public static boolean completeWish(ServerPlayer player, ItemStack stack) {
        WishData data = getData(player);
        int completedSlot = findMatchingSlot(data, stack);
        if (completedSlot < 0) {
            return false;
        }

        WishDifficulty difficulty = WishData.difficultyForSlot(completedSlot);
        data.completeWishAtSlot(completedSlot, worldTime(player) + COMPLETION_RETURN_TICKS);
        savedData(player).markChanged();
        int level = difficulty == WishDifficulty.HARD ? 2 : 1;
        AdrenalineManager.grantSatisfaction(player, level, level == 2
                ? 24000
                : 12000);
        sync(player);
        return true;
    }

    private static int findMatchingSlot(WishData data, ItemStack stack) {
        // Slots 2 and 3 are checked first, so an item wished in both a hard slot and a normal slot
        // completes the hard wish.
        for (int slot = 2; slot < 4; slot++) {
            if (matches(stack, data.getEntryAtSlot(slot))) {
                return slot;
            }
        }
        for (int slot = 0; slot < 2; slot++) {
            if (matches(stack, data.getEntryAtSlot(slot))) {
                return slot;
            }
        }
        return -1;
    }

    private static void notifyWishAssigned(ServerPlayer player, WishDifficulty difficulty, ResourceLocation itemId) {
        WishNetwork.sendWishNotification(player, itemId.toString(), difficulty.getLevel());
        // Hard wishes play the same sound at a higher pitch, 1.25 instead of 1.0.
        player.playNotifySound(WishSoundRegistration.tummyWishSound(), SoundSource.PLAYERS, 1.0F,
                difficulty == WishDifficulty.HARD ? 1.25F : 1.0F);
    }

    private static boolean matches(ItemStack stack, WishConfig.WishEntry entry) {
        // Checking the registry first means an id with no registered item never matches.
        return !stack.isEmpty() && entry != null && BuiltInRegistries.ITEM.containsKey(entry.itemId()) &&
                stack.is(BuiltInRegistries.ITEM.get(entry.itemId()));
    }

    public static void clearWish(ServerPlayer player) {
        getData(player).clear();
        savedData(player).markChanged();
        sync(player);
    }

    /**
     * Only one wish is sent: the NORMAL one if present, otherwise the HARD one, otherwise the
     * last-assigned difficulty with an empty item id.
     */
    public static void sync(ServerPlayer player) {
        WishData data = getData(player);
        WishDifficulty difficulty = data.hasWish(WishDifficulty.NORMAL)
                ? WishDifficulty.NORMAL
                : data.hasWish(WishDifficulty.HARD) ? WishDifficulty.HARD : data.getDifficulty();
        WishConfig.WishEntry entry = data.getEntry(difficulty);
        WishNetwork.sendWishToPlayer(player, entry == null ? "" : entry.itemId().toString(), difficulty.getLevel());
    }
}
