// Stand-in for the game class net.minecraft.server.level.ServerPlayer.
package net.minecraft.server.level;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.HolderLookup;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;

public class ServerPlayer extends Player {
	private final MinecraftServer server;
	private int containerCounter;

	public ServerPlayer(MinecraftServer server, UUID uuid) {
		super(server.overworld(), uuid);
		this.server = server;
	}

	public ServerLevel serverLevel() {
		return (ServerLevel) level();
	}

	public HolderLookup.Provider registryAccess() {
		return server.registryAccess();
	}

	// The integrated server's client, when this player is its local player.
	private Minecraft client() {
		Minecraft minecraft = Minecraft.getInstance();
		return minecraft != null && minecraft.player != null && minecraft.player.getUUID().equals(getUUID()) ? minecraft : null;
	}

	@Override
	public void sendSystemMessage(Component message) {
		// Messages reach only the integrated client's local player and are otherwise dropped,
		// where the game sends them over the player's connection.
		if (client() != null)
			client().player.sendSystemMessage(message);
	}

	public void playNotifySound(SoundEvent sound, SoundSource source, float volume, float pitch) {
		// Sounds likewise skip the packet the game would send.
		if (client() != null)
			client().getSoundManager().play(new SimpleSoundInstance(sound.getLocation(), source, volume, pitch));
	}

	public CommandSourceStack createCommandSourceStack() {
		return new CommandSourceStack(this, this::sendSystemMessage, server.getProfilePermissions(this));
	}

	/** Builds the server menu, then the client's menu and screen through the menu type, and syncs them. */
	public void openMenu(SimpleMenuProvider provider) {
		if (containerMenu != inventoryMenu)
			closeContainer();
		containerCounter = containerCounter % 100 + 1;
		AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
		containerMenu = menu;
		if (client() != null)
			menu.remote = MenuScreens.create(menu.getType(), client(), containerCounter, provider.getDisplayName());
		menu.broadcastChanges();
	}

	public void closeContainer() {
		// Only the field is reset; the game also calls removed on the old menu and tells the
		// client.
		containerMenu = inventoryMenu;
	}

	public void doTick() {
		tick();
		getFoodData().tick();
	}

	/** Eats one of the stack: its food is applied, then LivingEntityUseItemEvent.Finish is posted with what was eaten. */
	public boolean eat(ItemStack stack) {
		FoodProperties food = stack.getItem().getFoodProperties();
		if (food == null)
			return false;
		ItemStack eaten = stack.copy();
		stack.shrink(1);
		getFoodData().eat(food);
		NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(this, eaten));
		return true;
	}
}
