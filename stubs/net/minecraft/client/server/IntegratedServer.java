// Stand-in for the game class net.minecraft.client.server.IntegratedServer: the server that runs beside the client.
package net.minecraft.client.server;

import java.io.IOException;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class IntegratedServer extends MinecraftServer {
	/** Players who left keep their state until the server stops, as the game's player data would. */
	private final Map<UUID, ServerPlayer> leftPlayers = new HashMap<>();
	private UUID owner;

	public IntegratedServer(Path worldFolder) {
		super(worldFolder);
		Minecraft.getInstance().setSingleplayerServer(this);
	}

	/** Logs the client in: its player and level first, so the login packets reach it, then the server's player. */
	public ServerPlayer joinLocalPlayer(UUID uuid) {
		Minecraft minecraft = Minecraft.getInstance();
		minecraft.level = new ClientLevel();
		// Every player gets this wide skin, unlike the game, which picks a default by UUID.
		minecraft.player = new AbstractClientPlayer(minecraft.level, uuid,
				new PlayerSkin(ResourceLocation.withDefaultNamespace("textures/entity/player/wide/steve.png"), PlayerSkin.Model.WIDE));
		if (owner == null)
			owner = uuid;
		ServerPlayer player = leftPlayers.containsKey(uuid) ? leftPlayers.remove(uuid) : new ServerPlayer(this, uuid);
		getPlayerList().placeNewPlayer(player);
		return player;
	}

	/** The world allows commands, so the player who opened it has operator level 4; a player who joins it has 0. */
	@Override
	public int getProfilePermissions(ServerPlayer player) {
		return player.getUUID().equals(owner) ? 4 : 0;
	}

	public void leaveLocalPlayer() {
		Minecraft minecraft = Minecraft.getInstance();
		if (minecraft.screen != null)
			minecraft.screen.onClose();
		ServerPlayer player = getPlayerList().getPlayer(minecraft.player.getUUID());
		getPlayerList().remove(player);
		leftPlayers.put(player.getUUID(), player);
		minecraft.player = null;
		minecraft.level = null;
	}

	/** One game tick: the server's, then the client's. */
	public void tick() {
		// Unlike the game, server and client tick on one thread, one after another.
		tickServer();
		Minecraft.getInstance().tick();
	}

	@Override
	public void stopServer() throws IOException {
		if (Minecraft.getInstance().player != null)
			leaveLocalPlayer();
		super.stopServer();
		Minecraft.getInstance().setSingleplayerServer(null);
	}
}
