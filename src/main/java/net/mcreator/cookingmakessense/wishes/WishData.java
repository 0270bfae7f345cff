/*
 * Holds one player's craving state: four wish slots with their previous entries and next-change
 * ticks, plus satisfaction, energy bar masks, adrenaline level and timers, and a recharge queue.
 * Difficulty-based methods go through firstSlot to the first slot of that difficulty. The AtSlot
 * methods address any slot and ignore writes or return null or 0 for an index outside 0 to 3.
 * Writing or completing a slot also records its difficulty as the last assigned one, which the
 * no-argument getEntry and getWishId follow. Tick setters clamp negatives to 0.
 */
package net.mcreator.cookingmakessense.wishes;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.mcreator.cookingmakessense.wishes.config.WishConfig;

/// 按愿望槽编号保存：0、1 为普通难度的槽，2、3 为困难难度的槽。
public class WishData {
	public static final int WISH_SLOT_COUNT = 4;

	private final UUID playerUUID;
	/**
	 * A null entry means the slot is empty.
	 */
	private final WishConfig.WishEntry[] wishEntries = new WishConfig.WishEntry[WISH_SLOT_COUNT];
	/**
	 * Each slot's last replaced or completed entry, kept after the slot changes.
	 */
	private final WishConfig.WishEntry[] previousWishEntries = new WishConfig.WishEntry[WISH_SLOT_COUNT];
	private final long[] nextChangeTicks = new long[WISH_SLOT_COUNT];
	private WishDifficulty lastAssignedDifficulty = WishDifficulty.NORMAL;
	private boolean welcomeHintShown;
	private int satisfactionLevel;
	/// 只使用低三位，每一位对应一条能量条。
	private int readyBarMask = 0b001;
	/// 同样只使用低三位。
	private int activeBarMask;
	/// 0 = 无，1 = I，2 = II，3 = III。
	private int activeAdrenalineLevel;
	private long satisfactionEndTick;
	private long activeAdrenalineEndTick;
	private long chargingEndTick;
	/**
	 * getRechargeQueue returns this live list, so callers change it in place.
	 */
	private final List<Integer> rechargeQueue = new ArrayList<>();
	/**
	 * -1 means no bar is charging; the setter accepts only 0 to 2 and stores -1 for anything else.
	 */
	private int chargingBar = -1;

	public WishData(UUID playerUUID) {
		this.playerUUID = playerUUID;
	}

	public UUID getPlayerUUID() {
		return playerUUID;
	}

	public boolean hasWelcomeHintShown() {
		return welcomeHintShown;
	}

	public void setWelcomeHintShown(boolean welcomeHintShown) {
		this.welcomeHintShown = welcomeHintShown;
	}

	/**
	 * 返回最近分配难度下的愿望物品 ID，没有愿望时返回空字符串。
	 */
	public String getWishId() {
		WishConfig.WishEntry entry = getEntry();
		return entry == null ? "" : entry.itemId().toString();
	}

	public WishDifficulty getDifficulty() {
		return lastAssignedDifficulty;
	}

	public void setLastAssignedDifficulty(WishDifficulty difficulty) {
		this.lastAssignedDifficulty = difficulty == null ? WishDifficulty.NORMAL : difficulty;
	}

	public WishConfig.WishEntry getEntry() {
		return getEntry(lastAssignedDifficulty);
	}

	public WishConfig.WishEntry getEntry(WishDifficulty difficulty) {
		// Returns the first non-empty slot of the difficulty's two: for HARD, slot 2 if set, else
		// slot 3.
		int start = firstSlot(difficulty);
		for (int i = start; i < start + 2; i++) {
			if (wishEntries[i] != null) {
				return wishEntries[i];
			}
		}
		return null;
	}

	public WishConfig.WishEntry getEntryAtSlot(int slot) {
		return isValidSlot(slot) ? wishEntries[slot] : null;
	}

	public WishConfig.WishEntry getPreviousEntryAtSlot(int slot) {
		return isValidSlot(slot) ? previousWishEntries[slot] : null;
	}

	public void setPreviousEntryAtSlot(int slot, WishConfig.WishEntry entry) {
		if (isValidSlot(slot)) {
			previousWishEntries[slot] = entry;
		}
	}

	/**
	 * Reads slot 0 only, even when slot 1 holds the normal wish.
	 */
	public WishConfig.WishEntry getEasyEntry() {
		return wishEntries[0];
	}

	public WishConfig.WishEntry getHardEntry() {
		return wishEntries[2];
	}

	public boolean hasWish() {
		for (WishConfig.WishEntry entry : wishEntries) {
			if (entry != null) {
				return true;
			}
		}
		return false;
	}

	public boolean hasWish(WishDifficulty difficulty) {
		return getEntry(difficulty) != null;
	}

	public void setWish(WishConfig.WishEntry entry, WishDifficulty difficulty, long nextChangeTick) {
		// Always writes the difficulty's first slot; the second slot is reached only through
		// setWishAtSlot.
		setWishAtSlot(firstSlot(difficulty), entry, nextChangeTick);
	}

	/// 未给出切换时间时使用 0。
	public void setWish(WishConfig.WishEntry entry, WishDifficulty difficulty) {
		setWish(entry, difficulty, 0L);
	}

