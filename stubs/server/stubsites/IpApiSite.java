package stubsites;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;

/** ip-api.com: the ISP and country of the caller's address, looked up in stubs/data/ip-api.json. */
public class IpApiSite extends Site {

	@Override
	public String[] hosts() {
		return new String[] {"ip-api.com"};
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		// Only the exact path /json answers here, unlike ip-api.com, which also looks up an
		// address given as /json/<address>.
		if (!exchange.getRequestURI().getPath().equals("/json")) {
			notFound(exchange);
			return;
		}
		String address = exchange.getRemoteAddress().getAddress().getHostAddress();
		JsonObject table = new JsonParser().parse(readData("ip-api.json")).getAsJsonObject();
		JsonObject entry = table.has(address) ? table.getAsJsonObject(address).deepCopy() : new JsonObject();
		if (entry.size() == 0) {
			entry.addProperty("status", "fail");
			entry.addProperty("message", "reserved range");
		} else {
			entry.addProperty("status", "success");
		}
		entry.addProperty("query", address);
		json(exchange, entry.toString());
	}
}
