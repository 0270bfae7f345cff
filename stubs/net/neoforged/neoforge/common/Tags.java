// Stand-in for the loader class net.neoforged.neoforge.common.Tags.
package net.neoforged.neoforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public final class Tags {
	private Tags() {
	}

	public static final class Blocks {
		public static final TagKey<net.minecraft.world.level.block.Block> ORES = TagKey.create(Registries.BLOCK,
				ResourceLocation.fromNamespaceAndPath("c", "ores"));

		private Blocks() {
		}
	}
}
