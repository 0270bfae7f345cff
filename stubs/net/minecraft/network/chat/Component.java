// Stand-in for the game class net.minecraft.network.chat.Component (mutable, as the game's MutableComponent).
package net.minecraft.network.chat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;

public class Component {
	private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();
	private final String text;
	private final String key;
	private final List<Component> siblings = new ArrayList<>();
	private final List<ChatFormatting> styles = new ArrayList<>();

	private Component(String text, String key) {
		this.text = text;
		this.key = key;
	}

	public static Component literal(String text) {
		return new Component(text, null);
	}

	public static Component translatable(String key) {
		return new Component(key, key);
	}

	public static Component translatableWithFallback(String key, String fallback) {
		return new Component(fallback, key);
	}

	public Component withStyle(ChatFormatting... formats) {
		styles.addAll(List.of(formats));
		return this;
	}

	public Component append(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	public String getString() {
		StringBuilder out = new StringBuilder(key == null ? text : translate(key, text));
		siblings.forEach(sibling -> out.append(sibling.getString()));
		return out.toString();
	}

	// Reads assets/<namespace>/lang/en_us.json from the class path, the namespace being the key's second part.
	private static String translate(String key, String fallback) {
		String[] parts = key.split("\\.");
		// The game merges every namespace's language file into one table; here,
		// "key.categories.inventory" would look only in the file of namespace "categories".
		String namespace = parts.length > 1 ? parts[1] : "minecraft";
		return LANGUAGES.computeIfAbsent(namespace, Component::loadLanguage).getOrDefault(key, fallback);
	}

	private static Map<String, String> loadLanguage(String namespace) {
		try (InputStream in = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
			if (in == null)
				return Map.of();
			return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<Map<String, String>>() {
			}.getType());
		} catch (Exception e) {
			return Map.of();
		}
	}

	@Override
	public String toString() {
		return getString();
	}
}
