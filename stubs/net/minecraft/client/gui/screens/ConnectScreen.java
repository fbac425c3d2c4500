package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.resolver.ServerAddress;
import net.minecraft.network.chat.Component;

// Stand-in for the game's connect screen: it shows the address and opens no connection; Cancel goes back.
public class ConnectScreen extends Screen {
	private final Screen parent;
	private final ServerAddress address;

	private ConnectScreen(Screen parent, ServerAddress address) {
		super(Component.literal("Connecting to the server..."));
		this.parent = parent;
		this.address = address;
	}

	/**
	 * Keeps only parent and address; data, quickPlay and transferState go unused, while the game's
	 * method connects with them.
	 */
	public static void startConnecting(Screen parent, Minecraft minecraft, ServerAddress address, ServerData data, boolean quickPlay, Object transferState) {
		minecraft.setScreen(new ConnectScreen(parent, address));
	}

	@Override
	protected void init() {
		this.addRenderableWidget(Button.builder(Component.literal("Cancel"), button -> this.minecraft.setScreen(this.parent)).bounds(this.width / 2 - 100, this.height / 4 + 120, 200, 20).build());
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
		graphics.text(this.font, this.address.getHost() + ":" + this.address.getPort(), this.width / 2, this.height / 2, -1, false);
	}
}
