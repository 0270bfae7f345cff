/*
 * Stores three client HUD placement choices (adrenaline HUD side, wish notification side and wish
 * notification height) in a pretty-printed JSON file in the config directory, and provides a
 * settings screen for them through the mod list's config button. Every getter and setter calls
 * load first, which reads the file only once per session, and each setter then rewrites the whole
 * file. The screen's cycle buttons start from the current values and call the setters on every
 * change, so each click is saved immediately.
 */
package net.mcreator.cookingmakessense.wishes.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.mcreator.cookingmakessense.CookingMakesSenseMod;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@EventBusSubscriber(modid = "cooking_makes_sense", bus = EventBusSubscriber.Bus.MOD, value = { Dist.CLIENT })
public final class ClientHudConfig {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final Path FILE = FMLPaths.CONFIGDIR.get().resolve("cooking_makes_sense_client.json");

	public enum Side {
		LEFT_CORNER, RIGHT_CORNER
	}

	public enum Height {
		TOP, MIDDLE, BOTTOM
	}

	// These initial values are the defaults used when the file is missing, unreadable or lacks a
	// key.
	private static Side adrenalineSide = Side.RIGHT_CORNER;
	private static Side notificationSide = Side.LEFT_CORNER;
	private static Height notificationHeight = Height.TOP;
	// Set before reading, so a failed read is not retried and the defaults stay in effect.
	private static boolean loaded;

	private ClientHudConfig() {
	}

	@SubscribeEvent
	public static void clientSetup(FMLClientSetupEvent event) {
		// If no container matches the mod id, no config screen is registered.
		ModList.get().getModContainerById("cooking_makes_sense").ifPresent(
					container -> container.registerExtensionPoint(IConfigScreenFactory.class, new IConfigScreenFactory() {
						@Override
						public Screen createScreen(ModContainer mod, Screen lastScreen) {
							return new ClientHudConfigScreen(lastScreen);
						}
					}));
	}

	public static Side adrenalineSide() {
		load();
		return adrenalineSide;
	}

	public static Side notificationSide() {
		load();
		return notificationSide;
	}

	public static Height notificationHeight() {
		load();
		return notificationHeight;
	}

	public static void setAdrenalineSide(Side side) {
		load();
		adrenalineSide = side;
		save();
	}

	public static void setNotificationSide(Side side) {
		load();
		notificationSide = side;
		save();
	}

	public static void setNotificationHeight(Height height) {
		load();
		notificationHeight = height;
		save();
	}

	private static void load() {
		if (loaded)
			return;
		loaded = true;
		// A missing file is created with the current (default) values.
		if (!Files.exists(FILE)) {
			save();
			return;
		}
		try (BufferedReader reader = Files.newBufferedReader(FILE)) {
			JsonObject json = GSON.fromJson(reader, JsonObject.class);
			// An empty file parses to null; the defaults are kept and the file is not rewritten.
			if (json == null)
				return;
			adrenalineSide = enumValue(json, "adrenalineSide", Side.class, Side.RIGHT_CORNER);
			notificationSide = enumValue(json, "notificationSide", Side.class, Side.LEFT_CORNER);
			notificationHeight = enumValue(json, "notificationHeight", Height.class, Height.TOP);
		} catch (Exception exception) {
			CookingMakesSenseMod.LOGGER.warn("Could not read client HUD config", exception);
		}
	}

	// Matches the exact, case-sensitive constant name; e.g. "left_corner", a number that names no
	// constant, a non-string value or null all throw, and the fallback is returned instead.
	private static <T extends Enum<T>> T enumValue(JsonObject json, String key, Class<T> type, T fallback) {
		try {
			return json.has(key) ? Enum.valueOf(type, json.get(key).getAsString()) : fallback;
		} catch (RuntimeException ignored) {
			return fallback;
		}
	}

	// Always writes all three keys, replacing the file; on an I/O error the in-memory values still
	// hold until restart.
	private static void save() {
		try {
			Files.createDirectories(FILE.getParent());
			JsonObject json = new JsonObject();
			json.addProperty("adrenalineSide", adrenalineSide.name());
			json.addProperty("notificationSide", notificationSide.name());
			json.addProperty("notificationHeight", notificationHeight.name());
			Files.writeString(FILE, GSON.toJson(json));
		} catch (IOException exception) {
			CookingMakesSenseMod.LOGGER.warn("Could not save client HUD config", exception);
		}
	}

	private static final class ClientHudConfigScreen extends Screen {
		private final Screen parent;

		private ClientHudConfigScreen(Screen parent) {
			super(Component.literal("HUD Settings"));
			this.parent = parent;
		}

		@Override
		protected void init() {
			// Buttons are 240 wide and centred, starting a quarter of the way down, with rows 28
			// pixels apart (20 high plus an 8-pixel gap); Done sits 40 pixels above the bottom.
			int centerX = width / 2;
			int buttonWidth = 240;
			int left = centerX - buttonWidth / 2;
			int top = height / 4;
			addRenderableWidget(CycleButton.builder(ClientHudConfigScreen::sideLabel).withValues(Side.values())
					.withInitialValue(adrenalineSide()).create(left, top, buttonWidth, 20,
							Component.literal("Adrenaline HUD"),
							(button, value) -> ClientHudConfig.setAdrenalineSide(value)));
			addRenderableWidget(CycleButton.builder(ClientHudConfigScreen::sideLabel).withValues(Side.values())
					.withInitialValue(notificationSide()).create(left, top + 28, buttonWidth, 20,
							Component.literal("Wish Notification Side"),
							(button, value) -> ClientHudConfig.setNotificationSide(value)));
			addRenderableWidget(CycleButton.builder((Height height) -> Component.literal(switch (height) {
				case TOP -> "Top";
				case MIDDLE -> "Middle";
				case BOTTOM -> "Bottom";
			})).withValues(Height.values())
					.withInitialValue(notificationHeight()).create(left, top + 56, buttonWidth, 20,
							Component.literal("Wish Notification Height"),
							(button, value) -> ClientHudConfig.setNotificationHeight(value)));
			addRenderableWidget(Button.builder(Component.translatable("gui.done"), button -> onClose())
					.bounds(centerX - 100, height - 40, 200, 20).build());
		}

		private static Component sideLabel(Side side) {
			return Component.literal(switch (side) {
				case LEFT_CORNER -> "Left corner";
				case RIGHT_CORNER -> "Right corner";
			});
		}

		@Override
		public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
			super.render(graphics, mouseX, mouseY, partialTick);
			// Drawn after super.render so the title appears over the background.
			graphics.drawCenteredString(font, title, width / 2, 18, 0xFFFFFF);
		}

		@Override
		public void onClose() {
			// Returns to the screen that opened this one.
			Minecraft.getInstance().setScreen(parent);
		}
	}
}
