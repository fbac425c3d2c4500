package net.mcreator.atcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.AtprotoNetwork;
import standin.StandInClient;

class ATProtoScreenTest {
	@BeforeAll
	static void startNetwork() throws Exception {
		HttpServer server = AtprotoNetwork.start(Path.of("stubs/accounts.json"), 0);
		String address = "http://127.0.0.1:" + server.getAddress().getPort();
		System.setProperty("atcraft.appview", address);
		System.setProperty("atcraft.plc", address);
	}

	// Waits for the final status, the only one with a § colour code.
	private static String resolve(String input) throws InterruptedException {
		StandInClient.openMultiplayerScreen();
		StandInClient.enter("1");
		StandInClient.enter(input);
		StandInClient.enter("2");
		// Polls at most 500 rounds 10 ms apart, about 5 seconds; an empty entry changes no widget
		// but still runs queued client tasks, so a result handed to the client thread reaches the
		// screen.
		for (int i = 0; i < 500 && !StandInClient.render().contains("§"); i++) {
			Thread.sleep(10);
			StandInClient.enter("");
		}
		return StandInClient.render();
	}

	private static String status(String input) throws InterruptedException {
		// Index 2 of the rendered lines is the status, after the title and the heading text.
		return resolve(input).split("\n")[2];
	}

	@Test
	void handleListsActiveServersLowestPriorityFirst() throws InterruptedException {
		assertEquals("""
				== AT Protocol Connection
				AT Protocol Connection
				§aFound 4 active servers.
				[1] text field "alice.test"
				[2] Resolve & Search
				[3] Cancel
				[4] b.test:25570 (Priority: 1)
				[5] c.test (Priority: 5)
				[6] d.test (Priority: 5)
				[7] a.test (Priority: 999)
				""", resolve("alice.test"));
	}

	@Test
	void atUriReadsThatRecord() throws InterruptedException {
		// Index 6 is the first server button, after title, heading, status, text field, Resolve
		// and Cancel.
		assertEquals("[4] lobby.test (Priority: 3)", resolve("at://did:plc:alice/app.mc.atproto/lobby").split("\n")[6]);
	}

	@Test
	void serverButtonConnectsWithMultiplayerScreenToReturnTo() throws InterruptedException {
		resolve("alice.test");
		// Button 5 is c.test, given without a port, so the connect screen shows the default 25565.
		StandInClient.enter("5");
		assertEquals("== Connecting to the server...\nc.test:25565\n[1] Cancel\n", StandInClient.render());
		StandInClient.enter("1");
		assertEquals("== Play Multiplayer\n[1] at://\n", StandInClient.render());
	}

	@Test
	void failedLookupsSayWhy() throws InterruptedException {
		assertEquals("§cError: Could not resolve handle (bob.test).", status("bob.test"));
		assertEquals("§cError: Record not found on PDS (Status 400).", status("alice.test/app.mc.atproto/missing"));
		assertEquals("§cError: Record exists but has no 'servers' object.", status("alice.test/app.mc.atproto/empty"));
		assertEquals("§cAPI Error: Not a JSON Array: \"active=true\"", status("alice.test/app.mc.atproto/flat"));
		assertEquals("§eNo active servers found in record.", status("alice.test/app.mc.atproto/idle"));
		assertEquals("§cError: Could not resolve PDS host for DID.", status("did:key:alice"));
	}
}
