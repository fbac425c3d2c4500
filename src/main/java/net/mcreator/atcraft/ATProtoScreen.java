package net.mcreator.atcraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.resolver.ServerAddress;
import net.minecraft.network.chat.Component;

public class ATProtoScreen extends Screen {
	private final Screen parent;
	private EditBox handleBox;
	private String statusText = "";
	/**
	 * Cleared at the start of each lookup and replaced as a whole by the background task on
	 * success. init reads it to lay out one button per entry, 24 pixels apart from y 110.
	 */
	private List<ServerEntry> resolvedServers = new ArrayList<>();

	public ATProtoScreen(Screen parent) {
		super(Component.literal("AT Protocol Connection"));
		this.parent = parent;
	}

	@Override
	protected void init() {
		super.init();

		// Text input box for AT Handle or AT URI; a rebuild keeps what was typed
		String typed = this.handleBox == null ? "" : this.handleBox.getValue();
		this.handleBox = new EditBox(this.font, this.width / 2 - 100, 40, 200, 20, Component.literal("Handle"));
		this.handleBox.setMaxLength(256);
		this.handleBox.setValue(typed);
		this.addRenderableWidget(this.handleBox);

		// Action Button
		this.addRenderableWidget(Button.builder(Component.literal("Resolve & Search"), button -> resolveHandle()).bounds(this.width / 2 - 100, 65, 200, 20).build());

		// Cancel/Back button
		this.addRenderableWidget(Button.builder(Component.literal("Cancel"), button -> this.minecraft.setScreen(this.parent)).bounds(this.width / 2 - 100, this.height - 30, 200, 20)
				.build());

		// Render resolved server list buttons if search was successful
		int startY = 110;
		for (int i = 0; i < resolvedServers.size(); i++) {
			final ServerEntry entry = resolvedServers.get(i);
			// Each button captures its own entry, so a click connects to that address. The label
			// shows the parsed priority, which is 999 when none was given.
			this.addRenderableWidget(Button.builder(Component.literal(entry.ip + " (Priority: " + entry.priority + ")"), button -> connectToServer(entry.ip))
					.bounds(this.width / 2 - 100, startY + (i * 24), 200, 20).build());
		}
	}

	/**
	 * Reads the box on the UI thread, then does all network work in an async task so the screen
	 * keeps rendering.
	 */
	private void resolveHandle() {
		String input = this.handleBox.getValue().trim();
		if (input.isEmpty())
			return;

		if (input.startsWith("at://")) {
			input = input.substring(5);
		}

		// Input is "<handle or DID>[/<collection>[/<rkey>]]"
		String[] parts = input.split("/");
		String repoOrHandle = parts[0];
		String collection = parts.length > 1 && !parts[1].isEmpty() ? parts[1] : "app.mc.atproto";
		String rkey = parts.length > 2 && !parts[2].isEmpty() ? parts[2] : "server";
		this.statusText = "Resolving " + repoOrHandle + "...";
		// Clearing and rebuilding before the task starts removes buttons left from an earlier
		// lookup.
		this.resolvedServers.clear();
		this.rebuildUI();

		// Runs on the common pool. statusText is written from there and read directly by the
		// render method, while widget changes go through rebuildUI.
		CompletableFuture.runAsync(() -> {
			try {
				HttpClient client = HttpClient.newHttpClient();
				String did;

				// Step 1: Resolve Handle to DID if input was not already a DID
				if (repoOrHandle.startsWith("did:")) {
					did = repoOrHandle;
				} else {
					String encodedHandle = URLEncoder.encode(repoOrHandle, StandardCharsets.UTF_8);
					// The handle lookup host can be replaced with the atcraft.appview system
					// property.
					String resolveUrl = System.getProperty("atcraft.appview", "https://public.api.bsky.app") + "/xrpc/com.atproto.identity.resolveHandle?handle=" + encodedHandle;
					HttpRequest resolveReq = HttpRequest.newBuilder().uri(URI.create(resolveUrl)).build();

					HttpResponse<String> resolveResp = client.send(resolveReq, HttpResponse.BodyHandlers.ofString());
					if (resolveResp.statusCode() != 200) {
						this.statusText = "§cError: Could not resolve handle (" + repoOrHandle + ").";
						this.rebuildUI();
						return;
					}

					JsonObject resolveJson = JsonParser.parseString(resolveResp.body()).getAsJsonObject();
					// A 200 reply without a did field throws here and is reported by the catch as
					// an API error.
					did = resolveJson.get("did").getAsString();
				}

				// Step 2: Resolve DID to target PDS host
				this.statusText = "Locating PDS for " + did + "...";
				this.rebuildUI();

				// Any failure in the PDS lookup comes back as null, so all such failures share
				// this one message.
				String pdsEndpoint = fetchPdsEndpoint(client, did);
				if (pdsEndpoint == null) {
					this.statusText = "§cError: Could not resolve PDS host for DID.";
					this.rebuildUI();
					return;
				}

				// Step 3: Fetch target custom record directly from PDS
				this.statusText = "Fetching record from PDS...";
				this.rebuildUI();

				String encodedDid = URLEncoder.encode(did, StandardCharsets.UTF_8);
				String encodedCollection = URLEncoder.encode(collection, StandardCharsets.UTF_8);
				String encodedRkey = URLEncoder.encode(rkey, StandardCharsets.UTF_8);
				String recordUrl = pdsEndpoint + "/xrpc/com.atproto.repo.getRecord?repo=" + encodedDid + "&collection=" + encodedCollection + "&rkey=" + encodedRkey;
				HttpRequest recordReq = HttpRequest.newBuilder().uri(URI.create(recordUrl)).build();

				HttpResponse<String> recordResp = client.send(recordReq, HttpResponse.BodyHandlers.ofString());
				if (recordResp.statusCode() != 200) {
					this.statusText = "§cError: Record not found on PDS (Status " + recordResp.statusCode() + ").";
					this.rebuildUI();
					return;
				}

				JsonObject recordJson = JsonParser.parseString(recordResp.body()).getAsJsonObject();
				if (!recordJson.has("value") || recordJson.get("value").isJsonNull()) {
					this.statusText = "§cError: Record payload is missing the 'value' object.";
					this.rebuildUI();
					return;
				}

				JsonObject valueJson = recordJson.getAsJsonObject("value");
				if (!valueJson.has("servers") || valueJson.get("servers").isJsonNull()) {
					this.statusText = "§cError: Record exists but has no 'servers' object.";
					this.rebuildUI();
					return;
				}

				JsonObject serversJson = valueJson.getAsJsonObject("servers");
				List<ServerEntry> serverList = new ArrayList<>();

				for (Map.Entry<String, JsonElement> entry : serversJson.entrySet()) {
					String ip = entry.getKey();
					// An entry with no parseable priority= flag keeps 999 and sorts after lower
					// values. Entries without active=true are dropped. Example:
					// ["priority=1","active=true"] gives priority 1 and is kept.
					int priority = 999;
					boolean active = false;

					// Each server value must be an array of strings; any other shape throws and
					// aborts the whole lookup through the outer catch.
					for (JsonElement propElement : entry.getValue().getAsJsonArray()) {
						String prop = propElement.getAsString();
						if (prop.startsWith("priority=")) {
							try {
								priority = Integer.parseInt(prop.substring(9));
							} catch (NumberFormatException ignored) {
							}
						} else if (prop.equals("active=true")) {
							active = true;
						}
					}

					if (active) {
						serverList.add(new ServerEntry(ip, priority));
					}
				}

				// Sorts by ascending priority, so 1 is listed above 5. The sort is stable, so
				// equal priorities keep their order from the record's object.
				Collections.sort(serverList);
				this.resolvedServers = serverList;
				this.statusText = serverList.isEmpty() ? "§eNo active servers found in record." : "§aFound " + serverList.size() + " active servers.";
				this.rebuildUI();
			} catch (Exception e) {
				this.statusText = "§cAPI Error: " + e.getMessage();
				this.rebuildUI();
			}
		});
	}

