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
 * The FG movie app's API (fgapi.example): form POSTs to /api/getTopPic, getPopular, getTrending,
 * getLastUpdate, getDetail and search, and /catalog/getCatlist, answered from stubs/data/fg. Lists
 * are sliced by "page" and "limit" (10 a page unless asked).
 */
public class FgApiSite extends Site {

	static final String MEDIA = "http://fgmedia.example";

	/** The keys of a movie as the app reads it; the data's other keys only sort and filter. */
	static final String[] KEYS = {"name", "alias", "cover", "backdrop", "description", "director", "star", "tvshow",
			"rating", "tags", "subtitle", "duration", "releaseDate", "trailer", "quality", "year", "episodesCount",
			"imdb", "trakt", "season"};

	@Override
	public String[] hosts() {
		return new String[] {"fgapi.example"};
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		if (!"POST".equals(exchange.getRequestMethod())) {
			notFound(exchange);
			return;
		}
		String path = exchange.getRequestURI().getPath();
		Map<String, String> params = params(exchange);
		List<JsonObject> movies = movies();
		JsonObject catalog = new JsonParser().parse(readData("fg/catalog.json")).getAsJsonObject();
		JsonObject reply = new JsonObject();
		switch (path) {
			case "/api/getTopPic": {
				movies.removeIf(movie -> !movie.get("toppick").getAsBoolean());
				JsonObject data = new JsonObject();
				data.add("toppick", page(movies, params));
				JsonArray events = new JsonArray();
				JsonArray list = catalog.getAsJsonArray("events");
				for (int i = 0; i < list.size(); i++) {
					JsonObject event = list.get(i).getAsJsonObject().deepCopy();
					event.addProperty("image", MEDIA + "/event/" + (i + 1) + ".png");
					events.add(event);
				}
				data.add("topicEvent", events);
				reply.add("data", data);
				break;
			}
			case "/api/getPopular":
				movies.sort(Comparator.comparingInt((JsonObject movie) -> movie.get("views").getAsInt()).reversed());
				reply.add("data", page(movies, params));
				break;
			case "/api/getTrending":
				movies.sort(Comparator.comparingInt((JsonObject movie) -> movie.get("trending").getAsInt()).reversed());
				reply.add("data", page(movies, params));
				break;
			case "/api/getLastUpdate":
				movies.sort(Comparator.comparing((JsonObject movie) -> movie.get("updated").getAsString()).reversed());
				reply.add("data", page(movies, params));
				break;
			case "/api/getDetail": {
				JsonObject movie = find(movies, params.get("alias"));
				if (movie == null) {
					notFound(exchange);
					return;
				}
				JsonObject data = shape(movie);
				JsonArray streams = new JsonArray();
				JsonObject stream = new JsonObject();
				stream.addProperty("quality", movie.get("quality").getAsString());
				stream.addProperty("url", MEDIA + "/video/" + movie.get("alias").getAsString() + ".mp4");
				streams.add(stream);
				data.add("streams", streams);
				reply.add("data", data);
				break;
			}
			case "/api/search": {
				String keyword = params.getOrDefault("keyword", "").toLowerCase(Locale.ROOT);
				String genre = params.get("genre");
				movies.removeIf(movie -> !movie.get("name").getAsString().toLowerCase(Locale.ROOT).contains(keyword)
						|| genre != null && !movie.getAsJsonArray("genres").contains(new JsonParser().parse("\"" + genre + "\"")));
				movies.sort(Comparator.comparing((JsonObject movie) -> movie.get("name").getAsString()));
				reply.add("data", page(movies, params));
				break;
			}
			case "/catalog/getCatlist": {
				JsonArray genres = new JsonArray();
				for (JsonElement element : catalog.getAsJsonArray("genres")) {
					JsonObject genre = element.getAsJsonObject().deepCopy();
					genre.addProperty("image", MEDIA + "/genre/" + genre.get("id").getAsString() + ".png");
					genres.add(genre);
				}
				reply.add("data", genres);
				break;
			}
			default:
				notFound(exchange);
				return;
		}
		json(exchange, reply.toString());
	}

	static List<JsonObject> movies() throws IOException {
		List<JsonObject> movies = new ArrayList<>();
		for (JsonElement element : new JsonParser().parse(readData("fg/movies.json")).getAsJsonObject().getAsJsonArray("movies")) {
			movies.add(element.getAsJsonObject());
		}
		return movies;
	}

	static JsonObject find(List<JsonObject> movies, String alias) {
		for (JsonObject movie : movies) {
			if (movie.get("alias").getAsString().equals(alias)) {
				return movie;
			}
		}
		return null;
	}

	/** The movie with just the keys the app reads. */
	static JsonObject shape(JsonObject movie) {
		JsonObject shaped = new JsonObject();
		for (String key : KEYS) {
			shaped.add(key, movie.get(key));
		}
		return shaped;
	}

	static JsonArray page(List<JsonObject> movies, Map<String, String> params) {
		int limit = Integer.parseInt(params.getOrDefault("limit", "10"));
		int first = (Integer.parseInt(params.getOrDefault("page", "1")) - 1) * limit;
		JsonArray page = new JsonArray();
		for (int i = Math.max(first, 0); i < Math.min(first + limit, movies.size()); i++) {
			page.add(shape(movies.get(i)));
		}
		return page;
	}
}
