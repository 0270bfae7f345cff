// Stand-in for the loader class net.neoforged.neoforge.network.registration.PayloadRegistrar.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
	public record Entry<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
	}

	/** Handlers run on the client for payloads the server sends, and on the server for those the client sends. */
	public static final Map<CustomPacketPayload.Type<?>, Entry<?>> TO_CLIENT = new HashMap<>();
	public static final Map<CustomPacketPayload.Type<?>, Entry<?>> TO_SERVER = new HashMap<>();

	/**
	 * The version is ignored here, while NeoForge uses it to check that client and server agree on
	 * the payloads.
	 */
	public PayloadRegistrar(String version) {
	}

	public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
			StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		return add(TO_CLIENT, type, new Entry<>(codec, handler));
	}

	public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
			StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		return add(TO_SERVER, type, new Entry<>(codec, handler));
	}

	private PayloadRegistrar add(Map<CustomPacketPayload.Type<?>, Entry<?>> map, CustomPacketPayload.Type<?> type, Entry<?> entry) {
		if (map.putIfAbsent(type, entry) != null)
			throw new IllegalStateException("Payload " + type.id() + " is already registered");
		return this;
	}
}
