/*
 * Registers the operator command wish_test with subcommands normal, hard and reset. Each runs on
 * the calling player and hands the draw to WishManager. A run returns 1 when the draw succeeds;
 * otherwise it sends a failure message and returns 0.
 */
package net.mcreator.cookingmakessense.wishes;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@EventBusSubscriber(modid = "cooking_makes_sense")
public final class WishCommands {
	private WishCommands() {
	}

	@SubscribeEvent
	public static void registerCommands(RegisterCommandsEvent event) {
		// Only operators (permission level 2) may run it.
		event.getDispatcher().register(
				Commands.literal("wish_test").requires(source -> source.hasPermission(2))
						.then(Commands.literal("normal")
								.executes(context -> assignTestWishes(context.getSource(), WishDifficulty.NORMAL)))
						.then(Commands.literal("hard")
								.executes(context -> assignTestWishes(context.getSource(), WishDifficulty.HARD)))
						.then(Commands.literal("reset")
								.executes(context -> resetTestWishes(context.getSource()))));
	}

	/**
	 * 给执行命令的玩家分配指定难度的两条愿望。
	 */
	private static int assignTestWishes(CommandSourceStack source, WishDifficulty difficulty) throws CommandSyntaxException {
		// Throws CommandSyntaxException when the command source is not a player, such as the
		// server console, so nothing is drawn.
		ServerPlayer player = source.getPlayerOrException();
		boolean assigned = WishManager.assignWishesForDifficulty(player, difficulty);
		if (!assigned) {
			// The message names the list that matches the requested difficulty.
			source.sendFailure(Component.literal(difficulty == WishDifficulty.NORMAL
					? "Couldn't get two easy cravings. Check the easy list."
					: "Couldn't get two hard cravings. Check the hard list.."));
			// Returning 0 marks the command as unsuccessful to the dispatcher.
			return 0;
		}
		return 1;
	}

	/**
	 * 给执行命令的玩家重新分配全部四条愿望。
	 */
	private static int resetTestWishes(CommandSourceStack source) throws CommandSyntaxException {
		ServerPlayer player = source.getPlayerOrException();
		if (!WishManager.assignAllWishes(player)) {
			source.sendFailure(Component.literal("Failed to draw all four cravings. Check the easy and hard lists."));
			return 0;
		}
		return 1;
	}
}
