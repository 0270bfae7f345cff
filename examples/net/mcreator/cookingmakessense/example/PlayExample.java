/*
 * Drives the mod from a script. main loads mods, starts an integrated server on saves/world under
 * the game folder, joins one fixed player, then reads standard input line by line. Each line that
 * is not blank and does not start with # is echoed and passed to run, which dispatches on its
 * first word, or on a leading slash. A failing action prints its exception and the loop goes on.
 * After every line, printNews prints only the chat lines and sounds added since its last call.
 * die, relog and restart replace the shared server and player fields that every action uses.
 */
package net.mcreator.cookingmakessense.example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.mcreator.cookingmakessense.wishes.WishManager;
import net.mcreator.cookingmakessense.wishes.client.AdrenalineClientData;
import net.mcreator.cookingmakessense.wishes.config.WishConfig;
import net.mcreator.cookingmakessense.wishes.network.WishClientData;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.fml.ModList;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * Plays the game's part: starts the stand-in client and integrated server with the mod on a game folder (the first
 * argument), logs a player in, then runs one action a line from standard input and prints chat lines, sounds and what
 * each action leaves.
 */
public final class PlayExample {
	/**
	 * Name-based UUID, so every run, relog and restart joins with the same id.
	 */
	private static final UUID PLAYER = UUID.nameUUIDFromBytes("Player".getBytes());
	private static Minecraft minecraft;
	private static IntegratedServer server;
	private static ServerPlayer player;
	/**
	 * Indexes into the client's chat and sound lists up to which lines are already printed;
	 * printNews starts from them and advances them.
	 */
	private static int chatSeen;
	private static int soundsSeen;

	public static void main(String[] args) throws Exception {
		// With no argument the folder defaults to run; the property is read back below to build
		// the world path.
		System.setProperty("game.dir", args.length > 0 ? args[0] : "run");
		ModLoader.load();
		minecraft = Minecraft.getInstance();
		Path world = Path.of(System.getProperty("game.dir"), "saves", "world");
		start(world);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		// Stops at end of input. Skipped lines are neither echoed nor followed by news.
		for (String line; (line = in.readLine()) != null;) {
			if (line.isBlank() || line.startsWith("#"))
				continue;
			System.out.println("> " + line);
			// A bad number, an unknown id or a missing word only prints "error:", and news is
			// still printed afterwards.
			try {
				run(line.trim(), world);
			} catch (Exception e) {
				System.out.println("error: " + e);
			}
			printNews();
		}
		server.stopServer();
	}

	/**
	 * Used at startup and by restart, which stops the old server first; news is printed so the
	 * join's chat and sounds show up.
	 */
	private static void start(Path world) {
		server = new IntegratedServer(world);
		player = server.joinLocalPlayer(PLAYER);
		printNews();
	}

