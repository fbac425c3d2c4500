package net.minecraft.client.multiplayer.resolver;

// Stand-in for the game's server address: "host[:port]", port 25565 when none is given.
public class ServerAddress {
	private final String host;
	private final int port;

	private ServerAddress(String host, int port) {
		this.host = host;
		this.port = port;
	}

	public static ServerAddress parseString(String ip) {
		int colon = ip.lastIndexOf(':');
		return colon < 0 ? new ServerAddress(ip, 25565) : new ServerAddress(ip.substring(0, colon), Integer.parseInt(ip.substring(colon + 1)));
	}

	public String getHost() {
		return this.host;
	}

	public int getPort() {
		return this.port;
	}
}
