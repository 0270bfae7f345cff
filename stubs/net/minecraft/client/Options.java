// Stand-in for the game class net.minecraft.client.Options.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class Options {
	public boolean hideGui;
	public final List<KeyMapping> keyMappings = new ArrayList<>();
}
