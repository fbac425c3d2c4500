package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

// Stand-in for the game's button: pressing it runs its action.
public class Button extends AbstractWidget {
	private final OnPress onPress;

	private Button(int x, int y, int width, int height, Component message, OnPress onPress) {
		super(x, y, width, height, message);
		this.onPress = onPress;
	}

	public static Builder builder(Component message, OnPress onPress) {
		return new Builder(message, onPress);
	}

	public void onPress() {
		this.onPress.onPress(this);
	}

	public interface OnPress {
		void onPress(Button button);
	}

	public static class Builder {
		private final Component message;
		private final OnPress onPress;
		private Button button;

		private Builder(Component message, OnPress onPress) {
			this.message = message;
			this.onPress = onPress;
		}

		public Builder bounds(int x, int y, int width, int height) {
			this.button = new Button(x, y, width, height, this.message, this.onPress);
			return this;
		}

		/**
		 * Gives null unless bounds was called first, unlike the game's builder, which falls back
		 * to a default size.
		 */
		public Button build() {
			return this.button;
		}
	}
}
