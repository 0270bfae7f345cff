// Stand-in for the game class net.minecraft.client.DeltaTracker.
package net.minecraft.client;

public interface DeltaTracker {
	DeltaTracker ONE = new DeltaTracker() {
	};
}
