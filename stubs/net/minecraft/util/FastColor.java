// Stand-in for the game class net.minecraft.util.FastColor.
package net.minecraft.util;

public final class FastColor {
	private FastColor() {
	}

	public static final class ARGB32 {
		private ARGB32() {
		}

		public static int colorFromFloat(float alpha, float red, float green, float blue) {
			return channel(alpha) << 24 | channel(red) << 16 | channel(green) << 8 | channel(blue);
		}

		private static int channel(float value) {
			// Clamps to 0..1 first; the game does not.
			return (int) Math.floor(Math.max(0.0F, Math.min(1.0F, value)) * 255.0F);
		}
	}
}
