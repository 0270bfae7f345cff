/*
 * Empty server-to-client signal that makes the client print a chat hint naming the key currently
 * bound to open the wishes screen.
 */
package net.mcreator.cookingmakessense.wishes.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record WelcomeWishHintPayload() implements CustomPacketPayload {
	public static final CustomPacketPayload.Type<WelcomeWishHintPayload> TYPE = new CustomPacketPayload.Type<>(
			ResourceLocation.fromNamespaceAndPath("cooking_makes_sense", "welcome_wish_hint"));
	/**
	 * No bytes go on the wire: the type id alone identifies the message, and every decode returns
	 * this shared instance.
	 */
	public static final StreamCodec<FriendlyByteBuf, WelcomeWishHintPayload> STREAM_CODEC =
			StreamCodec.unit(new WelcomeWishHintPayload());

	@Override
	public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
