// Stand-in for the game class com.mojang.blaze3d.vertex.VertexConsumer.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
	VertexConsumer addVertex(float x, float y, float z);

	VertexConsumer setColor(int color);

	VertexConsumer setUv(float u, float v);

	VertexConsumer setOverlay(int overlay);

	VertexConsumer setLight(int light);

	VertexConsumer setNormal(float x, float y, float z);

	/**
	 * Ignores the pose; the game's version transforms the point by it.
	 */
	default VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
		return addVertex(x, y, z);
	}

	default VertexConsumer setNormal(PoseStack.Pose pose, float x, float y, float z) {
		return setNormal(x, y, z);
	}
}
