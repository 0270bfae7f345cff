// Stand-in for the game class com.mojang.blaze3d.vertex.PoseStack; nothing is moved, so a pose changes no vertex.
package com.mojang.blaze3d.vertex;

public class PoseStack {
	private final Pose pose = new Pose();

	public Pose last() {
		return pose;
	}

	public static final class Pose {
	}
}
