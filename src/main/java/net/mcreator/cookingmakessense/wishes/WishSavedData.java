/*
 * Persists every player's WishData in one overworld SavedData. Records are keyed by UUID and
 * stored as a list of compounds under Players, next to a DataVersion number. load rebuilds the map
 * and upgrades older layouts. Before version 3, one easy item and one hard item are moved into
 * slots 0 and 2, and data without a version also has its timers extended. Callers change WishData
 * objects directly, so they must call markChanged afterwards for the change to reach disk.
 */
package net.mcreator.cookingmakessense.wishes;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.mcreator.cookingmakessense.wishes.config.WishConfig;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.saveddata.SavedData;

public final class WishSavedData extends SavedData {
    private static final String DATA_NAME = "cooking_makes_sense_wishes";
    private static final String PLAYERS_KEY = "Players";
    private static final String DATA_VERSION_KEY = "DataVersion";
    private static final int DATA_VERSION = 4;
    private static final long LEGACY_TIMER_EXTENSION_TICKS = 48_000L;
    /**
     * New data uses the constructor, and stored data is read through load.
     */
    private static final Factory < WishSavedData > FACTORY = new Factory<>(WishSavedData::new, WishSavedData::load);

    private final Map < UUID, WishData > players = new HashMap < > ();

    /**
     * Using the overworld storage gives one shared instance per server, whichever dimension the
     * caller is in.
     */
    public static WishSavedData get(MinecraftServer server) {
        return server.overworld().getDataStorage().computeIfAbsent(FACTORY, DATA_NAME);
    }

    /**
     * A record created here is marked dirty at once, so a new player is saved even before anything
     * else changes.
     */
    public WishData getOrCreate(UUID id) {
        WishData data = players.get(id);
        if (data != null) {
            return data;
        }

        data = new WishData(id);
        players.put(id, data);
        setDirty();
        return data;
    }

    public void markChanged() {
        setDirty();
    }

    public static WishSavedData load(CompoundTag tag, HolderLookup.Provider registries) {
        WishSavedData out = new WishSavedData();
        // getInt returns 0 when the key is absent, so data with no version is treated as version
        // 0, and its legacy timers are extended.
        int version = tag.getInt(DATA_VERSION_KEY);
        boolean extendLegacyTimers = version < 1;
        // Any older version marks the data dirty below, so the next save rewrites it in the
        // current layout with version 4.
        boolean needsResave = version < DATA_VERSION;
        ListTag list = tag.getList(PLAYERS_KEY, Tag.TAG_COMPOUND);

        for (int i = 0; i < list.size(); i++) {
            CompoundTag playerTag = list.getCompound(i);
            // Entries without a UUID cannot be keyed and are dropped.
            if (!playerTag.hasUUID("Player")) {
                continue;
            }

            UUID id = playerTag.getUUID("Player");
            WishData data = new WishData(id);
            if (version >= 3) {
                for (int slot = 0; slot < WishData.WISH_SLOT_COUNT; slot++) {
                    // A missing key reads as an empty string, which readEntry turns into an empty
                    // slot, while a missing timer reads as 0.
                    WishConfig.WishEntry entry = readEntry(playerTag.getString(itemKey(slot)));
                    WishConfig.WishEntry previous = readEntry(playerTag.getString(previousItemKey(slot)));
                    data.setWishAtSlot(slot, entry, playerTag.getLong(timerKey(slot)));
                    data.setPreviousEntryAtSlot(slot, previous);
                }
            } else {
                WishConfig.WishEntry easy = readEntry(playerTag.getString("EasyItem"));
                WishConfig.WishEntry hard = readEntry(playerTag.getString("HardItem"));
                long easyEnd = playerTag.getLong("EasyNextChange");
                long hardEnd = playerTag.getLong("HardNextChange");
                // A timer is extended only when its slot actually held an item, so empty legacy
                // slots keep a timer of 0.
                if (extendLegacyTimers && easy != null) {
                    easyEnd += LEGACY_TIMER_EXTENSION_TICKS;
                }
                if (extendLegacyTimers && hard != null) {
                    hardEnd += LEGACY_TIMER_EXTENSION_TICKS;
                }
                data.setWishAtSlot(0, easy, easyEnd);
                data.setWishAtSlot(2, hard, hardEnd);
            }

            // Any stored value other than HARD's level falls back to NORMAL.
            data.setLastAssignedDifficulty(playerTag.getInt("LastDifficulty") == WishDifficulty.HARD.getLevel() ?
                    WishDifficulty.HARD : WishDifficulty.NORMAL);
            data.setWelcomeHintShown(playerTag.getBoolean("WelcomeHintShown"));
            data.setSatisfactionLevel(playerTag.getInt("SatisfactionLevel"));
            data.setSatisfactionEndTick(playerTag.getLong("SatisfactionEnd"));
            // A missing ReadyBars int tag defaults to mask 1; a missing ChargingBar
            // defaults to -1, meaning none.
            data.setReadyBarMask(playerTag.contains("ReadyBars", Tag.TAG_INT) ? playerTag.getInt("ReadyBars") : 1);
            data.setActiveBarMask(playerTag.getInt("ActiveBars"));
            data.setActiveAdrenalineLevel(playerTag.getInt("ActiveAdrenalineLevel"));
            data.setActiveAdrenalineEndTick(playerTag.getLong("ActiveAdrenalineEnd"));
            data.setChargingBar(playerTag.contains("ChargingBar", Tag.TAG_INT) ? playerTag.getInt("ChargingBar") : -1);
            data.setChargingEndTick(playerTag.getLong("ChargingEnd"));

            ListTag queue = playerTag.getList("RechargeQueue", Tag.TAG_INT);
            for (int j = 0; j < queue.size(); j++) {
                int bar = queue.getInt(j);
                // Only bars 0 to 2 are accepted, and repeated bars are skipped, so the queue holds
                // each bar at most once.
                if (bar >= 0 && bar <= 2 && !data.getRechargeQueue().contains(bar)) {
                    data.getRechargeQueue().add(bar);
                }
            }

            out.players.put(id, data);
        }

        if (needsResave) {
            out.setDirty();
        }
        return out;
    }

