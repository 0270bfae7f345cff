// Stand-in for the game class com.mojang.blaze3d.platform.InputConstants.
package com.mojang.blaze3d.platform;

public final class InputConstants {
	public static final int KEY_O = 79;
	public static final int KEY_V = 86;

	private InputConstants() {
	}

	public enum Type {
		KEYSYM, SCANCODE, MOUSE
	}
}
