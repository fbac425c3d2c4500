package net.neoforged.neoforge.client.event;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.Event;

// Stand-in for NeoForge's screen events: only Init.Post, which the stand-in Screen posts after init.
public abstract class ScreenEvent extends Event {
	private final Screen screen;

	protected ScreenEvent(Screen screen) {
		this.screen = screen;
	}

	public Screen getScreen() {
		return this.screen;
	}

	public static class Init {
		public static class Post extends ScreenEvent {
			private final Consumer<AbstractWidget> addWidget;

			public Post(Screen screen, Consumer<AbstractWidget> addWidget) {
				super(screen);
				this.addWidget = addWidget;
			}

			/**
			 * Accepts only an AbstractWidget, where NeoForge's event takes any GuiEventListener.
			 */
			public void addListener(AbstractWidget listener) {
				this.addWidget.accept(listener);
			}
		}
	}
}
