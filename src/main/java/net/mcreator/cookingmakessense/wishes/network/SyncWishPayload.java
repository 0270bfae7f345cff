/*
 * Server-to-client message holding a wish id and its difficulty, which the client handler in
 * WishNetwork stores into WishClientData.
 */
package net.mcreator.cookingmakessense.wishes.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record SyncWishPayload(String wishId, int difficulty) implements CustomPacketPayload {
	public static final Type<SyncWishPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("cooking_makes_sense", "sync_wish"));
	/**
	 * Encodes wishId as a UTF-8 string and then difficulty as a VarInt; the composite codec
	 * decodes in that same order into the record constructor.
	 */
	public static final StreamCodec<FriendlyByteBuf, SyncWishPayload> STREAM_CODEC = StreamCodec.composite(ByteBufCodecs.STRING_UTF8, SyncWishPayload::wishId, ByteBufCodecs.VAR_INT, SyncWishPayload::difficulty, SyncWishPayload::new);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
