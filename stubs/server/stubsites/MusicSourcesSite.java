package stubsites;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The music downloader's eight search sources, all searching stubs/data/music/songs.json: a song
 * matches when every word of the query is in its title, artist or album. Each host answers in the
 * markup or JSON its scraper reads, with its own query and paging rules, and serves the song files
 * its links point to (stubs/data/music/files, audio/mpeg with a real Content-Length).
 */
public class MusicSourcesSite extends Site {

	/** Results per page of the sources that page (freemusicarchive per_page, mp3clan, beemp3s). */
	static final int CLAN_PAGE = 10;
	static final int BEE_PAGE = 3;

	@Override
	public String[] hosts() {
		return new String[] {"freemusicarchive.org", "vkmp3.org", "mp3clan.com", "mp3skulls.to", "db.mp3.direct",
				"beemp3s.org", "mp3monkey.net", "mp3free.example"};
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
		String path = exchange.getRequestURI().getPath();
		Map<String, String> params = params(exchange);
		// song files: /file/<id>.mp3 on most hosts, /download/start/<id>.mp3 on vkmp3, /get/<id>.mp3 on mp3clan
		if (path.matches("/(file|download/start|get)/[a-z0-9]+\\.mp3")) {
			song(exchange, row(path.replaceAll(".*/([a-z0-9]+)\\.mp3$", "$1")));
			return;
		}
		switch (host) {
		case "freemusicarchive.org":
			if (path.equals("/search/")) {
				List<JsonObject> found = page(matching(params.get("quicksearch")), params, "page", intParam(params, "per_page", 50));
				StringBuilder html = new StringBuilder("<html><body>");
				for (JsonObject s : found) {
					html.append("<div class=\"play-item gcol\"><span class=\"ptxt-artist\"><a href=\"/artist/").append(id(s)).append("\">")
							.append(esc(s, "artist")).append("</a></span><span class=\"ptxt-track\"><a href=\"/track/").append(id(s)).append("\">")
							.append(esc(s, "title")).append("</a></span><span class=\"ptxt-album\"><a href=\"/album/").append(id(s)).append("\">")
							.append(esc(s, "album")).append("</a></span><div class=\"playicn\"><a href=\"http://").append(host)
							.append("/file/").append(id(s)).append(".mp3\">play</a></div></div>\n");
				}
				html(exchange, html.append("</body></html>"));
				return;
			}
			break;
		case "vkmp3.org":
			if ("POST".equals(exchange.getRequestMethod()) && path.startsWith("/mp3/") && path.endsWith("/")) {
				// the query is in the path and, the same, in the form field "search"; one page holds every hit
				StringBuilder html = new StringBuilder("<html><body>");
				for (JsonObject s : matching(params.get("search"))) {
					html.append("<div class=\"mp3\"><a class=\"song\" href=\"#\">").append(esc(s, "title")).append("</a><span class=\"artist\">")
							.append(esc(s, "artist")).append("</span><span class=\"bitrate\">").append(s.get("bitrate").getAsString())
							.append("</span><span class=\"size\">").append(megabytes(s, " MB")).append("</span><a class=\"download_btn\" href=\"/download/")
							.append(id(s)).append(".html\">download</a><span class=\"drn\">").append(s.get("duration").getAsString()).append("</span></div>\n");
				}
				html(exchange, html.append("</body></html>"));
				return;
			}
			break;
		case "mp3clan.com":
			if ("POST".equals(exchange.getRequestMethod()) && path.equals("/mp3_source.php")) {
				StringBuilder html = new StringBuilder("<html><body>");
				for (JsonObject s : page(matching(params.get("ser")), params, "page", CLAN_PAGE)) {
					html.append("<div class=\"mp3list-table\"><li><div class=\"unselectable\">").append(esc(s, "artist")).append(" - ")
							.append(esc(s, "title")).append("<span></span></div><div class=\"mp3list-bitrate\">").append(s.get("bitrate").getAsString())
							.append(" kbps<br>").append(s.get("duration").getAsString()).append("</div><a class=\"b\" href=\"http://").append(host)
							.append("/get/").append(id(s)).append(".mp3\" id=\"playbtn\">play</a></li></div>\n");
				}
				html(exchange, html.append("</body></html>"));
				return;
			}
			break;
		case "mp3skulls.to":
			if (path.equals("/search/4shared")) {
				JsonArray items = new JsonArray();
				for (JsonObject s : matching(params.get("q"))) {
					JsonObject item = new JsonObject();
					item.addProperty("title", s.get("artist").getAsString() + " - " + s.get("title").getAsString());
					item.addProperty("size", megabytes(s, " MB"));
					item.addProperty("duration", s.get("duration").getAsString());
					item.addProperty("bpm", s.get("bitrate").getAsString());
					item.addProperty("b64", skullsKey(id(s)));
					items.add(item);
				}
				json(exchange, items.toString());
				return;
			}
			if (path.equals("/download/4shared")) {
				// the key is matched against every song's key
				JsonObject found = null;
				for (JsonElement e : catalogue()) {
					if (skullsKey(id(e.getAsJsonObject())).equals(params.get("d"))) {
						found = e.getAsJsonObject();
					}
				}
				song(exchange, found);
				return;
			}
			break;
		case "db.mp3.direct":
			String callback = params.get("jsoncallback");
			if (path.equals("/api/search_api.cgi") && callback != null) {
				// at most mh hits
				List<JsonObject> found = matching(params.get("qry"));
				found = found.subList(0, Math.min(found.size(), intParam(params, "mh", 20)));
				JsonArray results = new JsonArray();
				for (JsonObject s : found) {
					JsonObject item = new JsonObject();
					item.addProperty("title", s.get("title").getAsString());
					item.addProperty("artist", s.get("artist").getAsString());
					item.addProperty("size", s.get("bytes").getAsString());
					item.addProperty("url", id(s));
					results.add(item);
				}
				JsonObject reply = new JsonObject();
				reply.add("results", results);
				send(exchange, 200, "application/javascript", callback + "(" + reply + ")");
				return;
			}
			if (path.equals("/api/data_api_new.cgi") && callback != null) {
				// the id comes XOR-coded with "new"; it is compared with every song's coded id
				for (JsonElement e : catalogue()) {
					String id = id(e.getAsJsonObject());
					if (xorHex(id, "new").equals(params.get("id"))) {
						JsonObject song = new JsonObject();
						song.addProperty("url", "https://" + host + "/file/" + id + ".mp3");
						JsonObject reply = new JsonObject();
						reply.add("song", song);
						send(exchange, 200, "application/javascript", callback + "(" + reply + ")");
						return;
					}
				}
			}
			break;
		case "beemp3s.org":
			if (path.equals("/search")) {
				List<JsonObject> all = matching(params.get("query"));
				StringBuilder html = new StringBuilder("<html><body>");
				for (JsonObject s : page(all, params, "page", BEE_PAGE)) {
					html.append("<div class=\"item\"><a class=\"title\" href=\"http://").append(host).append("/download/").append(id(s))
							.append("\">open</a><span class=\"font-blur\">").append(esc(s, "title")).append("</span><div class=\"font-bold-blue\"><span>")
							.append(esc(s, "artist")).append("</span></div>Bitrate <span>").append(s.get("bitrate").getAsString())
							.append("</span> Duration <span>").append(s.get("duration").getAsString()).append("</span> Domain ").append(host).append("</div>\n");
				}
				int pages = Math.max(1, (all.size() + BEE_PAGE - 1) / BEE_PAGE);
				for (int p = 1; p <= pages; p++) {
					html.append("<a href=\"/search?query=").append(params.get("query")).append("&amp;page=").append(p).append("\">").append(p).append("</a>\n");
				}
				html(exchange, html.append("</body></html>"));
				return;
			}
			if (path.matches("/download/[a-z0-9]+") && row(path.substring(10)) != null) {
				html(exchange, new StringBuilder("<html><head><meta property=\"og:audio\" content=\"http://").append(host).append("/file/")
						.append(path.substring(10)).append(".mp3\"></head><body>").append(esc(row(path.substring(10)), "title")).append("</body></html>"));
				return;
			}
			break;
		case "mp3monkey.net":
			if (path.startsWith("/mp3/") && path.endsWith(".html")) {
				StringBuilder html = new StringBuilder("<html><body>");
				for (JsonObject s : matching(path.substring(5, path.length() - 5))) {
					html.append("<div class=\"toggle\"><span id=\"xftitle\">").append(esc(s, "artist")).append(" - ").append(esc(s, "title"))
							.append("</span><span class=\"floatRight\">").append(s.get("duration").getAsString()).append("</span><span id=\"norber\">http://")
							.append(host).append("/file/").append(id(s)).append(".mp3</span><h4>").append(esc(s, "album")).append("</h4></div>\n");
				}
				html(exchange, html.append("</body></html>"));
				return;
			}
			break;
		case "mp3free.example":
			if (path.equals("/search")) {
				StringBuilder html = new StringBuilder("<html><body><ul>");
				for (JsonObject s : matching(params.get("q"))) {
					html.append("<li class=\"song\"><span class=\"title\">").append(esc(s, "title")).append("</span><span class=\"artist\">")
							.append(esc(s, "artist")).append("</span><span class=\"duration\">").append(s.get("duration").getAsString())
							.append("</span><a class=\"download\" href=\"http://").append(host).append("/file/").append(id(s)).append(".mp3\">get</a></li>\n");
				}
				html(exchange, html.append("</ul></body></html>"));
				return;
			}
			break;
		default:
			break;
		}
		notFound(exchange);
	}