	public void setWishAtSlot(int slot, WishConfig.WishEntry entry, long nextChangeTick) {
		if (!isValidSlot(slot)) {
			return;
		}
		WishConfig.WishEntry currentEntry = wishEntries[slot];
		// The replaced entry becomes the previous one only if it differs, so writing the same
		// entry again, or writing into an empty slot, keeps the old previous value.
		if (currentEntry != null && !currentEntry.equals(entry)) {
			previousWishEntries[slot] = currentEntry;
		}
		wishEntries[slot] = entry;
		nextChangeTicks[slot] = Math.max(0L, nextChangeTick);
		// Slot 3 sets HARD, slot 1 sets NORMAL.
		lastAssignedDifficulty = difficultyForSlot(slot);
	}

	/// 取该难度第一个槽的切换时间。
	public long getCooldownEndTick(WishDifficulty difficulty) {
		return getNextChangeTickAtSlot(firstSlot(difficulty));
	}

	public long getNextChangeTickAtSlot(int slot) {
		return isValidSlot(slot) ? nextChangeTicks[slot] : 0L;
	}

	public void setNextChangeTick(WishDifficulty difficulty, long nextChangeTick) {
		setNextChangeTickAtSlot(firstSlot(difficulty), nextChangeTick);
	}

	public void setNextChangeTickAtSlot(int slot, long nextChangeTick) {
		if (isValidSlot(slot)) {
			nextChangeTicks[slot] = Math.max(0L, nextChangeTick);
		}
	}

	public void completeWish(WishDifficulty difficulty, long nextChangeTick) {
		completeWishAtSlot(firstSlot(difficulty), nextChangeTick);
	}

	public void completeWishAtSlot(int slot, long nextChangeTick) {
		if (!isValidSlot(slot)) {
			return;
		}
		// Completing an empty slot keeps its previous entry but still resets the tick and the last
		// difficulty.
		if (wishEntries[slot] != null) {
			previousWishEntries[slot] = wishEntries[slot];
		}
		wishEntries[slot] = null;
		nextChangeTicks[slot] = Math.max(0L, nextChangeTick);
		lastAssignedDifficulty = difficultyForSlot(slot);
	}

	public static WishDifficulty difficultyForSlot(int slot) {
		// No range check: -1 maps to NORMAL and 4 to HARD.
		return slot >= 2 ? WishDifficulty.HARD : WishDifficulty.NORMAL;
	}

	public static int firstSlot(WishDifficulty difficulty) {
		// Any value other than HARD, including null, maps to slot 0.
		return difficulty == WishDifficulty.HARD ? 2 : 0;
	}

	private static boolean isValidSlot(int slot) {
		return slot >= 0 && slot < WISH_SLOT_COUNT;
	}

	/// 0 = 无，1 = I 级，2 = II 级。
	public int getSatisfactionLevel() {
		return satisfactionLevel;
	}

	public void setSatisfactionLevel(int satisfactionLevel) {
		// Clamped to 0..2, so 5 is stored as 2 and -1 as 0.
		this.satisfactionLevel = Math.max(0, Math.min(2, satisfactionLevel));
	}

	public long getSatisfactionEndTick() {
		return satisfactionEndTick;
	}

	public void setSatisfactionEndTick(long satisfactionEndTick) {
		this.satisfactionEndTick = Math.max(0L, satisfactionEndTick);
	}

	public int getReadyBarMask() {
		// Masking with 0b111 keeps only the three bar bits, so 0b1010 reads as 0b010.
		return readyBarMask & 0b111;
	}

	public void setReadyBarMask(int readyBarMask) {
		this.readyBarMask = readyBarMask & 0b111;
	}

	public int getActiveBarMask() {
		return activeBarMask & 0b111;
	}

	public void setActiveBarMask(int activeBarMask) {
		this.activeBarMask = activeBarMask & 0b111;
	}

	public int getActiveAdrenalineLevel() {
		return activeAdrenalineLevel;
	}

	public void setActiveAdrenalineLevel(int activeAdrenalineLevel) {
		this.activeAdrenalineLevel = Math.max(0, Math.min(3, activeAdrenalineLevel));
	}

	public long getActiveAdrenalineEndTick() {
		return activeAdrenalineEndTick;
	}

	public void setActiveAdrenalineEndTick(long activeAdrenalineEndTick) {
		this.activeAdrenalineEndTick = Math.max(0L, activeAdrenalineEndTick);
	}

	public List<Integer> getRechargeQueue() {
		return rechargeQueue;
	}

	public int getChargingBar() {
		return chargingBar;
	}

	public void setChargingBar(int chargingBar) {
		this.chargingBar = chargingBar >= 0 && chargingBar <= 2 ? chargingBar : -1;
	}

	public long getChargingEndTick() {
		return chargingEndTick;
	}

	public void setChargingEndTick(long chargingEndTick) {
		this.chargingEndTick = Math.max(0L, chargingEndTick);
	}

	/**
	 * Resets only the wish slots, their history and ticks, and the last difficulty; the welcome
	 * flag, satisfaction, adrenaline, bar and charging state stay as they are.
	 */
	public void clear() {
		Arrays.fill(wishEntries, null);
		Arrays.fill(previousWishEntries, null);
		Arrays.fill(nextChangeTicks, 0L);
		lastAssignedDifficulty = WishDifficulty.NORMAL;
	}
}
