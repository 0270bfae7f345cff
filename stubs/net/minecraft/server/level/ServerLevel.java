// Stand-in for the game class net.minecraft.server.level.ServerLevel.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
	private final MinecraftServer server;
	private final DimensionDataStorage dataStorage;
	private long gameTime;

	public ServerLevel(MinecraftServer server, DimensionDataStorage dataStorage, long gameTime) {
		this.server = server;
		this.dataStorage = dataStorage;
		this.gameTime = gameTime;
	}

	public MinecraftServer getServer() {
		return server;
	}

	public DimensionDataStorage getDataStorage() {
		return dataStorage;
	}

	public long getGameTime() {
		return gameTime;
	}

	/**
	 * Only the game time moves here; the game also runs scheduled events and the daylight cycle.
	 */
	public void tickTime() {
		gameTime++;
	}
}
