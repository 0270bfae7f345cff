/*
 * Starts the mod in a fresh world and checks what loading registers: four foods, six sounds, two
 * effects, the menu, payloads in both directions, key mappings, the menu screen, a GUI layer, a
 * config screen factory and an extra player render layer. Two further tests check the foods in the
 * creative tab and as food. They also check that a missing craving config is written out with
 * defaults.
 */
package net.mcreator.cookingmakessense;

import static net.mcreator.cookingmakessense.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.mcreator.cookingmakessense.wishes.client.WishKeybinds;
import net.mcreator.cookingmakessense.wishes.config.WishConfig;
import net.mcreator.cookingmakessense.wishes.menu.WishMenuRegistration;
import net.mcreator.cookingmakessense.wishes.network.SyncAdrenalinePayload;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

class LoadTest {
	/**
	 * Listed in the order they must appear in the food tab.
	 */
	private static final String[] FOODS = { "wartpotatosandwich", "chicken_pork_sandwich", "sweet_cactus_juice", "tropical_fish_soup" };

	private static ResourceLocation id(String path) {
		return ResourceLocation.fromNamespaceAndPath("cooking_makes_sense", path);
	}

	/**
	 * Payload types keyed by direction, reduced to their id paths; a key that is not a payload
	 * type throws ClassCastException.
	 */
	private static Set<String> ids(Map<?, ?> payloads) {
		return payloads.keySet().stream().map(type -> ((CustomPacketPayload.Type<?>) type).id().getPath())
				.collect(Collectors.toSet());
	}

	@Test
	void hostStartsTheModWithEveryRegistrationInPlace() {
		start();
		for (String food : FOODS)
			assertTrue(BuiltInRegistries.ITEM.containsKey(id(food)), food);
		for (String sound : List.of("wish_sound", "tummy_wish", "adrenaline_discharge", "adrenaline_activation", "small_button_sound", "big_button_sound"))
			assertTrue(BuiltInRegistries.SOUND_EVENT.containsKey(id(sound)), sound);
		assertTrue(BuiltInRegistries.MOB_EFFECT.containsKey(id("satisfaction")));
		assertTrue(BuiltInRegistries.MOB_EFFECT.containsKey(id("gold_luck")));
		assertEquals(id("wish_menu"), BuiltInRegistries.MENU.getKey(WishMenuRegistration.TYPE));
		// Exact sets, so a payload added or removed must be changed here too.
		assertEquals(Set.of("sync_wish", "sync_adrenaline", "wish_notification", "welcome_wish_hint"), ids(PayloadRegistrar.TO_CLIENT));
		assertEquals(Set.of("activate_adrenaline", "open_wish_menu"), ids(PayloadRegistrar.TO_SERVER));
		assertTrue(mc().options.keyMappings.containsAll(List.of(WishKeybinds.OPEN_WISHES, WishKeybinds.USE_ADRENALINE)));
		assertTrue(MenuScreens.hasScreen(WishMenuRegistration.TYPE));
		List<ResourceLocation> layers = mc().guiLayers.stream().map(Map.Entry::getKey).toList();
		// The outline layer must sit directly above the vanilla camera overlays, one index later.
		assertEquals(layers.indexOf(VanillaGuiLayers.CAMERA_OVERLAYS) + 1, layers.indexOf(id("adrenaline_outline")));
		assertTrue(ModList.get().getModContainerById("cooking_makes_sense").flatMap(mod -> mod.getCustomExtension(IConfigScreenFactory.class)).isPresent());

		// A flash running, each player renderer draws the local player through the mod's flash layer too.
		PacketDistributor.sendToPlayer(player, new SyncAdrenalinePayload(0, 0, 1, 0, 0, 0, -1, 0, 0, 1));
		for (PlayerRenderer renderer : mc().getEntityRenderDispatcher().getSkinMap().values()) {
			List<RenderType> drawn = new ArrayList<>();
			// Returns itself from every call, so chained vertex calls keep going while the
			// geometry is thrown away; only the render types asked for are kept.
			VertexConsumer sink = (VertexConsumer) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { VertexConsumer.class },
					(proxy, method, args) -> proxy);
			renderer.render(mc().player, 0, new PoseStack(), (MultiBufferSource) type -> {
				drawn.add(type);
				return sink;
			}, 0xF000F0);
			// The flash layer asks for a translucent entity type on the plain white texture.
			assertTrue(drawn.contains(RenderType.entityTranslucent(ResourceLocation.withDefaultNamespace("textures/misc/white.png"))));
		}
	}

	@Test
	void fourFoodsAreEdibleAndInTheFoodTabInOrder() {
		start();
		List<ResourceLocation> tab = BuiltInRegistries.CREATIVE_MODE_TAB.get(CreativeModeTabs.FOOD_AND_DRINKS.location()).getDisplayItems()
				.stream().map(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem())).toList();
		// List equality: the tab shows these four and nothing else, in this order.
		assertEquals(List.of(id(FOODS[0]), id(FOODS[1]), id(FOODS[2]), id(FOODS[3])), tab);
		for (String food : FOODS) {
			// An empty food bar lets the food be eaten, and any nutrition shows as a rise.
			player.getFoodData().setFoodLevel(0);
			assertTrue(player.eat(new ItemStack(BuiltInRegistries.ITEM.get(id(food)))));
			assertTrue(player.getFoodData().getFoodLevel() > 0, food);
		}
	}

	@Test
	void cravingListsAreWrittenWithTheDefaultsWhenMissing() throws Exception {
		start();
		// This class writes no config, so the defaults apply: ten easy and nine hard foods, saved
		// to disk with ids from both namespaces.
		assertEquals(10, WishConfig.getEasyWishes().size());
		assertEquals(9, WishConfig.getHardWishes().size());
		String file = Files.readString(GAME.resolve("config/cooking_makes_sense_wishes.json"));
		assertTrue(file.contains("\"minecraft:bread\"") && file.contains("\"cooking_makes_sense:tropical_fish_soup\""));
	}
}
