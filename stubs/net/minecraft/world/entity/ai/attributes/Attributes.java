// Stand-in for the game class net.minecraft.world.entity.ai.attributes.Attributes.
package net.minecraft.world.entity.ai.attributes;

import java.util.List;

import net.minecraft.core.Holder;

public final class Attributes {
	/**
	 * These holders are direct; the game's are registered references.
	 */
	public static final Holder<Attribute> MAX_HEALTH = Holder.direct(new Attribute(20.0, 1.0, 1024.0));
	public static final Holder<Attribute> MOVEMENT_SPEED = Holder.direct(new Attribute(0.1, 0.0, 1024.0));
	public static final Holder<Attribute> LUCK = Holder.direct(new Attribute(0.0, -1024.0, 1024.0));
	public static final List<Holder<Attribute>> ALL = List.of(MAX_HEALTH, MOVEMENT_SPEED, LUCK);

	private Attributes() {
	}
}