	/**
	 * Builds the DID document URL from the DID method, then returns the serviceEndpoint of the
	 * first service typed AtprotoPersonalDataServer. It returns null for an unknown method, a
	 * non-200 reply, no matching service or any exception.
	 */
	private String fetchPdsEndpoint(HttpClient client, String did) {
		try {
			String docUrl;
			if (did.startsWith("did:plc:")) {
				// The PLC directory host can be replaced with the atcraft.plc system property.
				docUrl = System.getProperty("atcraft.plc", "https://plc.directory") + "/" + did;
			} else if (did.startsWith("did:web:")) {
				// Colons split off path segments, and %3A decodes to a port colon.
				String webDomain = URLDecoder.decode(did.substring(8).replace(':', '/'), StandardCharsets.UTF_8);
				docUrl = "https://" + webDomain + (webDomain.contains("/") ? "/did.json" : "/.well-known/did.json");
			} else {
				return null;
			}

			HttpRequest req = HttpRequest.newBuilder().uri(URI.create(docUrl)).build();
			HttpResponse<String> resp = client.send(req, HttpResponse.BodyHandlers.ofString());
			if (resp.statusCode() != 200) {
				return null;
			}

			JsonObject doc = JsonParser.parseString(resp.body()).getAsJsonObject();
			if (!doc.has("service")) {
				return null;
			}

			for (JsonElement elem : doc.getAsJsonArray("service")) {
				JsonObject service = elem.getAsJsonObject();
				if (service.has("type") && service.get("type").getAsString().equals("AtprotoPersonalDataServer")) {
					return service.get("serviceEndpoint").getAsString();
				}
			}
			return null;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Posts to the game thread so widgets change only there. Clearing first stops init from
	 * stacking duplicate widgets, and init keeps the typed text.
	 */
	private void rebuildUI() {
		Minecraft.getInstance().execute(() -> {
			this.clearWidgets();
			this.init(this.width, this.height);
		});
	}

	private void connectToServer(String ip) {
		ServerAddress address = ServerAddress.parseString(ip);
		ServerData data = new ServerData("ATProto Server", ip, ServerData.Type.OTHER);
		// The parent is passed as the screen to return to, so leaving the connection skips this
		// one.
		ConnectScreen.startConnecting(this.parent, this.minecraft, address, data, false, null);
	}

	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTicks) {
		super.extractRenderState(graphics, mouseX, mouseY, partialTicks);

		int titleWidth = this.font.width(this.title);
		graphics.text(this.font, this.title, (this.width - titleWidth) / 2, 15, -1, false);

		if (!this.statusText.isEmpty()) {
			int statusWidth = this.font.width(this.statusText);
			// Drawn between the resolve button at y 65 and the server list at y 110. The § codes
			// inside statusText set its colour.
			graphics.text(this.font, this.statusText, (this.width - statusWidth) / 2, 95, 0xFFA0A0A0, false);
		}
	}

	/**
	 * Orders entries by priority only; addresses are not compared, so two servers with the same
	 * priority compare as equal.
	 */
	private static class ServerEntry implements Comparable<ServerEntry> {
		String ip;
		int priority;

		public ServerEntry(String ip, int priority) {
			this.ip = ip;
			this.priority = priority;
		}

		@Override
		public int compareTo(ServerEntry other) {
			return Integer.compare(this.priority, other.priority);
		}
	}
}
