// Stand-in for the game class net.minecraft.client.model.geom.ModelPart: a box whose faces go out as vertices.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Map;

public final class ModelPart {
	private static final int[][] FACES = { { 0, 1, 3, 2 }, { 4, 6, 7, 5 }, { 0, 4, 5, 1 }, { 2, 3, 7, 6 }, { 0, 2, 6, 4 },
			{ 1, 5, 7, 3 } };
	private final float[] box;
	private final Map<String, ModelPart> children;
	public float x;
	public float y;
	public float z;
	public float xRot;
	public boolean visible = true;
	public boolean skipDraw;

	public ModelPart(float[] box, Map<String, ModelPart> children) {
		this.box = box;
		this.children = children;
		if (box != null) {
			x = box[6];
			y = box[7];
			z = box[8];
		}
	}

	public ModelPart getChild(String name) {
		return children.get(name);
	}

	public void copyFrom(ModelPart other) {
		x = other.x;
		y = other.y;
		z = other.z;
		xRot = other.xRot;
	}

	public void render(PoseStack pose, VertexConsumer consumer, int light, int overlay) {
		render(pose, consumer, light, overlay, -1);
	}

	/** Six quads in pixels/16 about the pivot; rotation is not applied. */
	public void render(PoseStack pose, VertexConsumer consumer, int light, int overlay, int color) {
		if (!visible)
			return;
		if (box != null && !skipDraw) {
			for (int[] face : FACES) {
				for (int corner : face) {
					float vx = (x + box[(corner & 4) == 0 ? 0 : 3]) / 16.0F;
					float vy = (y + box[(corner & 2) == 0 ? 1 : 4]) / 16.0F;
					float vz = (z + box[(corner & 1) == 0 ? 2 : 5]) / 16.0F;
					// Every vertex gets normal 0,1,0 and UV 0,0 here; the game gives each face its
					// own normal and texture coordinates.
					consumer.addVertex(pose.last(), vx, vy, vz).setColor(color).setUv(0.0F, 0.0F).setOverlay(overlay).setLight(light)
							.setNormal(pose.last(), 0.0F, 1.0F, 0.0F);
				}
			}
		}
		for (ModelPart child : children.values())
			child.render(pose, consumer, light, overlay, color);
	}
}
