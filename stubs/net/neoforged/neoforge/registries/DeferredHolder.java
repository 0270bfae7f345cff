// Stand-in for the loader class net.neoforged.neoforge.registries.DeferredHolder.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
	private final ResourceKey<R> key;

	protected DeferredHolder(ResourceKey<R> key) {
		this.key = key;
	}

	public ResourceLocation getId() {
		return key.location();
	}

	/** Throws until the entry is registered. */
	@SuppressWarnings("unchecked")
	@Override
	public R value() {
		return ((Registry<R>) BuiltInRegistries.REGISTRIES.get(key.registry())).getHolderOrThrow(key).value();
	}

	@SuppressWarnings("unchecked")
	@Override
	public T get() {
		return (T) value();
	}
}
