package net.minecraft.client.gui.screens.multiplayer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

// Stand-in for the game's multiplayer screen: its title and no server list.
public class JoinMultiplayerScreen extends Screen {
	public JoinMultiplayerScreen() {
		super(Component.literal("Play Multiplayer"));
	}
}
