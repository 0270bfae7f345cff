// Stand-in for the game class net.minecraft.client.model.geom.builders.MeshDefinition: named boxes with their pivots.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.Map;

public class MeshDefinition {
	final Map<String, float[]> parts = new LinkedHashMap<>();

	/** A box from (x, y, z) of the given size, grown on every side, turning about the pivot. */
	public void addBox(String name, float x, float y, float z, float width, float height, float depth, CubeDeformation deformation,
			float pivotX, float pivotY, float pivotZ) {
		float g = deformation.grow();
		parts.put(name, new float[] { x - g, y - g, z - g, x + width + g, y + height + g, z + depth + g, pivotX, pivotY, pivotZ });
	}
}
