// Stand-in for the game class net.minecraft.client.gui.GuiGraphics: each draw is recorded as a line of text.
package net.minecraft.client.gui;

import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
	private final int width;
	private final int height;
	private final List<String> out;
	private float[] color = { 1.0F, 1.0F, 1.0F, 1.0F };
	private boolean blurred;

	public GuiGraphics(int width, int height, List<String> out) {
		this.width = width;
		this.height = height;
		this.out = out;
	}

	public int guiWidth() {
		return width;
	}

	public int guiHeight() {
		return height;
	}

	/** Blurs what is behind a screen; as in the game, a frame may blur only once. */
	public void blurBackground() {
		if (blurred)
			throw new IllegalStateException("Can only blur once per frame");
		blurred = true;
		out.add("blur");
	}

	public void setColor(float red, float green, float blue, float alpha) {
		color = new float[] { red, green, blue, alpha };
	}

	public void blit(ResourceLocation texture, int x, int y, int blitOffset, float u, float v, int width, int height,
			int textureWidth, int textureHeight) {
		String tint = color[0] == 1.0F && color[1] == 1.0F && color[2] == 1.0F && color[3] == 1.0F ? ""
				: String.format(" tint %.2f,%.2f,%.2f,%.2f", color[0], color[1], color[2], color[3]);
		out.add(String.format("blit %s at %d,%d size %dx%d from %d,%d%s", texture, x, y, width, height, (int) u, (int) v, tint));
	}

	public void blit(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth,
			int textureHeight) {
		blit(texture, x, y, 0, u, v, width, height, textureWidth, textureHeight);
	}

	public int drawString(Font font, String text, int x, int y, int color) {
		out.add(String.format("text \"%s\" at %d,%d", text, x, y));
		return x + font.width(text);
	}

	public void drawCenteredString(Font font, Component text, int x, int y, int color) {
		drawString(font, text.getString(), x - font.width(text.getString()) / 2, y, color);
	}

	public void renderItem(ItemStack stack, int x, int y) {
		out.add(String.format("item %s at %d,%d", stack.getItem(), x, y));
	}

	public void renderTooltip(Font font, ItemStack stack, int x, int y) {
		// One line is shown, from the item's description id; the game lists the stack's full
		// tooltip, beginning with its hover name.
		renderComponentTooltip(font, List.of(Component.translatable(stack.getItem().getDescriptionId())), x, y);
	}

	public void renderComponentTooltip(Font font, List<Component> lines, int x, int y) {
		out.add(String.format("tooltip at %d,%d: %s", x, y, lines.stream().map(Component::getString).collect(Collectors.joining(" | "))));
	}
}
