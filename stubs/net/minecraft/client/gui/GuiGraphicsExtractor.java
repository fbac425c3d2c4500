package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

// Stand-in for the game's render state extractor: it keeps the drawn texts in order.
public class GuiGraphicsExtractor {
	public final List<String> texts = new ArrayList<>();

	public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
		this.text(font, text.getString(), x, y, color, shadow);
	}

	public void text(Font font, String text, int x, int y, int color, boolean shadow) {
		this.texts.add(text);
	}
}
