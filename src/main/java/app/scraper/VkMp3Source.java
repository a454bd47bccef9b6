/*
 * Search source parsed by PatternSite. The search term goes into both the path template and a
 * UTF-8 form POST field. Each parsed item's page link is rewritten into a file link. The regex
 * getters pick out item blocks, artist, title, bitrate, duration, size and the download button's
 * href.
 */
package app.scraper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

import app.playlist.db.AppEntry;
import app.playlist.db.SearchSource;

public class VkMp3Source extends PatternSite {

    @Override
    public HttpUriRequest createRequest(String url, String search, Integer page) throws UnsupportedEncodingException {
        HttpPost httpPost = new HttpPost(url);
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        // Only the search field is sent; the page argument is ignored.
        nameValuePairs.add(new BasicNameValuePair("search", search));
        UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8);
        httpPost.setEntity(urlEncodedFormEntity);
        return httpPost;
    }

    @Override
    public AppEntry parseItem(String item) {
        AppEntry playlistItem = super.parseItem(item);
        // An item with no link keeps its null songUri.
        if (playlistItem.songUri != null) {
            HashMap<String, String> replace = new HashMap<String, String>();
            replace.put("/download/", "/download/start/");
            replace.put(".html", ".mp3");
            // formatUrl receives this site's scheme and host, the href as path, no query, and a
            // map that replaces /download/ with /download/start/ and .html with .mp3.
            playlistItem.songUri = formatUrl(getScheme(), getHost(), playlistItem.songUri, null, replace);
        }
        return playlistItem;
    }

    @Override
    public SearchSource getSource() {
        return SearchSource.VK;
    }

    @Override
    public String getHost() {
        return "vkmp3.org";
    }

    @Override
    public String getSearchPath() {
        return "/mp3/{search}/";
    }

    @Override
    public String getScheme() {
        return "http";
    }

    @Override
    public String getArtistRegex() {
        // Group 1 ends at whichever closing tag comes first, </span> or </a>; the title pattern
        // below works the same way.
        return "class=\"artist.*?>(.*?)(</span>|</a>)";
    }

    @Override
    public String getBitrateRegex() {
        return "class=\"bitrate.*?>(.*?)</span>";
    }

    @Override
    public String getDurationRegex() {
        return "class=\"drn.*?>(.*?)</span>";
    }

    @Override
    public String getItemRegex() {
        // An item block runs from a class="mp3" element through the first </div> after its
        // duration element.
        return "class=\"mp3\".*?class=\"drn\".*?</div>";
    }

    @Override
    public String getSizeRegex() {
        return "class=\"size.*?>(.*?)</span>";
    }

    @Override
    public String getTitleRegex() {
        return "class=\"song.*?>(.*?)(</span>|</a>)";
    }

    @Override
    public String getLinkRegex() {
        // Group 1 is the href that follows the download button class.
        return ".*?class=\"download_btn\".*?href=\"(.*?)\"";
    }
}
