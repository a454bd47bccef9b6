/*
 * Search source built on the regex-driven PatternSite. Searches are sent as a UTF-8 form POST, and
 * each matched item is parsed by the base class and then split into artist and title. The other
 * overrides give the site's scheme, host and path, and the patterns for item blocks, titles, links
 * and durations.
 */
package app.scraper;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

import app.playlist.db.AppEntry;
import app.playlist.db.SearchSource;

public class Mp3ClanSource extends PatternSite {

    @Override
    public HttpUriRequest createRequest(String url, String search, Integer page) throws UnsupportedEncodingException {
        HttpPost httpPost = new HttpPost(url);
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("ser", search));
        // A null page leaves the page field out of the form entirely.
        if (page != null) {
            nameValuePairs.add(new BasicNameValuePair("page", page.toString()));
        }
        UrlEncodedFormEntity urlEncodedFormEntity = new UrlEncodedFormEntity(nameValuePairs, HTTP.UTF_8);
        httpPost.setEntity(urlEncodedFormEntity);
        return httpPost;
    }

    @Override
    public AppEntry parseItem(String item) {
        AppEntry playlistItem = super.parseItem(item);
        // Only an entry with both songUri and title is split. A title "a-b" gives
        // artist "a" and displayTitle "b". No dash, or more than one, leaves the parsed fields
        // unchanged.
        if (playlistItem.songUri != null && playlistItem.title != null) {
            String[] artistParts = playlistItem.title.split("-");
            if (artistParts.length == 2) {
                playlistItem.artist = artistParts[0];
                playlistItem.displayTitle = artistParts[1];
            }
        }
        return playlistItem;
    }

    @Override
    public SearchSource getSource() {
        return SearchSource.MP3CLAN;
    }

    @Override
    public String getHost() {
        return "mp3clan.com";
    }

    @Override
    public String getSearchPath() {
        return "/mp3_source.php";
    }

    @Override
    public String getScheme() {
        return "http";
    }

    @Override
    public String getDurationRegex() {
        // Group 1 captures the digits and colons after the first <br> that follows the bitrate
        // marker, such as 3:45.
        return "class=\"mp3list-bitrate.*?<br>([0-9:]+).*?</div>";
    }

    @Override
    public String getItemRegex() {
        // Each match is one list element inside the results table; the lazy .*? stops at the first
        // closing </li>.
        return "class=\"mp3list-table\".*?<li.*?</li>";
    }

    @Override
    public String getTitleRegex() {
        // Group 1 stops at whichever comes first, a <span or the closing </div>.
        return "class=\"unselectable\".*?>(.*?)(<span|</div>)";
    }

    @Override
    public String getLinkRegex() {
        // Group 1 is the href of the anchor that comes before the play button id.
        return "<a.*?href=\"(.*?)\".*?id=\"playbtn\"";
    }
}
