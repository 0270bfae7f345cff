// Stand-in for the game class net.minecraft.client.gui.components.CycleButton: each click moves to the next value.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;

import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractWidget {
	private final Component name;
	private final List<T> values;
	private final Function<T, Component> labels;
	private final OnValueChange<T> onValueChange;
	private int index;

	private CycleButton(int x, int y, int width, int height, Component name, List<T> values, int index,
			Function<T, Component> labels, OnValueChange<T> onValueChange) {
		super(x, y, width, height, name);
		this.name = name;
		this.values = values;
		this.labels = labels;
		this.onValueChange = onValueChange;
		this.index = index;
		updateMessage();
	}

	public static <T> Builder<T> builder(Function<T, Component> labels) {
		return new Builder<>(labels);
	}

	public T getValue() {
		return values.get(index);
	}

	private void updateMessage() {
		setMessage(Component.literal(name.getString() + ": ").append(labels.apply(getValue())));
	}

	@Override
	protected void onClick() {
		// Always steps forward; the game's cycle button steps back when shift is held.
		index = (index + 1) % values.size();
		updateMessage();
		onValueChange.onValueChange(this, getValue());
	}

	public interface OnValueChange<T> {
		void onValueChange(CycleButton<T> button, T value);
	}

	public static class Builder<T> {
		private final Function<T, Component> labels;
		private List<T> values = List.of();
		private T initialValue;

		private Builder(Function<T, Component> labels) {
			this.labels = labels;
		}

		@SafeVarargs
		public final Builder<T> withValues(T... values) {
			this.values = List.of(values);
			return this;
		}

		public Builder<T> withInitialValue(T initialValue) {
			this.initialValue = initialValue;
			return this;
		}

		public CycleButton<T> create(int x, int y, int width, int height, Component name, OnValueChange<T> onValueChange) {
			return new CycleButton<>(x, y, width, height, name, values, Math.max(0, values.indexOf(initialValue)), labels, onValueChange);
		}
	}
}
