// Stand-in for the game class net.minecraft.client.KeyMapping.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.network.chat.Component;

public class KeyMapping {
	private final int keyCode;
	private int clickCount;

	/**
	 * Name and category are ignored here, unlike the game.
	 */
	public KeyMapping(String name, InputConstants.Type type, int keyCode, String category) {
		this.keyCode = keyCode;
	}

	/** Presses the key once; each press is consumed by one consumeClick. */
	public void click() {
		clickCount++;
	}

	public boolean consumeClick() {
		if (clickCount == 0)
			return false;
		clickCount--;
		return true;
	}

	/** The bound key's name: the character of its key code, such as "O". */
	public Component getTranslatedKeyMessage() {
		return Component.literal(String.valueOf((char) keyCode));
	}
}
