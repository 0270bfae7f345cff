// Stand-in for the game class net.minecraft.client.player.AbstractClientPlayer; here also the local player.
package net.minecraft.client.player;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class AbstractClientPlayer extends Player {
	private final PlayerSkin skin;

	public AbstractClientPlayer(ClientLevel level, UUID uuid, PlayerSkin skin) {
		super(level, uuid);
		this.skin = skin;
	}

	/**
	 * Fixed here; the game looks it up from the player info.
	 */
	public PlayerSkin getSkin() {
		return skin;
	}

	/** Shows the message in the chat. */
	@Override
	public void sendSystemMessage(Component message) {
		Minecraft.getInstance().chat.add(message.getString());
	}

	/** Closes the open menu here and, as the close packet would, on the server. */
	public void closeContainer() {
		containerMenu = inventoryMenu;
		ServerPlayer serverPlayer = Minecraft.getInstance().getSingleplayerServer().getPlayerList().getPlayer(getUUID());
		if (serverPlayer != null)
			serverPlayer.closeContainer();
	}
}
