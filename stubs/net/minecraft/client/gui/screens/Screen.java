package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

// Stand-in for the game's screen: its title, size and widgets, with NeoForge's Init.Post after each init.
public class Screen {
	public final Component title;
	public final List<AbstractWidget> renderables = new ArrayList<>();
	public int width;
	public int height;
	protected Minecraft minecraft;
	protected Font font;

	protected Screen(Component title) {
		this.title = title;
	}

	protected void init() {
	}

	public void init(int width, int height) {
		this.minecraft = Minecraft.getInstance();
		this.font = this.minecraft.font;
		this.width = width;
		this.height = height;
		this.clearWidgets();
		this.init();
		NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this, this::addRenderableWidget));
	}

	/**
	 * Adds only to renderables; the game's screen also puts the widget among its children and
	 * narratables, which take input and narration.
	 */
	protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
		this.renderables.add(widget);
		return widget;
	}

	protected void clearWidgets() {
		this.renderables.clear();
	}

	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
	}
}
