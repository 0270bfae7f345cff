// Stand-in for the game class net.minecraft.client.gui.Font, with every glyph six pixels wide.
package net.minecraft.client.gui;

public class Font {
	public final int lineHeight = 9;

	public int width(String text) {
		return text.length() * 6;
	}
}
