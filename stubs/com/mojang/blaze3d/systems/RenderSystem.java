// Stand-in for the game class com.mojang.blaze3d.systems.RenderSystem; no renderer runs here, so these change nothing.
package com.mojang.blaze3d.systems;

public final class RenderSystem {
	private RenderSystem() {
	}

	public static void enableBlend() {
	}

	public static void disableBlend() {
	}

	public static void enableDepthTest() {
	}

	public static void disableDepthTest() {
	}

	public static void depthMask(boolean flag) {
	}
}
