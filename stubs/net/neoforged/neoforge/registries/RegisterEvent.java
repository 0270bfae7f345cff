// Stand-in for the loader class net.neoforged.neoforge.registries.RegisterEvent, posted once for each registry.
package net.neoforged.neoforge.registries;

import java.util.function.Consumer;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
	private final Registry<?> registry;

	public RegisterEvent(Registry<?> registry) {
		this.registry = registry;
	}

	@SuppressWarnings("unchecked")
	public <T> void register(ResourceKey<? extends Registry<T>> registryKey, Consumer<RegisterHelper<T>> consumer) {
		// Matches keys by identity, so only the registry's own key instance triggers registration.
		if (registryKey == registry.key())
			consumer.accept(((Registry<T>) registry)::register);
	}

	public interface RegisterHelper<T> {
		void register(ResourceLocation id, T value);
	}
}
