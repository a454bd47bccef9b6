/*
 * Search source parsed by PatternSite, where the search term is placed in the page path instead of
 * a form. The title element holds "artist-title", and the artist and title patterns split it at
 * its first dash.
 */
package app.scraper;

import java.util.regex.Pattern;

import app.playlist.db.SearchSource;

public class Mp3MonkeySource extends PatternSite {

    @Override
    public SearchSource getSource() {
        return SearchSource.MP3_MONKEY;
    }

    @Override
    public String getHost() {
        return "mp3monkey.net";
    }

    @Override
    public String getSearchPath() {
        // {search} is filled into the path, giving /mp3/<term>.html.
        return "/mp3/{search}.html";
    }

    @Override
    public String getScheme() {
        return "http";
    }

    @Override
    public String getArtistRegex() {
        return "id=\"xftitle\".*?>(.*?)-";
    }

    @Override
    public String getDurationRegex() {
        return "class=\"floatRight.*?([0-9:]+)";
    }

    @Override
    public String getItemRegex() {
        return "toggle.*?<h4.*?</h4>";
    }

    @Override
    public String getTitleRegex() {
        return "id=\"xftitle\".*?-(.*?)</span>";
    }

    @Override
    public String getLinkRegex() {
        return "id=\"norber.*?>(.*?)</span>";
    }

    /**
     * Two further patterns, one for an audio meta tag's content and one for page numbers in links.
     * Both are case-insensitive, and DOTALL lets . span line breaks.
     */
    final static Pattern LINK_PATTERN = Pattern.compile("property=\"og:audio\".*?content=\"(.*?)\"", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL);

    final static Pattern PAGE_PATTERN = Pattern.compile("href=\".*?page=([0-9]+)", Pattern.CASE_INSENSITIVE | Pattern.MULTILINE | Pattern.DOTALL);
}
