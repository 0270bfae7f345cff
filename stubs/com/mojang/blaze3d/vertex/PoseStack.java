// Stand-in for the game class com.mojang.blaze3d.vertex.PoseStack: translations only.
package com.mojang.blaze3d.vertex;

public class PoseStack {
	private final Pose pose = new Pose();

	public Pose last() {
		return pose;
	}

	public static final class Pose {
		float x;
		float y;
		float z;
	}
}
