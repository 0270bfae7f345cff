// Stand-in for the game class net.minecraft.core.Registry.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class Registry<T> implements HolderLookup.RegistryLookup<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final ResourceLocation defaultId;
	private final Map<ResourceLocation, Holder.Reference<T>> byId = new LinkedHashMap<>();
	private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

	public Registry(ResourceKey<? extends Registry<T>> key, ResourceLocation defaultId) {
		this.key = key;
		this.defaultId = defaultId;
	}

	public ResourceKey<? extends Registry<T>> key() {
		return key;
	}

	/**
	 * Registration is allowed here at any time, unlike the game, whose registries are frozen after
	 * loading and then throw on a new entry.
	 */
	public Holder.Reference<T> register(ResourceLocation id, T value) {
		if (byId.containsKey(id))
			throw new IllegalStateException("Duplicate registration of " + id + " in " + key.location());
		Holder.Reference<T> holder = new Holder.Reference<>(value);
		byId.put(id, holder);
		byValue.put(value, id);
		return holder;
	}

	public boolean containsKey(ResourceLocation id) {
		return byId.containsKey(id);
	}

	public T get(ResourceLocation id) {
		Holder.Reference<T> holder = byId.getOrDefault(id, defaultId == null ? null : byId.get(defaultId));
		return holder == null ? null : holder.value();
	}

	public ResourceLocation getKey(T value) {
		return byValue.getOrDefault(value, defaultId);
	}

	public Set<ResourceLocation> keySet() {
		return byId.keySet();
	}

	public Holder.Reference<T> getHolderOrThrow(ResourceKey<T> entry) {
		Holder.Reference<T> holder = byId.get(entry.location());
		if (holder == null)
			throw new IllegalStateException("Missing key in " + key.location() + ": " + entry.location());
		return holder;
	}

	@Override
	public Holder.Reference<T> getOrThrow(ResourceKey<T> entry) {
		return getHolderOrThrow(entry);
	}
}
