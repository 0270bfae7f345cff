// Stand-in for the game class net.minecraft.client.Minecraft: the client, its tick and its frame.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.RenderArmEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
	private static Minecraft instance;
	public AbstractClientPlayer player;
	public ClientLevel level;
	public Screen screen;
	public final Options options = new Options();
	public final Font font = new Font();
	/** Chat lines as shown. */
	public final List<String> chat = new ArrayList<>();
	/** The GUI layers, bottom to top. */
	public final List<Map.Entry<ResourceLocation, LayeredDraw.Layer>> guiLayers = new ArrayList<>();
	private final Window window = new Window();
	private final SoundManager soundManager = new SoundManager();
	private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
	private IntegratedServer server;

	public Minecraft() {
		instance = this;
		// Each vanilla layer id gets an empty layer that draws nothing, unlike the game's layers,
		// which draw the hotbar and the rest of the HUD.
		for (ResourceLocation id : VanillaGuiLayers.ALL)
			guiLayers.add(Map.entry(id, (graphics, deltaTracker) -> {
			}));
	}

	public static Minecraft getInstance() {
		return instance;
	}

	public Window getWindow() {
		return window;
	}

	public SoundManager getSoundManager() {
		return soundManager;
	}

	public EntityRenderDispatcher getEntityRenderDispatcher() {
		return entityRenderDispatcher;
	}

	public IntegratedServer getSingleplayerServer() {
		return server;
	}

	public void setSingleplayerServer(IntegratedServer server) {
		this.server = server;
	}

	public void setScreen(Screen screen) {
		// The screen is swapped directly: the old screen gets no removed call and no opening event
		// is posted. Null stays null, where the game can open the title or death screen instead.
		this.screen = screen;
		if (screen != null)
			screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
	}

	/** Presses the key whose name is given, such as "V"; false when no key mapping has that name. */
	public boolean pressKey(String name) {
		for (KeyMapping key : options.keyMappings) {
			if (key.getTranslatedKeyMessage().getString().equalsIgnoreCase(name)) {
				key.click();
				return true;
			}
		}
		return false;
	}

	public void tick() {
		// Only ClientTickEvent.Post is posted, with no tick work of its own; the game's client
		// tick posts ClientTickEvent.Pre first and Post at its end.
		NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
	}

	/**
	 * One frame with the mouse at the given spot: the first-person arm and the local player through its renderer's layers,
	 * then the GUI layers, RenderGuiEvent.Post and the open screen. Returns what was drawn, a line each.
	 */
	public List<String> renderFrame(int mouseX, int mouseY) {
		List<String> out = new ArrayList<>();
		if (player != null) {
			RecordingBuffers buffers = new RecordingBuffers();
			PoseStack pose = new PoseStack();
			PlayerRenderer renderer = entityRenderDispatcher.getRenderer(player);
			if (!NeoForge.EVENT_BUS.post(new RenderArmEvent(pose, buffers, LightTexture.FULL_BRIGHT, player, HumanoidArm.RIGHT)).isCanceled())
				renderer.renderRightHand(pose, buffers, LightTexture.FULL_BRIGHT, player);
			buffers.report("arm", out);
			buffers = new RecordingBuffers();
			renderer.render(player, 0.0F, pose, buffers, LightTexture.FULL_BRIGHT);
			buffers.report("player", out);
		}
		GuiGraphics graphics = new GuiGraphics(window.getGuiScaledWidth(), window.getGuiScaledHeight(), out);
		for (Map.Entry<ResourceLocation, LayeredDraw.Layer> layer : guiLayers)
			layer.getValue().render(graphics, DeltaTracker.ONE);
		NeoForge.EVENT_BUS.post(new RenderGuiEvent.Post(graphics));
		if (screen != null)
			screen.render(graphics, mouseX, mouseY, 0.0F);
		return out;
	}

	/** Counts the vertices drawn into each render type and the colours they carry. */
	private static final class RecordingBuffers implements MultiBufferSource {
		private final Map<RenderType, int[]> counts = new LinkedHashMap<>();
		private final Map<RenderType, Set<String>> colors = new LinkedHashMap<>();

		@Override
		public VertexConsumer getBuffer(RenderType renderType) {
			int[] count = counts.computeIfAbsent(renderType, type -> new int[1]);
			Set<String> seen = colors.computeIfAbsent(renderType, type -> new TreeSet<>());
			return new VertexConsumer() {
				@Override
				public VertexConsumer addVertex(float x, float y, float z) {
					count[0]++;
					return this;
				}

				@Override
				public VertexConsumer setColor(int color) {
					seen.add(String.format("#%08X", color));
					return this;
				}

				@Override
				public VertexConsumer setUv(float u, float v) {
					return this;
				}

				@Override
				public VertexConsumer setOverlay(int overlay) {
					return this;
				}

				@Override
				public VertexConsumer setLight(int light) {
					return this;
				}

				@Override
				public VertexConsumer setNormal(float x, float y, float z) {
					return this;
				}
			};
		}

		void report(String what, List<String> out) {
			counts.forEach((type, count) -> out.add(what + " " + type + ": " + count[0] + " vertices, colours " + colors.get(type)));
		}
	}
}
