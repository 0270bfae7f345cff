// Stand-in for the loader class net.neoforged.fml.ModLoader: finds the mod, builds its buses and posts the start-up events.
package net.neoforged.fml;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
	private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
	private static final List<String> GAME_PACKAGES = List.of("net/minecraft/", "net/neoforged/", "com/mojang/");
	private static boolean loaded;

	private ModLoader() {
	}

	/**
	 * Starts the client and the mod, once per JVM: the classes beside neoforge.mods.toml are scanned for the @Mod class and
	 * the @EventBusSubscriber classes, the mod is built with its mod bus, each subscriber joins the bus it names, then the
	 * mod-bus events are posted in the game's order.
	 */
	public static synchronized void load() {
		if (loaded)
			return;
		loaded = true;
		// The game's own items, blocks, effects and tabs are registered first, as the game's bootstrap does.
		List.of(Items.AIR, MobEffects.REGENERATION, CreativeModeTabs.FOOD_AND_DRINKS);
		Minecraft minecraft = new Minecraft();
		IEventBus modBus = BusBuilder.builder().build();
		try {
			List<Class<?>> classes = modClasses();
			for (Class<?> type : classes) {
				Mod mod = type.getAnnotation(Mod.class);
				if (mod != null)
					construct(type, modBus, new ModContainer(mod.value()));
			}
			for (Class<?> type : classes) {
				EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
				if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)
						&& (subscriber.modid().isEmpty() || ModList.get().getModContainerById(subscriber.modid()).isPresent()))
					(subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
			}
		} catch (ReflectiveOperationException | IOException | URISyntaxException e) {
			throw new IllegalStateException("Could not load the mod", e);
		}
		for (Registry<?> registry : BuiltInRegistries.REGISTRIES.values())
			modBus.post(new RegisterEvent(registry));
		modBus.post(new RegisterPayloadHandlersEvent());
		// FMLCommonSetupEvent and FMLLoadCompleteEvent are never posted here, though the game's
		// loader posts both to the mod bus.
		modBus.post(new FMLClientSetupEvent());
		modBus.post(new RegisterKeyMappingsEvent(minecraft.options.keyMappings));
		modBus.post(new RegisterMenuScreensEvent());
		modBus.post(new RegisterGuiLayersEvent(minecraft.guiLayers));
		modBus.post(new EntityRenderersEvent.AddLayers(minecraft.getEntityRenderDispatcher()));
		for (var id : BuiltInRegistries.CREATIVE_MODE_TAB.keySet())
			modBus.post(new BuildCreativeModeTabContentsEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB, id),
					BuiltInRegistries.CREATIVE_MODE_TAB.get(id)));
	}

	private static void construct(Class<?> type, IEventBus modBus, ModContainer container) throws ReflectiveOperationException {
		ModList.get().add(container);
		Constructor<?> constructor = type.getConstructors()[0];
		Object[] arguments = Arrays.stream(constructor.getParameterTypes())
				.map(parameter -> parameter == IEventBus.class ? modBus : parameter == ModContainer.class ? container : null).toArray();
		constructor.newInstance(arguments);
	}

	// The mod's classes: those in the folder or jar that holds neoforge.mods.toml, outside the game's packages.
	private static List<Class<?>> modClasses() throws IOException, URISyntaxException, ClassNotFoundException {
		ClassLoader loader = ModLoader.class.getClassLoader();
		URL toml = loader.getResource(MODS_TOML);
		if (toml == null)
			throw new IOException("No " + MODS_TOML + " on the class path");
		URI uri = toml.toURI();
		FileSystem jar = uri.getScheme().equals("jar") ? FileSystems.newFileSystem(uri, Map.of()) : null;
		Path root = jar != null ? jar.getPath("/") : Path.of(uri).getParent().getParent();
		List<Class<?>> classes = new ArrayList<>();
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
				String name = root.relativize(file).toString().replace('\\', '/');
				if (GAME_PACKAGES.stream().noneMatch(name::startsWith))
					classes.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, loader));
			}
		} finally {
			if (jar != null)
				jar.close();
		}
		return classes;
	}
}
