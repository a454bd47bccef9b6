/*
 * Gives the pattern superclass everything site-specific: scheme, host, search path, a query
 * template whose {search} marks where the term goes, and the regexes for items and their fields.
 */
package app.scraper;

import app.playlist.db.SearchSource;

/**
 * Scraper whose search term goes in the "q" query parameter. Each result is one li element of
 * class "song" holding the title, artist, duration and download link.
 */
public class Mp3FreeSource extends PatternSite {

    @Override
    public SearchSource getSource() {
        return SearchSource.MP3FREE;
    }

    @Override
    public String getHost() {
        return "mp3free.example";
    }

    @Override
    public String getSearchPath() {
        return "/search";
    }

    @Override
    public String getQueryTemplate() {
        return "q={search}";
    }

    @Override
    public String getScheme() {
        return "http";
    }

    @Override
    public String getItemRegex() {
        // The lazy .*? ends each match at the first closing li tag, so one match covers one song.
        // A greedy pattern would run from the first song to the last.
        return "<li class=\"song\".*?</li>";
    }

    @Override
    public String getTitleRegex() {
        return "class=\"title\".*?>(.*?)</span>";
    }

    @Override
    public String getArtistRegex() {
        return "class=\"artist\".*?>(.*?)</span>";
    }

    @Override
    public String getDurationRegex() {
        return "class=\"duration\".*?>(.*?)</span>";
    }

    @Override
    public String getLinkRegex() {
        // Group 1 takes the href of the first element with class download in the item.
        return "class=\"download\".*?href=\"(.*?)\"";
    }
}
