/*
 * Starts the loopback servers at most once per JVM, finds Site classes on disk and dispatches each
 * exchange by its Host header, closing the exchange afterwards.
 */
package stubsites;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The stand-in servers: HTTP on 127.0.0.1:80 and HTTPS on 127.0.0.1:443 (the test JVM maps every
 * host the app calls to this machine through stubs/hosts), routing each request by its Host header
 * to the {@link Site} that answers for it. Started once per JVM.
 */
public final class StubServers {

	private static final String STARTED = "stubsites.started";

	private StubServers() {
	}

	public static void start() {
		// Robolectric loads test classes once per sandbox, so the flag lives in the JVM's properties.
		synchronized (System.getProperties()) {
			if (System.getProperty(STARTED) != null) {
				return;
			}
			try {
				initTlsWithoutConscrypt();
				Map<String, Site> sites = sites();
				HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 50);
				HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 50);
				https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
				for (HttpServer server : new HttpServer[] {http, https}) {
					server.createContext("/", exchange -> route(sites, exchange));
					server.setExecutor(Executors.newCachedThreadPool(runnable -> {
						Thread thread = new Thread(runnable, "stub-server");
						thread.setDaemon(true);
						return thread;
					}));
					server.start();
				}
			} catch (Exception e) {
				throw new IllegalStateException("stand-in servers did not start", e);
			}
			System.setProperty(STARTED, "true");
		}
	}

	private static void route(Map<String, Site> sites, HttpExchange exchange) throws IOException {
		try {
			String host = exchange.getRequestHeaders().getFirst("Host");
			// Host is matched without its port and in lower case, so EXAMPLE.com:443 and
			// example.com reach the same site.
			Site site = host == null ? null : sites.get(host.replaceFirst(":\\d+$", "").toLowerCase());
			if (site == null) {
				Site.notFound(exchange);
			} else {
				site.handle(exchange);
			}
		} catch (IOException | RuntimeException e) {
			e.printStackTrace();
			throw e;
		} finally {
			exchange.close();
		}
	}

	/** Every class of this package named "...Site", found in the folder it was loaded from. */
	private static Map<String, Site> sites() throws Exception {
		Map<String, Site> sites = new HashMap<>();
		File folder = new File(StubServers.class.getResource("StubServers.class").toURI()).getParentFile();
		for (String name : folder.list()) {
			if (!name.endsWith("Site.class") || name.equals("Site.class")) {
				continue;
			}
			String className = StubServers.class.getPackage().getName() + "." + name.replace(".class", "");
			Site site = (Site) Class.forName(className).getDeclaredConstructor().newInstance();
			for (String host : site.hosts()) {
				sites.put(host, site);
			}
		}
		return sites;
	}

	/**
	 * The JDK's TLS classes look up their named curves once, through the first security provider.
	 * Robolectric puts Conscrypt first, which can't describe the binary-field curves, and the lookup
	 * then fails for good; so it is done once here with Conscrypt set aside.
	 */
	private static void initTlsWithoutConscrypt() throws ClassNotFoundException {
		Provider first = Security.getProviders()[0];
		boolean conscrypt = "Conscrypt".equals(first.getName());
		if (conscrypt) {
			Security.removeProvider(first.getName());
		}
		try {
			Class.forName("sun.security.ssl.NamedGroup", true, null);
		} finally {
			if (conscrypt) {
				Security.insertProviderAt(first, 1);
			}
		}
	}

	private static SSLContext sslContext() throws Exception {
		KeyStore keys = KeyStore.getInstance("PKCS12");
		// If target/stub-keys.p12 is absent, start fails with IllegalStateException.
		try (InputStream in = new FileInputStream("target/stub-keys.p12")) {
			keys.load(in, "changeit".toCharArray());
		}
		KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		factory.init(keys, "changeit".toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(factory.getKeyManagers(), null, null);
		return context;
	}
}
