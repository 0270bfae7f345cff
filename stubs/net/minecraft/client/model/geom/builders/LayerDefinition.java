// Stand-in for the game class net.minecraft.client.model.geom.builders.LayerDefinition.
package net.minecraft.client.model.geom.builders;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;

public class LayerDefinition {
	private final MeshDefinition mesh;

	private LayerDefinition(MeshDefinition mesh) {
		this.mesh = mesh;
	}

	public static LayerDefinition create(MeshDefinition mesh, int textureWidth, int textureHeight) {
		// Texture width and height are ignored here; the game keeps them.
		return new LayerDefinition(mesh);
	}

	public ModelPart bakeRoot() {
		Map<String, ModelPart> children = new LinkedHashMap<>();
		mesh.parts.forEach((name, box) -> children.put(name, new ModelPart(box, Map.of())));
		return new ModelPart(null, children);
	}
}
