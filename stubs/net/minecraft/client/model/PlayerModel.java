// Stand-in for the game class net.minecraft.client.model.PlayerModel.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.world.entity.LivingEntity;

public class PlayerModel<T extends LivingEntity> {
	public final ModelPart head;
	public final ModelPart hat;
	public final ModelPart body;
	public final ModelPart rightArm;
	public final ModelPart leftArm;
	public final ModelPart rightLeg;
	public final ModelPart leftLeg;
	public final ModelPart jacket;
	public final ModelPart leftSleeve;
	public final ModelPart rightSleeve;
	public final ModelPart leftPants;
	public final ModelPart rightPants;
	private final List<ModelPart> parts;
	public float attackTime;
	public boolean crouching;
	public float swimAmount;

	public PlayerModel(ModelPart root, boolean slim) {
		head = root.getChild("head");
		hat = root.getChild("hat");
		body = root.getChild("body");
		rightArm = root.getChild("right_arm");
		leftArm = root.getChild("left_arm");
		rightLeg = root.getChild("right_leg");
		leftLeg = root.getChild("left_leg");
		jacket = root.getChild("jacket");
		leftSleeve = root.getChild("left_sleeve");
		rightSleeve = root.getChild("right_sleeve");
		leftPants = root.getChild("left_pants");
		rightPants = root.getChild("right_pants");
		parts = List.of(head, hat, body, rightArm, leftArm, rightLeg, leftLeg, jacket, leftSleeve, rightSleeve, leftPants, rightPants);
	}

	/** The player's boxes in pixels; slim arms are three pixels wide instead of four. */
	public static MeshDefinition createMesh(CubeDeformation deformation, boolean slim) {
		MeshDefinition mesh = new MeshDefinition();
		CubeDeformation outer = new CubeDeformation(deformation.grow() + 0.25F);
		float arm = slim ? 3.0F : 4.0F;
		// The game's player mesh also has ear and cloak parts, which are not built here.
		mesh.addBox("head", -4, -8, -4, 8, 8, 8, deformation, 0, 0, 0);
		mesh.addBox("hat", -4, -8, -4, 8, 8, 8, new CubeDeformation(deformation.grow() + 0.5F), 0, 0, 0);
		mesh.addBox("body", -4, 0, -2, 8, 12, 4, deformation, 0, 0, 0);
		mesh.addBox("jacket", -4, 0, -2, 8, 12, 4, outer, 0, 0, 0);
		// Slim arms pivot at height 2 here; the game's slim arms pivot at 2.5.
		mesh.addBox("right_arm", 1 - arm, -2, -2, arm, 12, 4, deformation, -5, 2, 0);
		mesh.addBox("right_sleeve", 1 - arm, -2, -2, arm, 12, 4, outer, -5, 2, 0);
		mesh.addBox("left_arm", -1, -2, -2, arm, 12, 4, deformation, 5, 2, 0);
		mesh.addBox("left_sleeve", -1, -2, -2, arm, 12, 4, outer, 5, 2, 0);
		mesh.addBox("right_leg", -2, 0, -2, 4, 12, 4, deformation, -1.9F, 12, 0);
		mesh.addBox("right_pants", -2, 0, -2, 4, 12, 4, outer, -1.9F, 12, 0);
		mesh.addBox("left_leg", -2, 0, -2, 4, 12, 4, deformation, 1.9F, 12, 0);
		mesh.addBox("left_pants", -2, 0, -2, 4, 12, 4, outer, 1.9F, 12, 0);
		return mesh;
	}

	public void copyPropertiesTo(PlayerModel<T> other) {
		// Only these three fields are copied; the game also copies riding, young, the arm poses
		// and each part's pose.
		other.attackTime = attackTime;
		other.crouching = crouching;
		other.swimAmount = swimAmount;
	}

	/** Puts the limbs back in their resting pose; the stand-in has no walking or swinging. */
	public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
		for (ModelPart part : parts)
			part.xRot = 0.0F;
	}

	public void setAllVisible(boolean visible) {
		for (ModelPart part : parts)
			part.visible = visible;
	}

	public void renderToBuffer(PoseStack pose, VertexConsumer consumer, int light, int overlay, int color) {
		for (ModelPart part : parts)
			part.render(pose, consumer, light, overlay, color);
	}
}
