/*
 * Scrapes search results from freemusicarchive.org through PatternSite's item, title, artist,
 * album and link regexes. The query template fixes the filters, sorts by publish date and asks for
 * 50 results per page. shortenTitle strips tags and double quotes before the base shortening.
 * searchSongs trims the search and then makes the same request, parse and page-count steps as the
 * base class.
 */
package app.scraper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

import app.playlist.db.AppEntry;
import app.playlist.db.SearchSource;
import app.update.result.DownloadResult;

public class FmaSite
    extends PatternSite
{
    // Meta Patterns
    public String getItemRegex() { return "class=\"play-item.*?class=\"playicn.*?</div>"; }
    public String getAlbumRegex() { return "class=\"ptxt-album.*?<a.*?>(.*?)</a>"; }
    public String getArtistRegex() { return "class=\"ptxt-artist.*?<a.*?>(.*?)</a>"; }
    public String getTitleRegex() { return "class=\"ptxt-track.*?<a.*?>(.*?)</a>"; }
    /**
     * The captured href must contain "//", so only absolute or protocol-relative links match;
     * other items keep a null songUri and parseSongs drops them.
     */
    public String getLinkRegex() { return "class=\"playicn.*?<a href=\"(.*?//.*?)\""; }

    // Search URL and Params
    public String getScheme() { return "http"; }
    public String getHost() { return "freemusicarchive.org"; }
    public String getSearchPath() { return "/search/"; }
    public String getQueryTemplate() { return "adv=1&mood=all+moods&quicksearch={search}&search-genre=Genres&duration_from=&duration_to=&tempo=0&sort=track_date_published&d=1&page={page}&per_page=50"; }
    public SearchSource getSource() { return SearchSource.FMA; }

    // Different shorten on FMA songs
    public String shortenTitle(String title)
    {
        // Tags and quotes go first, so "<b>Song</b> \"Live\"" becomes "Song Live" before entities
        // are unescaped and the length is cut to maxTitleLength.
        if(title != null) title = title.replaceAll("<.*?>","");
        if(title != null) title = title.replaceAll("\"","");
        return super.shortenTitle(title);
    }

    // Different search on FMA songs
    public DownloadResult searchSongs(String search, Integer page)
    {
        // buildSearchUrl form-encodes the search, spaces as '+'. A null search becomes empty.
        if(search != null) search = search.trim();
        else search = "";
        DownloadResult result = new DownloadResult();

        List<AppEntry> songs = new ArrayList<AppEntry>();
        Map<String, Object> data = new HashMap<>();
        data.put("songs", songs);
        // The map is attached before the request, so a failed search still returns an empty songs
        // list, with no "total" key.
        result.setData(data);

        try
        {
            String searchUrl = buildSearchUrl(search,page);
            HttpClient client = new DefaultHttpClient(createHttpParams());
            HttpUriRequest request = createRequest(searchUrl,search,page);
            request.setHeaders(createHeaders().toArray(new Header[]{}));

            HttpResponse response = client.execute(request);
            String html = EntityUtils.toString(response.getEntity(), HTTP.UTF_8);
            songs.addAll(parseSongs(html));
            // Neither this class nor PatternSite overrides parseTotalPages, so SearchSite's
            // default makes total 1.
            data.put("total", parseTotalPages(html));
            // Set only after parsing finishes; any earlier exception leaves success unset and
            // fills error instead.
            result.success = true;
        }
        catch(Exception e) { result.error = "Failed searching " + getSource(); }

        return result;
    }
}
