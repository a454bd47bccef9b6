package stubsites;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

/**
 * updates.example, the music downloader's update check, from stubs/data/music/versions.json:
 * /apk/versions.js answers every app with its versions and, as currentCode, the highest
 * versionCode among them; /apk/&lt;name&gt;.apk serves a listed version's file.
 */
public class MusicUpdatesSite extends Site {

	@Override
	public String[] hosts() {
		return new String[] {"updates.example"};
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		JsonArray apps = new JsonParser().parse(readData("music/versions.json")).getAsJsonArray();
		if (path.equals("/apk/versions.js")) {
			for (JsonElement app : apps) {
				int current = 0;
				for (JsonElement version : app.getAsJsonObject().getAsJsonArray("versions")) {
					current = Math.max(current, version.getAsJsonObject().get("versionCode").getAsInt());
				}
				app.getAsJsonObject().addProperty("currentCode", current);
			}
			send(exchange, 200, "application/javascript", apps.toString());
			return;
		}
		for (JsonElement app : apps) {
			for (JsonElement version : app.getAsJsonObject().getAsJsonArray("versions")) {
				JsonObject v = version.getAsJsonObject();
				if (path.equals("/apk/" + v.get("apk").getAsString())) {
					file(exchange, "music/apk/" + v.get("apk").getAsString(), "application/vnd.android.package-archive");
					return;
				}
			}
		}
		notFound(exchange);
	}
}
