package stubsites;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

/**
 * The MV music app's servers, from stubs/data/mv. api.mvmusic.example: the config the splash reads
 * (with the cloud ids of a "cloudid" parameter, if one is given) and the song search (titles,
 * artists and tags matched against q; cloud songs only with a client id from the config's "cloudid",
 * and alone with only=cloud). media.mvmusic.example: the songs, their cover images, and /dl/<id>
 * addresses that redirect to a song.
 */
public class MvMusicSite extends Site {

	private static final String MEDIA = "https://media.mvmusic.example";

	@Override
	public String[] hosts() {
		return new String[] {"api.mvmusic.example", "media.mvmusic.example"};
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
		String path = exchange.getRequestURI().getPath();
		if (host.startsWith("api.")) {
			if (path.equals("/config.json")) {
				config(exchange);
			} else if (path.equals("/search")) {
				search(exchange);
			} else {
				notFound(exchange);
			}
		} else if (path.startsWith("/dl/") && song(path.substring(4)) != null) {
			exchange.getResponseHeaders().set("Location", MEDIA + "/songs/" + path.substring(4) + ".mp3");
			send(exchange, 302, "text/plain", "");
		} else if (path.matches("/songs/[a-z-]+\\.mp3")) {
			file(exchange, "mv" + path, "audio/mpeg");
		} else if (path.matches("/images/[a-z-]+\\.png")) {
			file(exchange, "mv" + path, "image/png");
		} else {
			notFound(exchange);
		}
	}

	/** The config; a "cloudid" parameter (ids joined by commas, or none) replaces its cloud ids. */
	private void config(HttpExchange exchange) throws IOException {
		String ids = params(exchange).get("cloudid");
		if (ids == null) {
			file(exchange, "mv/config.json", "application/json");
			return;
		}
		JsonArray list = new JsonArray();
		for (String id : ids.split(",")) {
			if (!id.isEmpty()) {
				list.add(id);
			}
		}
		JsonObject config = config();
		config.add("cloudid", list);
		json(exchange, config.toString());
	}

	private void search(HttpExchange exchange) throws IOException {
		Map<String, String> params = params(exchange);
		String query = params.getOrDefault("q", "").toLowerCase(Locale.ROOT);
		String clientId = params.get("client_id");
		boolean cloud = clientId != null;
		if (cloud && !config().getAsJsonArray("cloudid").contains(new JsonPrimitive(clientId))) {
			send(exchange, 401, "application/json", "{\"error\":\"unknown client_id\"}");
			return;
		}
		boolean cloudOnly = "cloud".equals(params.get("only"));
		JsonArray found = new JsonArray();
		for (JsonElement element : catalogue()) {
			JsonObject song = element.getAsJsonObject();
			boolean isCloud = song.get("cloud").getAsBoolean();
			if ((isCloud && !cloud) || (!isCloud && cloudOnly)) {
				continue;
			}
			String text = (song.get("title").getAsString() + " " + song.get("artist").getAsString() + " "
					+ song.get("tags").toString()).toLowerCase(Locale.ROOT);
			if (!text.contains(query)) {
				continue;
			}
			String id = song.get("id").getAsString();
			JsonObject item = new JsonObject();
			item.addProperty("title", song.get("title").getAsString());
			item.addProperty("url", MEDIA + (song.get("redirect").getAsBoolean() ? "/dl/" + id : "/songs/" + id + ".mp3"));
			item.addProperty("image", MEDIA + "/images/" + id + ".png");
			found.add(item);
		}
		json(exchange, found.toString());
	}

	private static JsonObject song(String id) throws IOException {
		for (JsonElement element : catalogue()) {
			if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
				return element.getAsJsonObject();
			}
		}
		return null;
	}

	private static JsonArray catalogue() throws IOException {
		return new JsonParser().parse(readData("mv/catalogue.json")).getAsJsonArray();
	}

	private static JsonObject config() throws IOException {
		return new JsonParser().parse(readData("mv/config.json")).getAsJsonObject();
	}
}
