// Stand-in for the game class net.minecraft.world.level.block.CropBlock.
package net.minecraft.world.level.block;

import java.util.Set;

import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class CropBlock extends Block {
	public static final IntegerProperty AGE = IntegerProperty.create("age", 0, 7);

	public CropBlock() {
		super(Set.of(BlockTags.CROPS), AGE);
	}

	public int getMaxAge() {
		return 7;
	}

	public boolean isMaxAge(BlockState state) {
		return state.getValue(AGE) >= getMaxAge();
	}
}
