/*
 * Supplies the easy and hard craving pools. The first getter call loads them: a missing file is
 * written with the built-in defaults, an unreadable one falls back to them with a warning, and an
 * absent key keeps its default. The ids are then checked against the item registry and cached as
 * two immutable lists, which later calls return without reading the file again.
 */
package net.mcreator.cookingmakessense.wishes.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.mcreator.cookingmakessense.CookingMakesSenseMod;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.loading.FMLPaths;

/**
 * The easy and hard craving lists, read from a JSON file in the loader's config folder.
 */
public final class WishConfig {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final Path FILE = FMLPaths.CONFIGDIR.get().resolve("cooking_makes_sense_wishes.json");
	private static final List<String> DEFAULT_EASY = List.of("minecraft:bread", "minecraft:baked_potato", "minecraft:cooked_beef",
			"minecraft:cooked_porkchop", "minecraft:cooked_chicken", "minecraft:cooked_mutton", "minecraft:cooked_cod",
			"minecraft:cooked_salmon", "minecraft:apple", "minecraft:cookie");
	private static final List<String> DEFAULT_HARD = List.of("cooking_makes_sense:wartpotatosandwich",
			"cooking_makes_sense:chicken_pork_sandwich", "cooking_makes_sense:sweet_cactus_juice",
			"cooking_makes_sense:tropical_fish_soup", "minecraft:pumpkin_pie", "minecraft:rabbit_stew",
			"minecraft:mushroom_stew", "minecraft:beetroot_soup", "minecraft:golden_carrot");

	/**
	 * A record, so two entries for the same id are equal and lists of them compare by content.
	 */
	public record WishEntry(ResourceLocation itemId) {
	}

	/**
	 * Both stay null until load; easyWishes alone marks the load as done, and both are set
	 * together at its end.
	 */
	private static List<WishEntry> easyWishes;
	private static List<WishEntry> hardWishes;

	private WishConfig() {
	}

	public static List<WishEntry> getEasyWishes() {
		load();
		return easyWishes;
	}

	public static List<WishEntry> getHardWishes() {
		load();
		return hardWishes;
	}

	// Read once on first use, after registration, so item ids can be checked against the registry.
	private static void load() {
		if (easyWishes != null)
			return;
		List<String> easy = DEFAULT_EASY;
		List<String> hard = DEFAULT_HARD;
		// The defaults are written for editing and also used for this run.
		if (!Files.exists(FILE)) {
			save();
		} else {
			try (BufferedReader reader = Files.newBufferedReader(FILE)) {
				JsonObject json = GSON.fromJson(reader, JsonObject.class);
				// An empty file parses to null and keeps both defaults.
				if (json != null) {
					easy = ids(json, "easy", easy);
					hard = ids(json, "hard", hard);
				}
			} catch (Exception exception) {
				CookingMakesSenseMod.LOGGER.warn("Could not read craving lists, using the defaults", exception);
				easy = DEFAULT_EASY;
				hard = DEFAULT_HARD;
			}
		}
		easyWishes = entries(easy);
		hardWishes = entries(hard);
	}

	private static List<String> ids(JsonObject json, String key, List<String> fallback) {
		// Only an absent key falls back; an empty array gives an empty pool.
		if (!json.has(key))
			return fallback;
		List<String> ids = new ArrayList<>();
		for (JsonElement element : json.getAsJsonArray(key))
			ids.add(element.getAsString());
		return ids;
	}

	// Ids that do not parse or name no registered item are skipped.
	private static List<WishEntry> entries(List<String> ids) {
		List<WishEntry> entries = new ArrayList<>();
		for (String id : ids) {
			// tryParse returns null for text such as "Not An Id" instead of throwing.
			ResourceLocation key = ResourceLocation.tryParse(id);
			if (key != null && BuiltInRegistries.ITEM.containsKey(key))
				entries.add(new WishEntry(key));
			else
				CookingMakesSenseMod.LOGGER.warn("Skipping unknown craving item {}", id);
		}
		// An immutable copy, so callers cannot change the cached pools.
		return List.copyOf(entries);
	}

	/**
	 * A failed write is only logged; the defaults are still used in memory.
	 */
	private static void save() {
		try {
			Files.createDirectories(FILE.getParent());
			JsonObject json = new JsonObject();
			json.add("easy", array(DEFAULT_EASY));
			json.add("hard", array(DEFAULT_HARD));
			Files.writeString(FILE, GSON.toJson(json));
		} catch (IOException exception) {
			CookingMakesSenseMod.LOGGER.warn("Could not save craving lists", exception);
		}
	}

	private static JsonArray array(List<String> ids) {
		JsonArray array = new JsonArray();
		ids.forEach(array::add);
		return array;
	}
}