	static JsonArray catalogue() throws IOException {
		return new JsonParser().parse(readData("music/songs.json")).getAsJsonArray();
	}

	static JsonObject row(String id) throws IOException {
		for (JsonElement e : catalogue()) {
			if (id(e.getAsJsonObject()).equals(id)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** The songs holding every word of the query (any case) in their title, artist or album. */
	static List<JsonObject> matching(String query) throws IOException {
		List<JsonObject> found = new ArrayList<>();
		String[] words = (query == null ? "" : query.toLowerCase(Locale.ROOT)).trim().split("\\s+");
		for (JsonElement e : catalogue()) {
			JsonObject s = e.getAsJsonObject();
			String text = (s.get("title").getAsString() + " " + s.get("artist").getAsString() + " " + s.get("album").getAsString()).toLowerCase(Locale.ROOT);
			boolean all = query != null && !query.trim().isEmpty();
			for (String word : words) {
				all &= text.contains(word);
			}
			if (all) {
				found.add(s);
			}
		}
		return found;
	}

	/** The page (1 when absent) of the given size. */
	static List<JsonObject> page(List<JsonObject> all, Map<String, String> params, String name, int size) {
		int from = (Math.max(1, intParam(params, name, 1)) - 1) * size;
		return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
	}

	static int intParam(Map<String, String> params, String name, int fallback) {
		try {
			return Integer.parseInt(params.get(name));
		} catch (RuntimeException e) {
			return fallback;
		}
	}

	static String id(JsonObject song) {
		return song.get("id").getAsString();
	}

	static String esc(JsonObject song, String field) {
		return song.get(field).getAsString().replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** The size in megabytes with at most one decimal, e.g. "5.2 MB". */
	static String megabytes(JsonObject song, String unit) {
		double mb = song.get("bytes").getAsLong() / 1048576.0;
		String text = String.format(Locale.ROOT, "%.1f", mb);
		return (text.endsWith(".0") ? text.substring(0, text.length() - 2) : text) + unit;
	}

	static String skullsKey(String id) {
		return Base64.getUrlEncoder().withoutPadding().encodeToString(id.getBytes(StandardCharsets.UTF_8));
	}

	static String xorHex(String text, String key) {
		StringBuilder out = new StringBuilder();
		for (int i = 0; i < text.length(); i++) {
			out.append(String.format("%02x", text.charAt(i) ^ key.charAt(i % key.length())));
		}
		return out.toString();
	}

	static void html(HttpExchange exchange, StringBuilder html) throws IOException {
		send(exchange, 200, "text/html", html.toString());
	}

	static void song(HttpExchange exchange, JsonObject song) throws IOException {
		if (song == null) {
			notFound(exchange);
		} else {
			file(exchange, "music/files/" + song.get("file").getAsString(), "audio/mpeg");
		}
	}
}
