// Stand-in for the game class net.minecraft.world.item.enchantment.Enchantment.
package net.minecraft.world.item.enchantment;

public final class Enchantment {
}
