package stubsites;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Predicate;

/**
 * backend.example: the movie/TV catalogue API, computed from stubs/data/catalogue/catalogue.json
 * (genres; series and movies, each with genres and a release year; posts, each of one series season
 * or, season 0, of one movie). "selectgenre" and "selectyear" mean no filter; lists are paged with
 * page and count; the recent lists and search put the newest posts first, a category its posts in
 * order.
 */
public class CatalogueSite extends Site {

	@Override
	public String[] hosts() {
		return new String[] {"backend.example"};
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> params = params(exchange);
		JsonObject catalogue = new JsonParser().parse(readData("catalogue/catalogue.json")).getAsJsonObject();
		JsonArray categories = catalogue.getAsJsonArray("categories");
		JsonArray posts = catalogue.getAsJsonArray("posts");
		JsonObject reply = new JsonObject();
		reply.addProperty("status", "ok");
		switch (path) {
			case "/api/get_genre_list_v2/": {
				JsonArray genres = new JsonArray();
				for (JsonElement name : catalogue.getAsJsonArray("genres")) {
					JsonObject genre = new JsonObject();
					genre.add("name", name);
					genres.add(genre);
				}
				reply.addProperty("count", genres.size());
				reply.add("genre", genres);
				break;
			}
			case "/api/get_category_year_list_v2/":
			case "/api/get_movie_year_list_v2/": {
				String type = path.contains("movie") ? "movie" : "tv";
				TreeSet<Integer> years = new TreeSet<>();
				for (JsonElement category : categories) {
					if (type.equals(string(category, "type"))) {
						years.add(category.getAsJsonObject().get("releaseyear").getAsInt());
					}
				}
				JsonArray list = new JsonArray();
				for (Integer year : years.descendingSet()) {
					JsonObject entry = new JsonObject();
					entry.addProperty("releaseyear", String.valueOf(year));
					list.add(entry);
				}
				reply.addProperty("count", list.size());
				reply.add("year", list);
				break;
			}
			case "/api/get_tv_show_indexv2/":
			case "/api/get_movie_indexv2/": {
				String type = path.contains("movie") ? "movie" : "tv";
				String genre = params.getOrDefault("genre", "selectgenre");
				String year = params.getOrDefault("releaseyear", "selectyear");
				JsonArray list = new JsonArray();
				for (JsonElement element : categories) {
					JsonObject category = element.getAsJsonObject();
					boolean genreMatches = genre.equals("selectgenre") || category.getAsJsonArray("genres").contains(new JsonPrimitive(genre));
					boolean yearMatches = year.equals("selectyear") || category.get("releaseyear").getAsString().equals(year);
					if (type.equals(string(category, "type")) && genreMatches && yearMatches) {
						JsonObject entry = new JsonObject();
						for (String key : new String[] {"cid", "category_name", "category_image", "releaseyear", "totalseasons"}) {
							if (category.has(key)) {
								entry.add(key, category.get(key));
							}
						}
						list.add(entry);
					}
				}
				reply.addProperty("count", list.size());
				reply.add("categories", list);
				break;
			}
			case "/api/get_recent_tv_shows/":
			case "/api/get_recent_movies/": {
				boolean movies = path.contains("movies");
				page(reply, posts, categories, params, true, post -> (post.get("season").getAsInt() == 0) == movies);
				break;
			}
			case "/api/get_category_posts/": {
				JsonObject category = category(categories, params.getOrDefault("id", ""));
				if (category == null) {
					notFound(exchange);
					return;
				}
				int cid = category.get("cid").getAsInt();
				String season = params.getOrDefault("season", "0");
				page(reply, posts, categories, params, false, post -> post.get("cid").getAsInt() == cid && post.get("season").getAsString().equals(season));
				break;
			}
			case "/api/get_search_results/": {
				String query = params.getOrDefault("search", "").toLowerCase();
				Map<String, String> firstPage = Map.of("page", "1", "count", params.getOrDefault("count", "15"));
				page(reply, posts, categories, firstPage, true, post -> !query.isEmpty()
						&& (string(post, "channel_name").toLowerCase().contains(query)
						|| string(category(categories, post.get("cid").getAsString()), "category_name").toLowerCase().contains(query)));
				break;
			}
			case "/api/report_channel/": {
				String id = params.getOrDefault("id", "");
				for (JsonElement post : posts) {
					if (string(post, "channel_id").equals(id)) {
						json(exchange, reply.toString());
						return;
					}
				}
				notFound(exchange);
				return;
			}
			default:
				notFound(exchange);
				return;
		}
		json(exchange, reply.toString());
	}

	/** One page of the matching posts, newest or oldest first, with count_total over all pages. */
	private static void page(JsonObject reply, JsonArray posts, JsonArray categories, Map<String, String> params, boolean newestFirst, Predicate<JsonObject> filter) {
		List<JsonObject> matching = new ArrayList<>();
		for (JsonElement element : posts) {
			if (filter.test(element.getAsJsonObject())) {
				matching.add(newestFirst ? 0 : matching.size(), element.getAsJsonObject());
			}
		}
		int page = Math.max(1, Integer.parseInt(params.getOrDefault("page", "1")));
		int count = Math.max(1, Integer.parseInt(params.getOrDefault("count", "15")));
		JsonArray list = new JsonArray();
		for (int i = (page - 1) * count; i < Math.min(matching.size(), page * count); i++) {
			JsonObject post = matching.get(i);
			JsonObject entry = new JsonObject();
			entry.addProperty("channel_id", string(post, "channel_id"));
			entry.addProperty("category_name", string(category(categories, post.get("cid").getAsString()), "category_name"));
			for (String key : new String[] {"channel_name", "channel_image", "channel_url", "channel_description", "channel_type", "video_id"}) {
				entry.add(key, post.get(key));
			}
			list.add(entry);
		}
		reply.addProperty("count_total", matching.size());
		reply.add("posts", list);
	}

	private static JsonObject category(JsonArray categories, String cid) {
		for (JsonElement category : categories) {
			if (category.getAsJsonObject().get("cid").getAsString().equals(cid)) {
				return category.getAsJsonObject();
			}
		}
		return null;
	}

	private static String string(JsonElement object, String key) {
		return object.getAsJsonObject().get(key).getAsString();
	}
}
