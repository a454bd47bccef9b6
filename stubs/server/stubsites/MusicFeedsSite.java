package stubsites;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

/**
 * feeds.example, the music downloader's charts, from stubs/data/music/charts.json and songs.json:
 * /feeds.xml lists every chart as &lt;feed&gt;&lt;id/&gt;&lt;title/&gt;&lt;url/&gt;&lt;/feed&gt;; each chart's path
 * answers its songs in order, as RSS (item title "n: artist - title", album, coverArt) or as
 * Atom (entry title, im:name, im:image); /art/&lt;song id&gt;.png is a song's cover.
 */
public class MusicFeedsSite extends Site {

	@Override
	public String[] hosts() {
		return new String[] {"feeds.example"};
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String base = "http://" + exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
		if (path.equals("/feeds.xml")) {
			StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<feeds>\n");
			for (JsonElement e : charts()) {
				JsonObject chart = e.getAsJsonObject();
				xml.append("<feed><id>").append(chart.get("id").getAsInt()).append("</id><title>").append(chart.get("title").getAsString())
						.append("</title><url>").append(base).append(chart.get("path").getAsString()).append("</url></feed>\n");
			}
			send(exchange, 200, "text/xml", xml.append("</feeds>\n").toString());
			return;
		}
		if (path.matches("/art/[a-z0-9]+\\.png") && MusicSourcesSite.row(path.substring(5, path.length() - 4)) != null) {
			file(exchange, "music/art/cover.png", "image/png");
			return;
		}
		for (JsonElement e : charts()) {
			JsonObject chart = e.getAsJsonObject();
			if (!chart.get("path").getAsString().equals(path)) {
				continue;
			}
			boolean rss = chart.get("format").getAsString().equals("rss");
			StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n");
			xml.append(rss ? "<rss version=\"2.0\"><channel><title>" : "<feed xmlns=\"http://www.w3.org/2005/Atom\" xmlns:im=\"http://itunes.apple.com/rss\"><title>")
					.append(chart.get("title").getAsString()).append("</title>\n");
			int rank = 0;
			for (JsonElement id : chart.getAsJsonArray("songs")) {
				JsonObject s = MusicSourcesSite.row(id.getAsString());
				String art = base + "/art/" + id.getAsString() + ".png";
				rank++;
				if (rss) {
					xml.append("<item><title>").append(rank).append(": ").append(MusicSourcesSite.esc(s, "artist")).append(" - ")
							.append(MusicSourcesSite.esc(s, "title")).append("</title><album>").append(MusicSourcesSite.esc(s, "album"))
							.append("</album><coverArt>").append(art).append("</coverArt></item>\n");
				} else {
					xml.append("<entry><title>").append(MusicSourcesSite.esc(s, "title")).append(" - ").append(MusicSourcesSite.esc(s, "artist"))
							.append("</title><im:name>").append(MusicSourcesSite.esc(s, "title")).append("</im:name><im:image height=\"55\">")
							.append(art).append("</im:image></entry>\n");
				}
			}
			send(exchange, 200, rss ? "application/rss+xml" : "application/atom+xml", xml.append(rss ? "</channel></rss>\n" : "</feed>\n").toString());
			return;
		}
		notFound(exchange);
	}

	private static com.google.gson.JsonArray charts() throws IOException {
		return new JsonParser().parse(readData("music/charts.json")).getAsJsonArray();
	}
}
