// Stand-in for the game class net.minecraft.world.level.block.DropExperienceBlock.
package net.minecraft.world.level.block;

import java.util.Set;

import net.neoforged.neoforge.common.Tags;

public class DropExperienceBlock extends Block {
	public DropExperienceBlock() {
		super(Set.of(Tags.Blocks.ORES));
	}
}
