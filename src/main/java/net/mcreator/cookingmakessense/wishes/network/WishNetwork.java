/*
 * Registers the mod's custom payloads and supplies the server-side helpers that send them. Four
 * payloads flow to the client, where they update WishClientData, AdrenalineClientData or the
 * notification HUD, or print a chat hint. Two flow to the server, where they activate adrenaline
 * or open WishMenu. Each handler defers its body with enqueueWork, so game state is changed on the
 * main thread rather than the network thread.
 */
package net.mcreator.cookingmakessense.wishes.network;

import net.mcreator.cookingmakessense.wishes.AdrenalineManager;
import net.mcreator.cookingmakessense.wishes.WishManager;
import net.mcreator.cookingmakessense.wishes.client.AdrenalineClientData;
import net.mcreator.cookingmakessense.wishes.client.WishKeybinds;
import net.mcreator.cookingmakessense.wishes.client.WishNotificationHud;
import net.mcreator.cookingmakessense.wishes.menu.WishMenu;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "cooking_makes_sense", bus = EventBusSubscriber.Bus.MOD)
public final class WishNetwork {
	private WishNetwork() {
	}

	@SubscribeEvent
	public static void register(RegisterPayloadHandlersEvent e) {
		// All payloads below share this registrar and its version string.
		PayloadRegistrar r = e.registrar("1");
		r.playToClient(SyncWishPayload.TYPE, SyncWishPayload.STREAM_CODEC, (p, c) -> c.enqueueWork(() -> WishClientData.setWish(p.wishId(), p.difficulty())));
		r.playToClient(SyncAdrenalinePayload.TYPE, SyncAdrenalinePayload.STREAM_CODEC, (p, c) -> c.enqueueWork(() -> AdrenalineClientData.apply(p)));
		r.playToClient(WishNotificationPayload.TYPE, WishNotificationPayload.STREAM_CODEC, (p, c) -> c.enqueueWork(() -> WishNotificationHud.enqueue(p.itemId(), p.difficulty())));
		r.playToClient(WelcomeWishHintPayload.TYPE, WelcomeWishHintPayload.STREAM_CODEC, (p, c) -> c.enqueueWork(WishNetwork::showWelcomeHintOnClient));
		r.playToServer(ActivateAdrenalinePayload.TYPE, ActivateAdrenalinePayload.STREAM_CODEC, (p, c) -> c.enqueueWork(() -> {
			// The handler acts only when the sender is a ServerPlayer; it ignores any other
			// context player.
			if (c.player() instanceof ServerPlayer player) {
				AdrenalineManager.activate(player, p.requestedLevel());
			}
		}));
		r.playToServer(OpenWishMenuPayload.TYPE, OpenWishMenuPayload.STREAM_CODEC, (p, c) -> c.enqueueWork(() -> {
			if (c.player() instanceof ServerPlayer player) {
				// The request is refused while any other menu is open, so it cannot replace a
				// container the player is already using.
				if (player.containerMenu != player.inventoryMenu) {
					return;
				}
				WishManager.assignReadyWishes(player);
				// The opener handed over by the provider becomes WishMenu's owner, and the literal
				// is shown as the menu title.
				player.openMenu(new SimpleMenuProvider((id, inv, opener) -> new WishMenu(id, inv, opener), Component.literal("Zachcianki")));
			}
		}));
	}

	private static void showWelcomeHintOnClient() {
		Minecraft minecraft = Minecraft.getInstance();
		if (minecraft.player == null) {
			return;
		}
		// Reads the key's current binding text, so a rebound key appears under its new name.
		String keyName = WishKeybinds.OPEN_WISHES.getTranslatedKeyMessage().getString();
		Component hint = Component.literal("Press ").withStyle(ChatFormatting.GOLD)
				.append(Component.literal(keyName).withStyle(ChatFormatting.YELLOW, ChatFormatting.BOLD))
				.append(Component.literal(" to view your food cravings!").withStyle(ChatFormatting.GOLD));
		minecraft.player.sendSystemMessage(hint);
	}

	/**
	 * Each send helper targets a single player; the matching playToClient handlers above consume
	 * these payloads.
	 */
	public static void sendWelcomeHint(ServerPlayer p) {
		PacketDistributor.sendToPlayer(p, new WelcomeWishHintPayload());
	}

	public static void sendWishToPlayer(ServerPlayer p, String id, int difficulty) {
		PacketDistributor.sendToPlayer(p, new SyncWishPayload(id, difficulty));
	}

	public static void sendWishNotification(ServerPlayer p, String itemId, int difficulty) {
		PacketDistributor.sendToPlayer(p, new WishNotificationPayload(itemId, difficulty));
	}
}
