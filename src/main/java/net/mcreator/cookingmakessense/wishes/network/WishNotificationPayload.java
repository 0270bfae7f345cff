/*
 * Server-to-client message carrying an item id and a difficulty, which the client handler passes
 * to WishNotificationHud.enqueue for display.
 */
package net.mcreator.cookingmakessense.wishes.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record WishNotificationPayload(String itemId, int difficulty) implements CustomPacketPayload {
	public static final Type<WishNotificationPayload> TYPE = new Type<>(
			ResourceLocation.fromNamespaceAndPath("cooking_makes_sense", "wish_notification"));
	/**
	 * On the wire, itemId comes first as a UTF-8 string, then difficulty as a VarInt; decoding
	 * reads them back in that order and passes them to the record constructor.
	 */
	public static final StreamCodec<FriendlyByteBuf, WishNotificationPayload> STREAM_CODEC = StreamCodec.composite(
			ByteBufCodecs.STRING_UTF8,
			WishNotificationPayload::itemId,
			ByteBufCodecs.VAR_INT,
			WishNotificationPayload::difficulty,
			WishNotificationPayload::new
	);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
