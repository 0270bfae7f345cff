package net.mcreator.cookingmakessense;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import net.mcreator.cookingmakessense.wishes.WishData;
import net.mcreator.cookingmakessense.wishes.WishManager;
import net.mcreator.cookingmakessense.wishes.config.WishConfig;
import net.minecraft.client.Minecraft;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModLoader;

/**
 * Plays the host for a test class: a fresh game folder, the mod loaded once through the stand-in loader (surefire gives
 * each test class a JVM of its own), and worlds with a local player, driven as the example drives them.
 */
public final class TestGame {
	/**
	 * Set when the class first loads, so game.dir exists before the mod is loaded.
	 */
	public static final Path GAME = gameFolder();
	public static IntegratedServer server;
	public static ServerPlayer player;
	public static Path world;
	private static int worlds;

	private TestGame() {
	}

	private static Path gameFolder() {
		try {
			// A new folder under target/games every run, so no test sees an earlier run's files.
			Path folder = Files.createTempDirectory(Files.createDirectories(Path.of("target", "games")), "game");
			System.setProperty("game.dir", folder.toString());
			return folder;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** Writes a file into config/ before the mod reads it. */
	public static void config(String name, String content) throws IOException {
		Files.createDirectories(GAME.resolve("config"));
		Files.writeString(GAME.resolve("config").resolve(name), content);
	}

	/** Loads the mod (once) and starts a new world with a new player logged in. */
	public static ServerPlayer start() {
		ModLoader.load();
		// Each call opens a new numbered world with a new player.
		return startOn(GAME.resolve("saves").resolve("world" + worlds++), UUID.randomUUID());
	}

	public static ServerPlayer startOn(Path folder, UUID uuid) {
		world = folder;
		// Reusing a folder and UUID reopens that saved world for that player, as restart() does.
		server = new IntegratedServer(world);
		player = server.joinLocalPlayer(uuid);
		return player;
	}

	/** Saves and stops the server, then starts a new one on the same world with the same player. */
	public static void restart() throws IOException {
		// Read before the server stops.
		UUID uuid = player.getUUID();
		server.stopServer();
		startOn(world, uuid);
	}

	public static Minecraft mc() {
		return Minecraft.getInstance();
	}

	public static void ticks(int count) {
		for (int i = 0; i < count; i++)
			server.tick();
	}

	/** Presses the keys, then runs one client tick. */
	public static void press(String... keys) {
		for (String key : keys)
			mc().pressKey(key);
		mc().tick();
	}

	public static long now() {
		return server.overworld().getGameTime();
	}

	public static WishData data() {
		return WishManager.getData(player);
	}

	public static Item item(String id) {
		// An id with no namespace parses as a minecraft one, so "wheat" becomes "minecraft:wheat".
		return BuiltInRegistries.ITEM.get(ResourceLocation.parse(id));
	}

	public static ItemStack stack(String id, int count) {
		return new ItemStack(item(id), count);
	}

	public static WishConfig.WishEntry entry(String id) {
		return new WishConfig.WishEntry(ResourceLocation.parse(id));
	}

	public static String entryAt(int slot) {
		WishConfig.WishEntry entry = data().getEntryAtSlot(slot);
		// Null for an empty slot, otherwise the full id, for example "minecraft:bread".
		return entry == null ? null : entry.itemId().toString();
	}

	/** The sounds played since the last call, as "id (source, volume, pitch)". */
	public static List<String> newSounds() {
		List<String> sounds = mc().getSoundManager().played.stream().map(Object::toString).toList();
		// Cleared so the next call reports only newer sounds.
		mc().getSoundManager().played.clear();
		return sounds;
	}
}
