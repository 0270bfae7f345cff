// Stand-in for the game class net.minecraft.client.gui.components.AbstractWidget.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private Component message;

	protected AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	public void setMessage(Component message) {
		this.message = message;
	}

	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		graphics.drawCenteredString(Minecraft.getInstance().font, Component.literal("[" + message.getString() + "]"),
				x + width / 2, y + (height - 8) / 2, 0xFFFFFF);
	}

	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		// Any mouse button clicks here; the game's widget answers only the left button by default.
		if (mouseX < x || mouseX >= x + width || mouseY < y || mouseY >= y + height)
			return false;
		onClick();
		return true;
	}

	protected abstract void onClick();
}
