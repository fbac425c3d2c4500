package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

// Stand-in for the AT Protocol network: handle resolution, the PLC directory and one PDS on 127.0.0.1, answered from a JSON file of accounts.
public class AtprotoNetwork {
	private static final Gson GSON = new Gson();

	// Records by collection, then by rkey.
	record Account(String handle, String did, Map<String, Map<String, JsonElement>> records) {
	}

	public static void main(String[] args) throws IOException {
		HttpServer server = start(Path.of(args[0]), Integer.parseInt(args[1]));
		System.out.println("AT Protocol stand-in on http://127.0.0.1:" + server.getAddress().getPort());
	}

	// Port 0 takes a free port.
	public static HttpServer start(Path accountsFile, int port) throws IOException {
		Account[] accounts = GSON.fromJson(Files.readString(accountsFile), Account[].class);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		String self = "http://127.0.0.1:" + server.getAddress().getPort();
		server.createContext("/", exchange -> {
			Map<String, String> query = new HashMap<>();
			String rawQuery = exchange.getRequestURI().getRawQuery();
			for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
				String[] parts = pair.split("=", 2);
				query.put(parts[0], URLDecoder.decode(parts.length > 1 ? parts[1] : "", StandardCharsets.UTF_8));
			}
			String path = exchange.getRequestURI().getPath();
			Object answer = null;
			if (path.equals("/xrpc/com.atproto.identity.resolveHandle")) {
				Account account = find(accounts, each -> each.handle().equals(query.get("handle")));
				if (account != null)
					answer = Map.of("did", account.did());
			} else if (path.equals("/xrpc/com.atproto.repo.getRecord")) {
				Account account = find(accounts, each -> each.did().equals(query.get("repo")));
				Map<String, JsonElement> collection = account == null ? null : account.records().get(query.get("collection"));
				JsonElement record = collection == null ? null : collection.get(query.get("rkey"));
				if (record != null)
					answer = Map.of("uri", "at://" + account.did() + "/" + query.get("collection") + "/" + query.get("rkey"), "value", record);
			} else {
				// The PLC directory: the DID document names this server as the account's PDS.
				Account account = find(accounts, each -> path.equals("/" + each.did()));
				// The service entry has no id, whereas documents from the real PLC directory give
				// the PDS entry the id #atproto_pds.
				if (account != null)
					answer = Map.of("id", account.did(), "service", List.of(Map.of("type", "AtprotoPersonalDataServer", "serviceEndpoint", self)));
			}
			byte[] body = GSON.toJson(answer != null ? answer : Map.of("error", "NotFound")).getBytes(StandardCharsets.UTF_8);
			// Every miss answers with error NotFound; a real PDS names a missing record
			// RecordNotFound in its 400 reply.
			exchange.sendResponseHeaders(answer != null ? 200 : path.startsWith("/xrpc/") ? 400 : 404, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	private static Account find(Account[] accounts, Predicate<Account> test) {
		return Arrays.stream(accounts).filter(test).findFirst().orElse(null);
	}
}
