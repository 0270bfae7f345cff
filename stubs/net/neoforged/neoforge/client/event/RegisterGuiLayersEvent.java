// Stand-in for the loader class net.neoforged.neoforge.client.event.RegisterGuiLayersEvent.
package net.neoforged.neoforge.client.event;

import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;

public class RegisterGuiLayersEvent extends Event {
	private final List<Map.Entry<ResourceLocation, LayeredDraw.Layer>> layers;

	public RegisterGuiLayersEvent(List<Map.Entry<ResourceLocation, LayeredDraw.Layer>> layers) {
		this.layers = layers;
	}

	/** Puts the layer right above the named one, so it draws after it. */
	public void registerAbove(ResourceLocation other, ResourceLocation id, LayeredDraw.Layer layer) {
		for (int i = 0; i < layers.size(); i++) {
			if (layers.get(i).getKey().equals(other)) {
				layers.add(i + 1, Map.entry(id, layer));
				return;
			}
		}
		throw new IllegalArgumentException("No GUI layer " + other);
	}
}