	private static void run(String line, Path world) throws Exception {
		// The line is already trimmed, so words[0] is the action; for "console say hi", rest is
		// [say, hi].
		String[] words = line.split("\\s+");
		List<String> rest = Arrays.asList(words).subList(1, words.length);
		// A leading slash picks the player-command case whatever the first word is, and the whole
		// line, slash included, is run as the player.
		switch (line.startsWith("/") ? "/" : words[0]) {
		case "tick" -> {
			// Without a count one tick runs; "tick 20" runs twenty.
			for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--)
				server.tick();
		}
		// Waits real milliseconds without ticking, for client behaviour timed by the clock.
		case "sleep" -> Thread.sleep(Long.parseLong(words[1]));
		case "/" -> server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line);
		// Runs the rest of the line from a source with no player; its feedback is printed with a
		// "console:" prefix.
		case "console" -> server.getCommands().performPrefixedCommand(
				new CommandSourceStack(null, message -> System.out.println("console: " + message.getString()), 4), String.join(" ", rest));
		// The stack is built fresh, so eating takes nothing from the inventory.
		case "eat" -> System.out.println(player.eat(new ItemStack(item(words[1]))) ? "ate " + words[1] : "can't eat " + words[1]);
		// Both an id and a count are required, as in "give bread 3".
		case "give" -> player.getInventory().add(new ItemStack(item(words[1]), Integer.parseInt(words[2])));
		case "key" -> {
			// Every key is pressed before a single client tick, so they land in the same tick;
			// unknown names are reported and skipped.
			for (String key : rest)
				if (!minecraft.pressKey(key))
					System.out.println("no key " + key);
			minecraft.tick();
		}
		// The mouse position is used only when both x and y are given, otherwise 0,0; each drawn
		// element prints on its own line.
		case "render" -> minecraft.renderFrame(words.length > 2 ? Integer.parseInt(words[1]) : 0, words.length > 2 ? Integer.parseInt(words[2]) : 0)
				.forEach(drawn -> System.out.println("  " + drawn));
		// With no screen open this throws, and the loop reports it.
		case "click" -> minecraft.screen.mouseClicked(Integer.parseInt(words[1]), Integer.parseInt(words[2]), 0);
		case "shift-click" -> {
			// The cast fails unless a container screen is open; the number is a menu slot index.
			AbstractContainerScreen<?> screen = (AbstractContainerScreen<?>) minecraft.screen;
			screen.slotClicked(screen.getMenu().getSlot(Integer.parseInt(words[1])), true);
		}
		case "close" -> minecraft.screen.onClose();
		// Opens the mod's settings screen over the current one when the mod registers a config
		// factory, otherwise does nothing.
		case "config" -> ModList.get().getModContainerById("cooking_makes_sense").ifPresent(mod -> mod
				.getCustomExtension(IConfigScreenFactory.class).ifPresent(factory -> minecraft.setScreen(factory.createScreen(mod, minecraft.screen))));
		case "break" -> {
			BlockState state = block(words[1]).defaultBlockState();
			ItemStack tool = ItemStack.EMPTY;
			List<ItemStack> loot = new ArrayList<>();
			// rest starts at the block id, so the options start one word later: "break wheat age=7
			// silk seeds*2".
			for (String word : rest.subList(1, rest.size())) {
				if (word.startsWith("age="))
					state = state.setValue(CropBlock.AGE, Integer.parseInt(word.substring(4)));
				else if (word.equals("silk")) {
					tool = new ItemStack(Items.DIAMOND_PICKAXE);
					tool.enchant(player.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.SILK_TOUCH), 1);
				} else
					loot.add(stack(word));
			}
			System.out.println("drops: " + Block.dropResources(state, player.serverLevel(), player, tool, loot));
		}
		// Stacks are read from the third word on; the entity is new, with a random id, in the
		// player's level.
		case "kill" -> System.out.println("drops: " + new LivingEntity(player.level(), UUID.randomUUID())
				.dropAllDeathLoot(new DamageSource(player), rest.subList(1, rest.size()).stream().map(PlayExample::stack).toList()));
		// The amount is the third word, as in "hit mob 5"; it prints what hurt returns for a hit
		// from the player.
		case "hit" -> System.out.println("damage: " + new LivingEntity(player.level(), UUID.randomUUID())
				.hurt(new DamageSource(player), Float.parseFloat(words[2])));
		case "mine" -> System.out.println("mining speed x" + player.getDigSpeed(block(words[1]).defaultBlockState()));
		case "exert" -> {
			int food = player.getFoodData().getFoodLevel();
			float saturation = player.getFoodData().getSaturationLevel();
			float exhaustion = Float.parseFloat(words[1]);
			player.causeFoodExhaustion(exhaustion);
			// One server tick per started 4 exhaustion: "exert 10" runs ceil(2.5) = 3 ticks, and
			// "exert 0" runs none.
			for (int i = (int) Math.ceil(exhaustion / 4.0F); i > 0; i--)
				server.tick();
			System.out.printf("food %d -> %d, saturation %.1f -> %.1f%n", food, player.getFoodData().getFoodLevel(), saturation,
					player.getFoodData().getSaturationLevel());
		}
		case "milk" -> player.removeAllEffects();
		// respawn returns the player object to use from now on, so the field is replaced.
		case "die" -> player = server.getPlayerList().respawn(player);
		case "relog" -> {
			server.leaveLocalPlayer();
			player = server.joinLocalPlayer(PLAYER);
		}
		// The client is kept, so the chat and sound counters carry over into the new server.
		case "restart" -> {
			server.stopServer();
			start(world);
		}
		case "status" -> status();
		default -> System.out.println("unknown action: " + line);
		}
	}

	/**
	 * Prints server-side health, speed, food and effects, the four craving slots with their
	 * cooldowns, then the client's synced wish and adrenaline values for comparison.
	 */
	private static void status() {
		System.out.printf("health %.1f/%.1f, speed %.3f, food %d, saturation %.1f%n", player.getHealth(), player.getMaxHealth(),
				player.getAttribute(Attributes.MOVEMENT_SPEED).getValue(), player.getFoodData().getFoodLevel(),
				player.getFoodData().getSaturationLevel());
		for (MobEffectInstance effect : player.getActiveEffects())
			System.out.println("effect " + effect);
		for (int slot = 0; slot < 4; slot++) {
			WishConfig.WishEntry entry = WishManager.getEntry(player, slot);
			System.out.printf("craving %d: %s, next in %ds%n", slot, entry == null ? "none" : entry.itemId(), WishManager.getCooldownSeconds(player, slot));
		}
		System.out.printf("client wish: %s (difficulty %d)%n", WishClientData.getWishId(), WishClientData.getDifficulty());
		System.out.printf("client adrenaline: satisfaction %d, ready %s, active %s level %d (%d ticks), charging %d (%d ticks), queued %s%n",
				AdrenalineClientData.satisfactionLevel(), bits(AdrenalineClientData.readyMask()),
				bits(AdrenalineClientData.activeMask()), AdrenalineClientData.activeLevel(), AdrenalineClientData.activeTicks(),
				AdrenalineClientData.chargingBar(), AdrenalineClientData.rechargeTicks(), bits(AdrenalineClientData.queuedMask()));
	}

	private static String bits(int mask) {
		// Pads to at least three digits: 1 prints 001 and 5 prints 101.
		return String.format("%3s", Integer.toBinaryString(mask)).replace(' ', '0');
	}

	private static Item item(String id) {
		// parse adds the minecraft namespace when none is given, so bread and minecraft:bread name
		// the same item; unknown ids throw.
		ResourceLocation key = ResourceLocation.parse(id);
		if (!BuiltInRegistries.ITEM.containsKey(key))
			throw new IllegalArgumentException("no item " + id);
		return BuiltInRegistries.ITEM.get(key);
	}

	private static Block block(String id) {
		ResourceLocation key = ResourceLocation.parse(id);
		if (!BuiltInRegistries.BLOCK.containsKey(key))
			throw new IllegalArgumentException("no block " + id);
		return BuiltInRegistries.BLOCK.get(key);
	}

	// ITEM*N, such as wheat*3.
	private static ItemStack stack(String word) {
		String[] parts = word.split("\\*");
		// With no * the count is 1.
		return new ItemStack(item(parts[0]), parts.length > 1 ? Integer.parseInt(parts[1]) : 1);
	}

	private static void printNews() {
		// Each loop resumes at its counter and advances it, so every chat line and sound prints
		// exactly once.
		for (; chatSeen < minecraft.chat.size(); chatSeen++)
			System.out.println("[chat] " + minecraft.chat.get(chatSeen));
		for (; soundsSeen < minecraft.getSoundManager().played.size(); soundsSeen++)
			System.out.println("[sound] " + minecraft.getSoundManager().played.get(soundsSeen));
	}
}
