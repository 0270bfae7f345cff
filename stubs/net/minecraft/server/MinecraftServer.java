// Stand-in for the game class net.minecraft.server.MinecraftServer: one world folder, its game time, players, commands and saved data.
package net.minecraft.server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Path;
import java.util.ArrayList;

import net.minecraft.commands.Commands;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class MinecraftServer {
	private final Path worldFolder;
	private final Registry<Enchantment> enchantments = new Registry<>(Registries.ENCHANTMENT, null);
	private final ServerLevel overworld;
	private final PlayerList playerList = new PlayerList(this);
	private final Commands commands = new Commands();

	/** Starts on the world folder: reads the game time back, then registers the commands. */
	public MinecraftServer(Path worldFolder) {
		this.worldFolder = worldFolder;
		enchantments.register(Enchantments.SILK_TOUCH.location(), new Enchantment());
		overworld = new ServerLevel(this, new DimensionDataStorage(worldFolder.resolve("data"), registryAccess()),
				read(worldFolder.resolve("level.dat")).getLong("Time"));
		NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher()));
	}

	private static CompoundTag read(Path file) {
		try {
			return NbtIo.read(file);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public ServerLevel overworld() {
		return overworld;
	}

	public PlayerList getPlayerList() {
		return playerList;
	}

	/** Without an operator list every player has level 0. */
	public int getProfilePermissions(ServerPlayer player) {
		return 0;
	}

	public Commands getCommands() {
		return commands;
	}

	@SuppressWarnings("unchecked")
	public HolderLookup.Provider registryAccess() {
		return new HolderLookup.Provider() {
			@Override
			public <T> HolderLookup.RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> key) {
				Registry<?> registry = key.location().equals(Registries.ENCHANTMENT.location()) ? enchantments : BuiltInRegistries.REGISTRIES.get(key.location());
				if (registry == null)
					throw new IllegalStateException("Missing registry " + key.location());
				return (HolderLookup.RegistryLookup<T>) registry;
			}
		};
	}

	/** One tick: time moves on, then each player ticks between its Pre and Post events and its open menu syncs. */
	public void tickServer() {
		overworld.tickTime();
		for (ServerPlayer player : new ArrayList<>(playerList.getPlayers())) {
			NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(player));
			player.doTick();
			NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
			player.containerMenu.broadcastChanges();
		}
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
	}

	/** Logs everyone out and saves the game time and every dirty saved data into the world folder. */
	public void stopServer() throws IOException {
		for (ServerPlayer player : new ArrayList<>(playerList.getPlayers()))
			playerList.remove(player);
		overworld.getDataStorage().save();
		CompoundTag level = new CompoundTag();
		level.putLong("Time", overworld.getGameTime());
		NbtIo.write(level, worldFolder.resolve("level.dat"));
	}
}
