package stubsites;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

/**
 * mp3web.example, the web MP3 browser's home page (stubs/data/web): "/" (or "/?v=id") is the page
 * of one track of tracks.json, the first when no id is given, with its title in
 * h4.video-title-selected, a link to its media file and links to the other tracks' pages;
 * "/media/name" serves stubs/data/web/media/name. Unknown ids and files are 404.
 */
public class Mp3WebSite extends Site {

	@Override
	public String[] hosts() {
		return new String[] {"mp3web.example"};
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		if (path.startsWith("/media/") && !path.contains("..")) {
			file(exchange, "web" + path, path.endsWith(".mp4") ? "video/mp4" : "audio/mpeg");
			return;
		}
		if (!path.equals("/")) {
			notFound(exchange);
			return;
		}
		JsonArray tracks = new JsonParser().parse(readData("web/tracks.json")).getAsJsonArray();
		String id = params(exchange).get("v");
		JsonObject selected = null;
		StringBuilder others = new StringBuilder();
		for (JsonElement element : tracks) {
			JsonObject track = element.getAsJsonObject();
			if (selected == null && (id == null || id.equals(track.get("id").getAsString()))) {
				selected = track;
			} else {
				others.append("<li><a href=\"/?v=").append(track.get("id").getAsString()).append("\">")
						.append(track.get("title").getAsString()).append("</a></li>\n");
			}
		}
		if (selected == null) {
			notFound(exchange);
			return;
		}
		String title = selected.get("title").getAsString();
		send(exchange, 200, "text/html", "<html><head><title>" + title + "</title></head><body>\n"
				+ "<h4 class=\"video-title-selected\">" + title + " <small>MP3</small></h4>\n"
				+ "<a class=\"download\" href=\"/media/" + selected.get("file").getAsString() + "\">Download MP3</a>\n"
				+ "<ul>\n" + others + "</ul>\n</body></html>\n");
	}
}
