package stubsites;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The Movielove catalogue (stubs/data/movielove): its categories, the movies of a category or
 * whose title holds a search text (newest first), the featured movies, posters and videos.
 */
public class MovieloveSite extends Site {

	private static final String BASE = "http://movielove.example";

	@Override
	public String[] hosts() {
		return new String[] {"movielove.example"};
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		JsonArray categories = new JsonParser().parse(readData("movielove/categories.json")).getAsJsonArray();
		JsonArray movies = new JsonParser().parse(readData("movielove/movies.json")).getAsJsonArray();
		if (path.equals("/api/categories")) {
			JsonArray items = new JsonArray();
			for (JsonElement category : categories) {
				items.add(category);
			}
			json(exchange, items("items", items));
		} else if (path.equals("/api/movies")) {
			movies(exchange, categories, movies);
		} else if (path.equals("/api/featured")) {
			JsonArray items = new JsonArray();
			for (JsonElement element : movies) {
				JsonObject movie = element.getAsJsonObject();
				if (!movie.get("featured").getAsBoolean()) {
					continue;
				}
				JsonObject item = new JsonObject();
				item.addProperty("id", movie.get("id").getAsInt());
				item.addProperty("name", movie.get("title").getAsString());
				item.addProperty("image", BASE + "/posters/" + movie.get("poster").getAsString());
				item.addProperty("link", BASE + "/media/" + movie.get("id").getAsInt() + ".mp4");
				item.addProperty("description", movie.get("description").getAsString());
				item.addProperty("category", category(categories, movie.get("cid").getAsInt()).get("category_name").getAsString());
				item.addProperty("duration", movie.get("duration").getAsString());
				items.add(item);
			}
			json(exchange, items("items", items));
		} else if (path.matches("/posters/[a-z]+\\.png")) {
			file(exchange, "movielove" + path, "image/png");
		} else if (path.matches("/media/\\d+\\.mp4") && movie(movies, Integer.parseInt(path.substring(7, path.length() - 4))) != null) {
			file(exchange, "movielove/media/movie.mp4", "video/mp4");
		} else {
			notFound(exchange);
		}
	}

	/** A category's movies (404 for an unknown category), or those whose title holds q. */
	private static void movies(HttpExchange exchange, JsonArray categories, JsonArray movies) throws IOException {
		Map<String, String> params = params(exchange);
		String cid = params.get("cat_id");
		if (cid != null && (!cid.matches("\\d+") || category(categories, Integer.parseInt(cid)) == null)) {
			notFound(exchange);
			return;
		}
		String q = params.getOrDefault("q", "").toLowerCase(Locale.ROOT);
		List<JsonObject> found = new ArrayList<>();
		for (JsonElement element : movies) {
			JsonObject movie = element.getAsJsonObject();
			if ((cid == null || movie.get("cid").getAsInt() == Integer.parseInt(cid))
					&& movie.get("title").getAsString().toLowerCase(Locale.ROOT).contains(q)) {
				found.add(movie);
			}
		}
		found.sort(Comparator.comparing((JsonObject movie) -> movie.get("released").getAsString()).reversed());
		JsonArray items = new JsonArray();
		for (JsonObject movie : found) {
			JsonObject item = new JsonObject();
			item.addProperty("id", movie.get("id").getAsInt());
			for (String key : new String[] {"title", "imdb_rating", "quality", "total_users", "total_views"}) {
				item.add(key, movie.get(key));
			}
			item.addProperty("poster", BASE + "/posters/" + movie.get("poster").getAsString());
			items.add(item);
		}
		json(exchange, items("items", items));
	}

	private static JsonObject category(JsonArray categories, int cid) {
		for (JsonElement category : categories) {
			if (category.getAsJsonObject().get("cid").getAsInt() == cid) {
				return category.getAsJsonObject();
			}
		}
		return null;
	}

	private static JsonObject movie(JsonArray movies, int id) {
		for (JsonElement movie : movies) {
			if (movie.getAsJsonObject().get("id").getAsInt() == id) {
				return movie.getAsJsonObject();
			}
		}
		return null;
	}

	private static String items(String name, JsonArray items) {
		JsonObject reply = new JsonObject();
		reply.add(name, items);
		return reply.toString();
	}
}
