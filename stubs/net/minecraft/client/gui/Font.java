package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

// Stand-in for the game's font: every character is 6 pixels wide.
public class Font {
	public int width(String text) {
		return text.length() * 6;
	}

	public int width(Component text) {
		return this.width(text.getString());
	}
}
