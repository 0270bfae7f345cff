// Stand-in for the game class net.minecraft.commands.CommandSourceStack.
package net.minecraft.commands;

import java.util.function.Consumer;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
	private final ServerPlayer player;
	private final Consumer<Component> output;
	private final int permissionLevel;

	/** The player is null for the console; the level is 0 for a plain player, 2 and up for an operator. */
	public CommandSourceStack(ServerPlayer player, Consumer<Component> output, int permissionLevel) {
		this.player = player;
		this.output = output;
		this.permissionLevel = permissionLevel;
	}

	public boolean hasPermission(int level) {
		return permissionLevel >= level;
	}

	public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
		if (player == null)
			throw new CommandSyntaxException("A player is needed to run this command");
		return player;
	}

	public void sendFailure(Component message) {
		// The game also turns the message red; here it passes unchanged.
		output.accept(message);
	}
}
