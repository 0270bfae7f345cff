// Stand-in for the loader class net.neoforged.neoforge.network.PacketDistributor: a loop-back between the one client and the integrated server.
package net.neoforged.neoforge.network;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
	private PacketDistributor() {
	}

	/** Reaches the client only when the player is its local player; otherwise the payload is encoded and dropped. */
	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
		Minecraft minecraft = Minecraft.getInstance();
		boolean local = minecraft != null && minecraft.player != null && minecraft.player.getUUID().equals(player.getUUID());
		for (CustomPacketPayload each : all(payload, payloads))
			deliver(PayloadRegistrar.TO_CLIENT, each, local ? minecraft.player : null);
	}

	public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
		Minecraft minecraft = Minecraft.getInstance();
		// Works only in singleplayer: getSingleplayerServer is null on a remote server, where
		// NeoForge still sends the payload.
		ServerPlayer sender = minecraft.getSingleplayerServer().getPlayerList().getPlayer(minecraft.player.getUUID());
		for (CustomPacketPayload each : all(payload, payloads))
			deliver(PayloadRegistrar.TO_SERVER, each, sender);
	}

	private static List<CustomPacketPayload> all(CustomPacketPayload payload, CustomPacketPayload[] payloads) {
		List<CustomPacketPayload> list = new ArrayList<>(List.of(payload));
		list.addAll(List.of(payloads));
		return list;
	}

	// The payload goes through its registered codec into a buffer and back before its handler sees it.
	@SuppressWarnings("unchecked")
	private static <T extends CustomPacketPayload> void deliver(Map<CustomPacketPayload.Type<?>, PayloadRegistrar.Entry<?>> handlers,
			CustomPacketPayload payload, Player receiver) {
		PayloadRegistrar.Entry<T> entry = (PayloadRegistrar.Entry<T>) handlers.get(payload.type());
		if (entry == null)
			throw new IllegalStateException("No handler registered for payload " + payload.type().id());
		RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
		entry.codec().encode(buffer, (T) payload);
		T decoded = entry.codec().decode(buffer);
		if (buffer.isReadable())
			throw new IllegalStateException("Payload " + payload.type().id() + " left unread bytes");
		buffer.release();
		if (receiver != null)
			entry.handler().handle(decoded, () -> receiver);
	}
}
