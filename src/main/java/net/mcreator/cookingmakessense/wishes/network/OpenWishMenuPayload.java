/*
 * Empty client-to-server request to open the wish menu; the server handler ignores it unless the
 * player has only their own inventory menu open.
 */
package net.mcreator.cookingmakessense.wishes.network;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record OpenWishMenuPayload() implements CustomPacketPayload {
	public static final Type<OpenWishMenuPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("cooking_makes_sense", "open_wish_menu"));
	/**
	 * The unit codec writes no bytes and decodes every message to this one shared instance.
	 */
	public static final StreamCodec<ByteBuf, OpenWishMenuPayload> STREAM_CODEC = StreamCodec.unit(new OpenWishMenuPayload());

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
