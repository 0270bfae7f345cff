/*
 * Holds the client's copy of the adrenaline state. apply replaces it from each sync payload, and
 * tick counts it down between syncs. Every mask is clipped to the bars that the current
 * satisfaction level unlocks. Dependent fields are kept consistent: no active level above the
 * number of active bars, and no recharge time without a charging bar. The activation flash runs on
 * nanoseconds rather than ticks, and it clears itself the first time it is read after it expires.
 */
package net.mcreator.cookingmakessense.wishes.client;

import net.mcreator.cookingmakessense.wishes.network.SyncAdrenalinePayload;

public final class AdrenalineClientData {
	private static final long ACTIVATION_FLASH_DURATION_NANOS = 500_000_000L;
	private static int satisfactionLevel;
	private static int satisfactionTicks;
	private static int readyMask = 1;
	private static int activeMask;
	private static int activeLevel;
	private static int activeTicks;
	private static int chargingBar = -1;
	private static int rechargeTicks;
	private static int queuedMask;
	private static int activationFlashLevel;
	private static long activationFlashStartedAtNanos;

	private AdrenalineClientData() {
	}

	public static void apply(SyncAdrenalinePayload payload) {
		// Clamped to 0..2 so that capacityMask and the HUD never see more than three bars.
		satisfactionLevel = Math.max(0, Math.min(2, payload.satisfactionLevel()));
		satisfactionTicks = Math.max(0, payload.satisfactionTicks());

		int availableMask = capacityMask(satisfactionLevel);
		readyMask = payload.readyMask() & availableMask;
		activeMask = payload.activeMask() & availableMask;
		// Capped twice, first to 0..3 and then to the number of active bars; for example, a
		// payload level of 3 with activeMask 0b011 becomes 2.
		activeLevel = Math.min(Math.max(0, Math.min(3, payload.activeLevel())), Integer.bitCount(activeMask));
		activeTicks = activeLevel == 0 ? 0 : Math.max(0, payload.activeTicks());
		chargingBar = payload.chargingBar();
		// An index outside 0..2, or one for a bar that is not unlocked, means nothing is charging,
		// so it is normalised to -1.
		if (chargingBar < 0 || chargingBar > 2 || (availableMask & 1 << chargingBar) == 0)
			chargingBar = -1;
		rechargeTicks = chargingBar < 0 ? 0 : Math.max(0, payload.rechargeTicks());
		queuedMask = payload.queuedMask() & availableMask;

		// A zero flash level leaves any flash that is already running untouched.
		if (payload.activationFlashLevel() > 0)
			startActivationFlash(payload.activationFlashLevel());
	}

	private static void startActivationFlash(int level) {
		activationFlashLevel = Math.max(1, Math.min(3, level));
		activationFlashStartedAtNanos = System.nanoTime();
	}

	public static int activationFlashLevel() {
		return activationFlashProgress() >= 0.0F ? activationFlashLevel : 0;
	}

	public static float activationFlashProgress() {
		if (activationFlashLevel <= 0)
			return -1.0F;
		long elapsed = System.nanoTime() - activationFlashStartedAtNanos;
		// Negative elapsed time also counts as expired. Clearing the level here is what ends the
		// flash, so activationFlashLevel relies on calling this.
		if (elapsed < 0L || elapsed >= ACTIVATION_FLASH_DURATION_NANOS) {
			activationFlashLevel = 0;
			return -1.0F;
		}
		return elapsed / (float) ACTIVATION_FLASH_DURATION_NANOS;
	}

	public static float activationFlashAlpha() {
		float progress = activationFlashProgress();
		if (progress < 0.0F)
			return 0.0F;
		// Follows half a sine wave, rising from 0.06 to a peak of 0.25 at progress 0.5 and falling
		// back.
		return 0.06F + 0.19F * (float) Math.sin(Math.PI * progress);
	}

	public static void tick() {
		// The pre-decrement fires only on the step from 1 to 0, so a counter already at zero never
		// triggers expiry. On expiry only bar 0 stays unlocked.
		if (satisfactionTicks > 0 && --satisfactionTicks == 0) {
			satisfactionLevel = 0;
			readyMask &= 1;
			activeMask &= 1;
			activeLevel = Math.min(activeLevel, Integer.bitCount(activeMask));
			queuedMask &= 1;
			if (chargingBar > 0) {
				chargingBar = -1;
				rechargeTicks = 0;
			}
			if (activeMask == 0)
				activeTicks = 0;
		}
		if (activeTicks > 0 && --activeTicks == 0) {
			activeLevel = 0;
			activeMask = 0;
		}
		// When the countdown finishes, the charging bar becomes ready.
		if (rechargeTicks > 0 && --rechargeTicks == 0 && chargingBar >= 0) {
			readyMask |= 1 << chargingBar;
			chargingBar = -1;
		}
	}

	// One bar is always available, plus one per satisfaction level.
	private static int capacityMask(int level) {
		// Parses as 1 << (1 + level): level 0 gives 0b001, level 1 gives 0b011 and level 2 gives
		// 0b111.
		return (1 << 1 + Math.max(0, Math.min(2, level))) - 1;
	}

	public static int satisfactionLevel() {
		return satisfactionLevel;
	}

	public static int readyMask() {
		return readyMask;
	}

	public static int activeMask() {
		return activeMask;
	}

	public static int activeLevel() {
		return activeLevel;
	}

	public static int activeTicks() {
		return activeTicks;
	}

	public static int chargingBar() {
		return chargingBar;
	}

	public static int rechargeTicks() {
		return rechargeTicks;
	}

	public static int queuedMask() {
		return queuedMask;
	}
}
