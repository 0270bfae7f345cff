// Stand-in for the game class net.minecraft.server.players.PlayerList.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class PlayerList {
	private final MinecraftServer server;
	private final List<ServerPlayer> players = new ArrayList<>();

	public PlayerList(MinecraftServer server) {
		this.server = server;
	}

	public List<ServerPlayer> getPlayers() {
		return players;
	}

	public ServerPlayer getPlayer(UUID uuid) {
		for (ServerPlayer player : players)
			if (player.getUUID().equals(uuid))
				return player;
		return null;
	}

	public void placeNewPlayer(ServerPlayer player) {
		players.add(player);
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
	}

	public void remove(ServerPlayer player) {
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
		players.remove(player);
	}

	/** After a death: a new player with the same UUID takes the old one's place. */
	public ServerPlayer respawn(ServerPlayer player) {
		// The new player starts fresh; the game's respawn copies some state over from the old
		// player.
		ServerPlayer respawned = new ServerPlayer(server, player.getUUID());
		players.set(players.indexOf(player), respawned);
		NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(respawned, true));
		return respawned;
	}
}
