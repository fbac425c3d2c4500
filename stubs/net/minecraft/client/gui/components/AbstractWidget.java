/*
 * Fields stay final; the game's widgets can move and relabel.
 */
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

// Stand-in for the game's widget: its bounds and message.
public abstract class AbstractWidget {
	public final int x;
	public final int y;
	public final int width;
	public final int height;
	public final Component message;

	protected AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}
}
