/*
 * Turns a results page into AppEntry songs using regexes from a subclass: one regex cuts the HTML
 * into item blocks, and per-field regexes read group 1 from each block. Each field pattern is
 * compiled on first use and cached in a field. A null regex means the site lacks that field, which
 * is then left unset. parseSongs runs the item pattern, parseItem fills each song, and only songs
 * with a non-empty songUri are kept, each tagged with getSource.
 */
package app.scraper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;

import app.playlist.db.AppEntry;

public abstract class PatternSite
        extends SearchSite {
    /**
     * Compiled-pattern cache, null until the matching getter first runs. It is not keyed by the
     * regex text, so each regex getter must return the same regex on every call.
     */
    public Pattern itemPattern;
    public Pattern sizePattern;
    public Pattern titlePattern;
    public Pattern artistPattern;
    public Pattern albumPattern;
    public Pattern linkPattern;
    public Pattern bitratePattern;
    public Pattern durationPattern;

    public Pattern getExtraPattern() { return null; }

    public abstract String getItemRegex();
    public abstract String getTitleRegex();
    public abstract String getLinkRegex();

    public String getAlbumRegex() { return null; }
    public String getArtistRegex() { return null; }
    public String getBitrateRegex() { return null; }
    public String getDurationRegex() { return null; }
    public String getSizeRegex() { return null; }

    // Build match patterns as needed, reuse pattern once built
    public Pattern compileRegex( String searchRegex )
    {
        // DOTALL lets ".*?" cross line breaks, since an item block spans several HTML lines;
        // CASE_INSENSITIVE lets tag and attribute case vary.
        return Pattern.compile( searchRegex , Pattern.DOTALL | Pattern.MULTILINE | Pattern.CASE_INSENSITIVE );
    }

    /**
     * Each pattern getter below works the same way: a null regex returns null every time and
     * caches nothing, while a non-null regex is compiled once and reused.
     */
    public Pattern getSizePattern()
    {
        if( getSizeRegex() == null )
            return null;

        if( sizePattern == null )
            sizePattern = compileRegex( getSizeRegex() );

        return sizePattern;
    }

    public Pattern getTitlePattern()
    {
        if( getTitleRegex() == null )
            return null;

        if( titlePattern == null )
            titlePattern = compileRegex( getTitleRegex() );

        return titlePattern;
    }

    public Pattern getArtistPattern()
    {
        if( getArtistRegex() == null )
            return null;

        if( artistPattern == null )
            artistPattern = compileRegex( getArtistRegex() );

        return artistPattern;
    }

    public Pattern getAlbumPattern() {
        if( getAlbumRegex() == null )
            return null;

        if( albumPattern == null )
            albumPattern = compileRegex( getAlbumRegex() );

        return albumPattern;
    }

    public Pattern getLinkPattern() {
        if( getLinkRegex() == null )
            return null;

        if( linkPattern == null )
            linkPattern = compileRegex( getLinkRegex() );

        return linkPattern;
    }

    public Pattern getBitratePattern() {
        if( getBitrateRegex() == null )
            return null;

        if( bitratePattern == null )
            bitratePattern = compileRegex( getBitrateRegex() );

        return bitratePattern;
    }

    public Pattern getDurationPattern() {
        if( getDurationRegex() == null )
            return null;

        if( durationPattern == null )
            durationPattern = compileRegex( getDurationRegex() );

        return durationPattern;
    }

    // Parse song from regex matches on item
    public AppEntry parseItem( String item )
    {
        AppEntry song = new AppEntry();

        if( item != null )
        {
            Pattern extraPattern = getExtraPattern();

            // find() takes the first match within the item, and group 1 is the value; with no
            // match, displayTitle is null.
            if( getTitlePattern() != null )
            {
                // Matches are stored as follows: title in displayTitle, album in album, duration
                // in duration, size in size, bitrate in bitrate, and link in songUri.
                // Only the title goes through shortenTitle.
                Matcher titleMatch = getTitlePattern().matcher( item );
                song.displayTitle = titleMatch.find() ? shortenTitle( titleMatch.group( 1 ) ) : null;
            }

            // When title has no value, it falls back to the shortened title.
            if( song.title == null ) {
                song.title = song.displayTitle;
            }

            if( getArtistPattern() != null )
            {
                Matcher artistMatch = getArtistPattern().matcher( item );
                // Artist, album and the other fields are stored exactly as matched, with no
                // unescaping or trimming.
                song.artist = artistMatch.find() ? artistMatch.group( 1 ) : null;
            }

            if( getAlbumPattern() != null )
            {
                Matcher albumMatch = getAlbumPattern().matcher( item );
                song.album = albumMatch.find() ? albumMatch.group( 1 ) : null;
            }

            if( getDurationPattern() != null )
            {
                Matcher durationMatch = getDurationPattern().matcher( item );
                song.duration = durationMatch.find() ? durationMatch.group( 1 ) : null;
            }

            if( getSizePattern() != null )
            {
                Matcher sizeMatch = getSizePattern().matcher( item );
                song.size = sizeMatch.find() ? sizeMatch.group( 1 ) : null;
            }

            if( getBitratePattern() != null )
            {
                Matcher bitrateMatch = getBitratePattern().matcher( item );
                song.bitrate = bitrateMatch.find() ? bitrateMatch.group( 1 ) : null;
            }

            if( getLinkPattern() != null )
            {
                Matcher linkMatch = getLinkPattern().matcher( item );
                // The link is stored as captured, so a relative href stays relative in songUri.
                song.songUri = linkMatch.find() ? linkMatch.group( 1 ) : null;
            }
        }

        return song;
    }

    // Regex search all items, parse and return match list
    public List<AppEntry> parseSongs( String html ) throws JSONException
    {
        List<AppEntry> songs = new ArrayList<>();

        Pattern pattern;
        if( getItemRegex() == null ) {
            pattern = null;
        } else {
            if( itemPattern == null )
                itemPattern = compileRegex( getItemRegex() );
            pattern = itemPattern;
        }
        // group() is the whole item block, so each field regex searches only inside its own item
        // and never reads a neighbour's value.
        Matcher matcher = pattern.matcher( html );

        while( matcher.find() )
        {
            AppEntry song = parseItem( matcher.group() );
            // The source is set on every parsed item before the link filter runs.
            song.source = getSource();

            // Items without a link are dropped, because getSongUrl works from songUri.
            if( song.songUri != null && song.songUri.length() > 0 ) {
                songs.add( song );
            }
        }

        return songs;
    }
}
