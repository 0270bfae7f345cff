// Stand-in for the game class net.minecraft.world.flag.FeatureFlagSet.
package net.minecraft.world.flag;

/**
 * Carries no flags, unlike the game's bit set.
 */
public final class FeatureFlagSet {
}
