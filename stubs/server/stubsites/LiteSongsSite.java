package stubsites;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The MP3 Lite song sources, from stubs/data/lite. lite-mp3.example: /search?q= answers every song
 * of mp3.json whose title or artist holds q, {"songs":[…]}. lite-tube.example: /list?type=&q=&pageToken=
 * answers the songs of tube.json of that type matching q, ten at a time from the offset the token
 * holds, {"items":[…],"nextPageToken":"…"} (empty on the last page). Both hosts serve /songs/<id>.mp3
 * and /covers/<id>.png of their own rows.
 */
public class LiteSongsSite extends Site {

	private static final int PAGE_SIZE = 10;

	@Override
	public String[] hosts() {
		return new String[] {"lite-mp3.example", "lite-tube.example"};
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
		boolean tube = host.startsWith("lite-tube.");
		String path = exchange.getRequestURI().getPath();
		Map<String, String> params = params(exchange);
		if (!tube && path.equals("/search")) {
			JsonObject reply = new JsonObject();
			reply.add("songs", items(host, matching(catalogue(false), params.get("q"), null)));
			json(exchange, reply.toString());
		} else if (tube && path.equals("/list")) {
			List<JsonObject> found = matching(catalogue(true), params.get("q"), params.getOrDefault("type", ""));
			int from;
			try {
				String token = params.getOrDefault("pageToken", "");
				from = token.isEmpty() ? 0 : Integer.parseInt(token);
			} catch (NumberFormatException e) {
				from = -1;
			}
			if (from < 0 || from > found.size()) {
				send(exchange, 400, "application/json", "{\"error\":\"bad pageToken\"}");
				return;
			}
			int to = Math.min(found.size(), from + PAGE_SIZE);
			JsonObject reply = new JsonObject();
			reply.add("items", items(host, found.subList(from, to)));
			reply.addProperty("nextPageToken", to < found.size() ? String.valueOf(to) : "");
			json(exchange, reply.toString());
		} else if (path.matches("/songs/[a-z0-9]+\\.mp3") && row(tube, path.substring(7, path.length() - 4)) != null) {
			file(exchange, "lite/songs/" + row(tube, path.substring(7, path.length() - 4)).get("file").getAsString(), "audio/mpeg");
		} else if (path.matches("/covers/[a-z0-9]+\\.png") && row(tube, path.substring(8, path.length() - 4)) != null) {
			file(exchange, tube ? "lite/covers/tube.png" : "lite/covers/mp3.png", "image/png");
		} else {
			notFound(exchange);
		}
	}

	private static JsonArray catalogue(boolean tube) throws IOException {
		return new JsonParser().parse(readData(tube ? "lite/tube.json" : "lite/mp3.json")).getAsJsonArray();
	}

	private static JsonObject row(boolean tube, String id) throws IOException {
		for (JsonElement element : catalogue(tube)) {
			if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
				return element.getAsJsonObject();
			}
		}
		return null;
	}

	/** The rows whose title or artist holds query (any case), of the given type when one is given. */
	private static List<JsonObject> matching(JsonArray rows, String query, String type) {
		String q = query == null ? "" : query.toLowerCase(Locale.ROOT);
		List<JsonObject> found = new ArrayList<>();
		for (JsonElement element : rows) {
			JsonObject row = element.getAsJsonObject();
			String text = (row.get("title").getAsString() + " " + row.get("artist").getAsString()).toLowerCase(Locale.ROOT);
			if (text.contains(q) && (type == null || row.get("type").getAsString().equals(type))) {
				found.add(row);
			}
		}
		return found;
	}

	/** The rows as the app reads them: title, artist, the song's and the cover's addresses. */
	private static JsonArray items(String host, List<JsonObject> rows) {
		JsonArray items = new JsonArray();
		for (JsonObject row : rows) {
			String id = row.get("id").getAsString();
			JsonObject item = new JsonObject();
			item.addProperty("title", row.get("title").getAsString());
			item.addProperty("artist", row.get("artist").getAsString());
			item.addProperty("url", "http://" + host + "/songs/" + id + ".mp3");
			item.addProperty("pic", "http://" + host + "/covers/" + id + ".png");
			items.add(item);
		}
		return items;
	}
}
