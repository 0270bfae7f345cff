/*
 * Server-to-client snapshot of ten adrenaline values, which WishNetwork passes to
 * AdrenalineClientData.apply on the client's main thread.
 */
package net.mcreator.cookingmakessense.wishes.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SyncAdrenalinePayload(int satisfactionLevel, int satisfactionTicks, int readyMask, int activeMask,
		int activeLevel, int activeTicks, int chargingBar, int rechargeTicks, int queuedMask,
		int activationFlashLevel) implements CustomPacketPayload {
	public static final Type<SyncAdrenalinePayload> TYPE = new Type<>(
			ResourceLocation.fromNamespaceAndPath("cooking_makes_sense", "sync_adrenaline"));
	/**
	 * The writer and reader must keep the same field order. Java evaluates constructor arguments
	 * left to right, so the ten readVarInt calls fill satisfactionLevel through
	 * activationFlashLevel exactly as they were written. A new field must go in the same position
	 * on both sides, or every later value shifts into the wrong component.
	 */
	public static final StreamCodec<FriendlyByteBuf, SyncAdrenalinePayload> STREAM_CODEC = StreamCodec.of((buffer, payload) -> {
		buffer.writeVarInt(payload.satisfactionLevel());
		buffer.writeVarInt(payload.satisfactionTicks());
		buffer.writeVarInt(payload.readyMask());
		buffer.writeVarInt(payload.activeMask());
		buffer.writeVarInt(payload.activeLevel());
		buffer.writeVarInt(payload.activeTicks());
		buffer.writeVarInt(payload.chargingBar());
		buffer.writeVarInt(payload.rechargeTicks());
		buffer.writeVarInt(payload.queuedMask());
		buffer.writeVarInt(payload.activationFlashLevel());
	}, buffer -> new SyncAdrenalinePayload(buffer.readVarInt(), buffer.readVarInt(), buffer.readVarInt(), buffer.readVarInt(),
			buffer.readVarInt(), buffer.readVarInt(), buffer.readVarInt(), buffer.readVarInt(), buffer.readVarInt(),
			buffer.readVarInt()));

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
