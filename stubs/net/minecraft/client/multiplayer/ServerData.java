package net.minecraft.client.multiplayer;

// Stand-in for the game's saved server entry; the stand-in connect screen reads none of it.
public class ServerData {
	public ServerData(String name, String ip, Type type) {
	}

	public enum Type {
		OTHER
	}
}
