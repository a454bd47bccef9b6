package stubsites;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

/**
 * The catalogue's images and videos: media.example, media-catalog.example and media-server.example
 * serve one upload tree (/upload/NAME and /upload/category/NAME, images of
 * stubs/data/catalogue/images) and media.example the posts' video files (/videos/NAME);
 * img.youtube.com serves the thumbnail of each YOUTUBE post's video id (/vi/ID/mqdefault.jpg).
 */
public class CatalogueMediaSite extends Site {

	@Override
	public String[] hosts() {
		return new String[] {"media.example", "media-catalog.example", "media-server.example", "img.youtube.com"};
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
		if (host.equals("img.youtube.com")) {
			String[] parts = path.split("/");
			if (parts.length == 4 && parts[1].equals("vi") && parts[3].equals("mqdefault.jpg") && isYoutubeVideo(parts[2])) {
				// Serves one PNG for every video id found in the catalogue, while img.youtube.com
				// sends each video's own JPEG thumbnail.
				file(exchange, "catalogue/images/youtube_thumbnail.png", "image/png");
			} else {
				notFound(exchange);
			}
		} else if (path.matches("/upload/(category/)?[\\w.-]+\\.png")) {
			file(exchange, "catalogue/images/" + path.substring(path.lastIndexOf('/') + 1), "image/png");
		} else if (host.equals("media.example") && path.matches("/videos/[\\w.-]+\\.mp4")) {
			file(exchange, "catalogue/videos/" + path.substring("/videos/".length()), "video/mp4");
		} else {
			notFound(exchange);
		}
	}

	private static boolean isYoutubeVideo(String videoId) throws IOException {
		for (JsonElement post : new JsonParser().parse(readData("catalogue/catalogue.json")).getAsJsonObject().getAsJsonArray("posts")) {
			if (post.getAsJsonObject().get("channel_type").getAsString().equals("YOUTUBE")
					&& post.getAsJsonObject().get("video_id").getAsString().equals(videoId)) {
				return true;
			}
		}
		return false;
	}
}
