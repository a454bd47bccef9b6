/*
 * Scrapes search results from beemp3s.org by giving PatternSite regexes for result blocks and
 * their fields, plus the search URL parts. A result's songUri holds a page address: getSongUrl
 * fetches that page and returns the og:audio meta content as the playable URL. parseTotalPages
 * takes the highest page number linked anywhere in the results HTML.
 */
package app.scraper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

import app.playlist.db.AppEntry;
import app.playlist.db.SearchSource;

public class BeeMp3sSite
        extends PatternSite {
    // Extra Meta Patterns
    public static Pattern ogAudioPattern = Pattern.compile("property=\"og:audio\".*?content=\"(.*?)\"", Pattern.DOTALL | Pattern.MULTILINE | Pattern.CASE_INSENSITIVE);
    /**
     * Captures the digits after "page=" in any href; for example, href="/search?query=x&page=7
     * captures 7.
     */
    public static Pattern pagePattern = Pattern.compile("href=\".*?page=([0-9]+)", Pattern.DOTALL | Pattern.MULTILINE | Pattern.CASE_INSENSITIVE);

    // Meta Patterns
    @Override
    public String getItemRegex() { return "class=\"item\".*?Domain"; }
    @Override
    public String getTitleRegex() { return "class=\"font-blur\"*?>(.*?)</span>"; }
    @Override
    public String getArtistRegex() { return "class=\"font-bold-blue\"*?>.*?<span>(.*?)</span>"; }
    @Override
    public String getLinkRegex() { return "class=\"title.*?href=\"(.*?)\""; }
    /**
     * Bitrate and duration each take the first span that follows their label inside the item
     * block.
     */
    @Override
    public String getBitrateRegex() { return "Bitrate.*?<span>(.*?)</span>"; }
    @Override
    public String getDurationRegex() { return "Duration.*?<span>(.*?)</span>"; }

    // Search URL and Params
    @Override
    public String getScheme() { return "http"; }
    @Override
    public String getHost() { return "beemp3s.org"; }
    @Override
    public String getSearchPath() { return "/search"; }
    /**
     * buildSearchUrl fills {search} with the form-encoded search and {page} with the page number.
     */
    @Override
    public String getQueryTemplate() { return "query={search}&field=all&page={page}"; }
    @Override
    public SearchSource getSource() { return SearchSource.BEE_MP3S; }

    @Override
    public String getSongUrl(AppEntry song) {
        try {
            // Each call builds a new client with the same timeouts and headers that searches use.
            HttpClient client = new DefaultHttpClient(createHttpParams());
            HttpUriRequest request = new HttpGet(song.songUri);
            request.setHeaders(createHeaders().toArray(new Header[]{}));

            HttpResponse response = client.execute(request);
            String html = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            Matcher ogAudioMatch = ogAudioPattern.matcher(html);
            // Only the first og:audio tag is used. The method returns null when the page has none
            // and an empty string when the request or read throws.
            if (ogAudioMatch.find()) {
                return ogAudioMatch.group(1);
            }

            return null;
        } catch (Exception ignored) {
            return "";
        }
    }

    @Override
    public Integer parseTotalPages(String html) {
        // Starting at 1 means a page with no pagination links reports one page; links to page=2,
        // page=3 and page=10 give 10.
        Integer total = 1;

        try {
            Matcher pageMatch = pagePattern.matcher(html);
            while (pageMatch.find()) {
                // A digit run too long for an int makes parseInt throw; the catch keeps the
                // highest value found before it.
                total = Math.max(total, Integer.parseInt(pageMatch.group(1)));
            }
        } catch (Exception ignored) {
        }

        return total;
    }
}