    private static String itemKey(int slot) {
        return "WishItem" + slot;
    }

    private static String previousItemKey(int slot) {
        return "PreviousWishItem" + slot;
    }

    private static String timerKey(int slot) {
        return "WishNextChange" + slot;
    }

    /**
     * Returns null for an empty or unparsable id, and for an id no longer in the item registry, so
     * wishes for removed items load as empty slots.
     */
    private static WishConfig.WishEntry readEntry(String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }

        ResourceLocation key = ResourceLocation.tryParse(id);
        return key != null && BuiltInRegistries.ITEM.containsKey(key) ? new WishConfig.WishEntry(key) : null;
    }

    /**
     * Item keys are written only for non-null entries, so an empty slot loads back through
     * readEntry as null. Every slot's timer is always written.
     */
    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        ListTag list = new ListTag();
        for (WishData data: players.values()) {
            CompoundTag playerTag = new CompoundTag();
            playerTag.putUUID("Player", data.getPlayerUUID());
            for (int slot = 0; slot < WishData.WISH_SLOT_COUNT; slot++) {
                WishConfig.WishEntry entry = data.getEntryAtSlot(slot);
                if (entry != null) {
                    playerTag.putString(itemKey(slot), entry.itemId().toString());
                }
                WishConfig.WishEntry previous = data.getPreviousEntryAtSlot(slot);
                if (previous != null) {
                    playerTag.putString(previousItemKey(slot), previous.itemId().toString());
                }
                playerTag.putLong(timerKey(slot), data.getNextChangeTickAtSlot(slot));
            }
            playerTag.putInt("LastDifficulty", data.getDifficulty().getLevel());
            playerTag.putBoolean("WelcomeHintShown", data.hasWelcomeHintShown());
            playerTag.putInt("SatisfactionLevel", data.getSatisfactionLevel());
            playerTag.putLong("SatisfactionEnd", data.getSatisfactionEndTick());
            playerTag.putInt("ReadyBars", data.getReadyBarMask());
            playerTag.putInt("ActiveBars", data.getActiveBarMask());
            playerTag.putInt("ActiveAdrenalineLevel", data.getActiveAdrenalineLevel());
            playerTag.putLong("ActiveAdrenalineEnd", data.getActiveAdrenalineEndTick());
            playerTag.putInt("ChargingBar", data.getChargingBar());
            playerTag.putLong("ChargingEnd", data.getChargingEndTick());

            ListTag queue = new ListTag();
            for (int bar: data.getRechargeQueue()) {
                queue.add(IntTag.valueOf(bar));
            }
            playerTag.put("RechargeQueue", queue);

            list.add(playerTag);
        }

        // The current version is stamped on every save, so reloading the file skips all
        // migrations.
        tag.putInt(DATA_VERSION_KEY, DATA_VERSION);
        tag.put(PLAYERS_KEY, list);
        return tag;
    }
}
