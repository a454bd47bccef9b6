/*
 * Answers rest.opensubtitles.org search and download paths from the local subtitles.json and .srt
 * files instead of the live service's database, matching only on movie name and language.
 */
package stubsites;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/**
 * rest.opensubtitles.org, from stubs/data/opensubtitles/subtitles.json. /search/&lt;key-value
 * segments&gt;: the subtitles whose movie name is contained in the query (or contains it), in the
 * languages of sublanguageid ("all" for any), as the API's JSON array. /download/filead/&lt;id&gt;.gz:
 * that subtitle's .srt file, gzipped.
 */
public class OpenSubtitlesSite extends Site {

	private static final String BASE = "https://rest.opensubtitles.org";

	@Override
	public String[] hosts() {
		return new String[] {"rest.opensubtitles.org"};
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getRawPath();
		if (path.startsWith("/search/")) {
			search(exchange, path.substring("/search/".length()));
		} else if (path.matches("/download/filead/\\d+\\.gz")) {
			download(exchange, path.substring("/download/filead/".length(), path.length() - 3));
		} else {
			notFound(exchange);
		}
	}

	private void search(HttpExchange exchange, String segments) throws IOException {
		Map<String, String> criteria = new LinkedHashMap<>();
		for (String segment : segments.split("/")) {
			int dash = segment.indexOf('-');
			if (dash > 0) {
				criteria.put(segment.substring(0, dash), URLDecoder.decode(segment.substring(dash + 1), StandardCharsets.UTF_8));
			}
		}
		String query = words(criteria.getOrDefault("query", ""));
		String languages = criteria.getOrDefault("sublanguageid", "all");
		JsonArray found = new JsonArray();
		if (!query.isEmpty()) {
			for (JsonElement element : subtitles()) {
				JsonObject subtitle = element.getAsJsonObject();
				String movie = words(subtitle.get("MovieName").getAsString());
				boolean language = languages.equals("all")
						|| Arrays.asList(languages.split(",")).contains(subtitle.get("SubLanguageID").getAsString());
				if (language && (query.contains(movie) || movie.contains(query))) {
					found.add(item(subtitle));
				}
			}
		}
		json(exchange, found.toString());
	}

	private JsonObject item(JsonObject subtitle) {
		JsonObject item = new JsonObject();
		for (String key : new String[] {"IDSubtitleFile", "SubFileName", "SubLanguageID", "LanguageName", "MovieName", "MovieReleaseName"}) {
			item.add(key, subtitle.get(key));
		}
		// SubFormat is always srt here, whereas the real API reports each file's own format.
		item.addProperty("SubFormat", "srt");
		item.addProperty("SubDownloadLink", BASE + "/download/filead/" + subtitle.get("IDSubtitleFile").getAsString() + ".gz");
		return item;
	}

	private void download(HttpExchange exchange, String id) throws IOException {
		for (JsonElement element : subtitles()) {
			JsonObject subtitle = element.getAsJsonObject();
			if (subtitle.get("IDSubtitleFile").getAsString().equals(id)) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
					gzip.write(Files.readAllBytes(data("opensubtitles/" + subtitle.get("file").getAsString())));
				}
				send(exchange, 200, "application/x-gzip", bytes.toByteArray());
				return;
			}
		}
		notFound(exchange);
	}

	/** Lower case, with every run of other characters than letters and digits made one space. */
	private static String words(String text) {
		return text.toLowerCase(Locale.ROOT).replaceAll("[^\\p{L}\\p{N}]+", " ").trim();
	}

	private static JsonArray subtitles() throws IOException {
		return new JsonParser().parse(readData("opensubtitles/subtitles.json")).getAsJsonArray();
	}
}
