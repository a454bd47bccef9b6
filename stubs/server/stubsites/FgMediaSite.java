package stubsites;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The FG movie app's pictures and videos (fgmedia.example): /poster/ALIAS.png,
 * /backdrop/ALIAS.png, /video/ALIAS.mp4 for the movies of stubs/data/fg/movies.json,
 * /genre/ID.png for its genres and /event/N.png for its events; anything else is 404.
 */
public class FgMediaSite extends Site {

	private static final Pattern PATH = Pattern.compile("/(poster|backdrop|video|genre|event)/([^/]+)\\.(png|mp4)");

	@Override
	public String[] hosts() {
		return new String[] {"fgmedia.example"};
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Matcher matcher = PATH.matcher(exchange.getRequestURI().getPath());
		if (!matcher.matches()) {
			notFound(exchange);
			return;
		}
		String kind = matcher.group(1);
		String key = matcher.group(2);
		boolean video = kind.equals("video");
		if (video != matcher.group(3).equals("mp4") || !exists(kind, key)) {
			notFound(exchange);
			return;
		}
		file(exchange, video ? "fg/sample.mp4" : "fg/" + kind + ".png", video ? "video/mp4" : "image/png");
	}

	private static boolean exists(String kind, String key) throws IOException {
		if (kind.equals("genre") || kind.equals("event")) {
			JsonArray list = new JsonParser().parse(readData("fg/catalog.json")).getAsJsonObject()
					.getAsJsonArray(kind.equals("genre") ? "genres" : "events");
			for (int i = 0; i < list.size(); i++) {
				String id = kind.equals("genre") ? list.get(i).getAsJsonObject().get("id").getAsString() : String.valueOf(i + 1);
				if (id.equals(key)) {
					return true;
				}
			}
			return false;
		}
		return FgApiSite.find(FgApiSite.movies(), key) != null;
	}
}
