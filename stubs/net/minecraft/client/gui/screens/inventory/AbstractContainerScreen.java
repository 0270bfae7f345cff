// Stand-in for the game class net.minecraft.client.gui.screens.inventory.AbstractContainerScreen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
	protected final T menu;
	protected int imageWidth = 176;
	protected int imageHeight = 166;
	protected int titleLabelX;
	protected int titleLabelY;
	protected int inventoryLabelX;
	protected int inventoryLabelY;
	protected int leftPos;
	protected int topPos;
	protected Slot hoveredSlot;

	protected AbstractContainerScreen(T menu, Inventory inventory, Component title) {
		super(title);
		// Labels start at 0,0 here; the game's constructor puts the title at 8,6 and the inventory
		// label at x 8, y imageHeight minus 94.
		this.menu = menu;
	}

	public T getMenu() {
		return menu;
	}

	@Override
	protected void init() {
		leftPos = (width - imageWidth) / 2;
		topPos = (height - imageHeight) / 2;
	}

	/** An in-game container screen is not blurred: its background is the menu's image. */
	@Override
	public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		renderBg(graphics, partialTick, mouseX, mouseY);
	}

	/** Background and widgets, the slot items (finding the slot under the mouse), labels, then the hovered slot's tooltip. */
	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		super.render(graphics, mouseX, mouseY, partialTick);
		hoveredSlot = findSlot(mouseX, mouseY);
		for (Slot slot : menu.slots)
			if (slot.hasItem())
				graphics.renderItem(slot.getItem(), leftPos + slot.x, topPos + slot.y);
		renderLabels(graphics, mouseX, mouseY);
		renderTooltip(graphics, mouseX, mouseY);
	}

	private Slot findSlot(double mouseX, double mouseY) {
		for (Slot slot : menu.slots)
			if (mouseX >= leftPos + slot.x && mouseX < leftPos + slot.x + 16 && mouseY >= topPos + slot.y && mouseY < topPos + slot.y + 16)
				return slot;
		return null;
	}

	protected abstract void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

	protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
		// Drawn at the label position itself rather than offset by leftPos and topPos as in the
		// game, and without the game's player inventory label.
		graphics.drawString(font, title.getString(), titleLabelX, titleLabelY, 0x404040);
	}

	protected void renderTooltip(GuiGraphics graphics, int x, int y) {
		if (hoveredSlot != null && hoveredSlot.hasItem())
			graphics.renderTooltip(font, hoveredSlot.getItem(), x, y);
	}

	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		Slot slot = findSlot(mouseX, mouseY);
		if (slot != null)
			slotClicked(slot, false);
		return slot != null || super.mouseClicked(mouseX, mouseY, button);
	}

	/** Sends the click to the server's menu, as the click packet would, and syncs the result back. */
	public void slotClicked(Slot slot, boolean quickMove) {
		ServerPlayer player = minecraft.getSingleplayerServer().getPlayerList().getPlayer(minecraft.player.getUUID());
		player.containerMenu.clicked(slot.index, quickMove, player);
		player.containerMenu.broadcastChanges();
	}

	@Override
	public void onClose() {
		minecraft.player.closeContainer();
		super.onClose();
	}

	@Override
	public boolean isPauseScreen() {
		return false;
	}
}
