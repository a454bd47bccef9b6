/*
 * Base for the local host handlers, with helpers that read stubs/data files and write whole
 * replies; each send sets the headers and closes the body, so an exchange gets one reply.
 */
package stubsites;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One stand-in site: the host names it answers for and what it answers. Every class of this package
 * whose name ends in "Site" is found and served by {@link StubServers}. Replies are computed from the
 * request and the data files in stubs/data.
 */
public abstract class Site {

	/** The host names (as in stubs/hosts) this site answers for. */
	public abstract String[] hosts();

	public abstract void handle(HttpExchange exchange) throws IOException;

	/** A file of stubs/data. */
	protected static Path data(String name) {
		return Paths.get("stubs", "data").resolve(name);
	}

	protected static String readData(String name) throws IOException {
		return new String(Files.readAllBytes(data(name)), StandardCharsets.UTF_8);
	}

	/** The query string's parameters and, for a form POST, the body's, decoded. */
	protected static Map<String, String> params(HttpExchange exchange) throws IOException {
		Map<String, String> params = new LinkedHashMap<>();
		parse(exchange.getRequestURI().getRawQuery(), params);
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
			parse(new String(body(exchange), StandardCharsets.UTF_8), params);
		}
		return params;
	}

	private static void parse(String raw, Map<String, String> into) {
		if (raw == null || raw.isEmpty()) {
			return;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	protected static byte[] body(HttpExchange exchange) throws IOException {
		try (InputStream in = exchange.getRequestBody()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return out.toByteArray();
		}
	}

	protected static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		boolean head = "HEAD".equals(exchange.getRequestMethod());
		// For the JDK server, -1 means no body and 0 would mean a chunked body, so HEAD requests
		// and empty replies pass -1.
		exchange.sendResponseHeaders(code, head ? -1 : bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			if (!head) {
				out.write(bytes);
			}
		}
	}

	protected static void send(HttpExchange exchange, int code, String type, String text) throws IOException {
		send(exchange, code, type + "; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
	}

	protected static void json(HttpExchange exchange, String json) throws IOException {
		send(exchange, 200, "application/json", json);
	}

	protected static void notFound(HttpExchange exchange) throws IOException {
		send(exchange, 404, "text/plain", "not found");
	}

	/** Serves a data file with a real Content-Length, or 404 when there is none. */
	protected static void file(HttpExchange exchange, String name, String type) throws IOException {
		Path path = data(name);
		if (!Files.isRegularFile(path)) {
			notFound(exchange);
			return;
		}
		send(exchange, 200, type, Files.readAllBytes(path));
	}
}
