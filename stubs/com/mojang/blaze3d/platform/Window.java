// Stand-in for the game class com.mojang.blaze3d.platform.Window, at a fixed GUI-scaled size.
package com.mojang.blaze3d.platform;

public class Window {
	public int getGuiScaledWidth() {
		return 427;
	}

	public int getGuiScaledHeight() {
		return 240;
	}
}
