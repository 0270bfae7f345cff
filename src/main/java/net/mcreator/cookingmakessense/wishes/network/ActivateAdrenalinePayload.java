/*
 * Client-to-server payload carrying the adrenaline level a player asks to activate; WishNetwork
 * hands that level to AdrenalineManager.activate for the sending server player.
 */
package net.mcreator.cookingmakessense.wishes.network;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

public record ActivateAdrenalinePayload(int requestedLevel) implements CustomPacketPayload {
	public static final Type<ActivateAdrenalinePayload> TYPE = new Type<>(
			ResourceLocation.fromNamespaceAndPath("cooking_makes_sense", "activate_adrenaline"));
	/**
	 * The single field is written as a VarInt, so values from 0 to 127 take one byte.
	 */
	public static final StreamCodec<FriendlyByteBuf, ActivateAdrenalinePayload> STREAM_CODEC = StreamCodec.composite(
			ByteBufCodecs.VAR_INT, ActivateAdrenalinePayload::requestedLevel, ActivateAdrenalinePayload::new);

	@Override
	public Type<? extends CustomPacketPayload> type() {
		return TYPE;
	}
}
