package stubsites;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The start screens' promoted app (promo.example): /slides/N.png is slide N of stubs/data/promo;
 * anything else is 404.
 */
public class PromoSite extends Site {

	private static final Pattern SLIDE = Pattern.compile("/slides/([0-9]+)\\.png");

	@Override
	public String[] hosts() {
		return new String[] {"promo.example"};
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		Matcher matcher = SLIDE.matcher(exchange.getRequestURI().getPath());
		if (!matcher.matches()) {
			notFound(exchange);
			return;
		}
		file(exchange, "promo/slide" + matcher.group(1) + ".png", "image/png");
	}
}
