/*
 * Base for site scrapers. It builds search URLs from the scheme, host, path and query template,
 * sends a GET with a desktop browser User-Agent and a Referer, and passes the body to parseSongs
 * and parseTotalPages. searchSongs returns a DownloadResult whose data holds a "songs" list and,
 * on success, a "total" page count, or else error text naming the source. shortenTitle unescapes
 * and truncates titles, and parseJson extracts JSON wrapped in parentheses, as in a callback call.
 */
package app.scraper;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

import app.playlist.db.AppEntry;
import app.playlist.db.SearchSource;
import app.update.result.DownloadResult;

public abstract class SearchSite
{
    /**
     * Titles longer than this are cut to 72 characters and then given "...".
     */
    public int maxTitleLength = 72;

    public abstract String getHost();
    public abstract String getScheme();
    public abstract String getSearchPath();
    public abstract SearchSource getSource();
    public abstract List<AppEntry> parseSongs( String query ) throws Exception;

    /**
     * These default to empty strings, and getAuthority defaults to the host; buildUrl reads the
     * prefixes and authority, while buildSearchUrl uses the query template.
     */
    public String getQueryTemplate() {
        return "";
    }
    public String getPathPrefix() {
        return "";
    }
    public String getQueryPrefix() {
        return "";
    }
    public String getAuthority() {
        return getHost();
    }

    /**
     * By default the song's songUri is already the playable URL. Sites that need a second
     * request override this.
     */
    public String getSongUrl( AppEntry song ) {
        return song.songUri;
    }

    public Integer parseTotalPages( String html ) {
        return 1;
    }

    public String buildSearchUrl( String search , Integer page )
    {
        // A null page becomes "1"; page 3 becomes "3".
        String pageText = String.valueOf( page != null ? page.toString() : 1 );
        Map<String,String> replace = new HashMap<>();
        // The search must be non-null: URLEncoder.encode throws on null, and formatUrl then
        // returns an empty URL.
        replace.put( "{search}" , search );
        replace.put( "{page}" , pageText );
        return formatUrl( getScheme() , getHost() , getSearchPath() , getQueryTemplate() , replace );
    }

    public String buildUrl( Map<String, String> replace )
    {
        return formatUrl( getScheme() , getAuthority() , getPathPrefix() , getQueryPrefix() , replace );
    }

    public String formatUrl( String schemeTemp , String authorityTemp , String pathTemp , String queryTemp , Map<String, String> replace )
    {
        // Stays empty when a replacement throws, so callers get "" rather than an exception.
        String url = "";
        String scheme = schemeTemp;
        String authority = authorityTemp;
        String path = pathTemp;
        String query = queryTemp;

        try {
            if( replace != null ) {
                // Each placeholder is replaced in all four parts. A null part stays null, and the
                // URI constructor treats it as absent. In the query a value is form-encoded, so an
                // "&", "+" or "=" in it stays part of the value: "a&b" becomes "a%26b".
                for( Map.Entry<String, String> entry : replace.entrySet() ) {
                    if( scheme != null ) {
                        scheme = scheme.replace( entry.getKey() , entry.getValue() );
                    }
                    if( authority != null ) {
                        authority = authority.replace( entry.getKey() , entry.getValue() );
                    }
                    if( path != null ) {
                        path = path.replace( entry.getKey() , entry.getValue() );
                    }
                    if( query != null ) {
                        query = query.replace( entry.getKey() , URLEncoder.encode( entry.getValue() , "UTF-8" ) );
                    }
                }
            }
        }
        catch( Exception ignored ) {
            return url;
        }

        try {
            // This URI constructor percent-encodes characters that are illegal in each component,
            // and would encode the "%" of the encoded values again, so the query is appended as it
            // is. For example, a path of "/mp3/a b/" becomes "/mp3/a%20b/".
            URI uri = new URI( scheme , authority , path , null , null );
            // A null query adds no "?"; an empty query still adds one.
            url = uri.toString() + ( query != null ? "?" + query : "" );
        }
        catch( URISyntaxException e ) {
            e.printStackTrace();
            return scheme;
        }

        return url;
    }

    public HttpParams createHttpParams()
    {
        HttpParams httpParameters = new BasicHttpParams();
        // Milliseconds: 10 seconds to connect and 30 seconds of waiting for data on the socket.
        int timeoutConnection = 10000;
        int timeoutSocket = 30000;
        HttpConnectionParams.setConnectionTimeout( httpParameters , timeoutConnection );
        HttpConnectionParams.setSoTimeout( httpParameters , timeoutSocket );
        return httpParameters;
    }

    /**
     * The search and page arguments are not used by this default GET.
     */
    public HttpUriRequest createRequest( String url , String search , Integer page ) throws UnsupportedEncodingException
    {
        HttpRequestBase httpRequest = new HttpGet( url );
        return httpRequest;
    }

    public List<Header> createHeaders()
    {
        List<Header> headers = new ArrayList<Header>();
        String agent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/65.0.3325.181 Safari/537.36";
        headers.add( new BasicHeader( "User-Agent" , agent ) );

        try {
            URI referer = new URI( getScheme() , getHost() , null , null );
            headers.add( new BasicHeader( "Referer" , referer.toString() ) );
        }
        catch( Exception e ) {
        }

        return headers;
    }

    public String shortenTitle( String title )
    {
        if( title == null ) {
            return title;
        }

        // Entities are unescaped first, so "&amp;" counts as one character, and surrounding spaces
        // are trimmed before measuring.
        String unescaped = org.apache.commons.lang3.StringEscapeUtils.unescapeHtml4( title ).trim();
        String shortened = unescaped.substring( 0 , Math.min( maxTitleLength , unescaped.length() ) );

        // An 80-character title becomes its first 72 characters plus "...", 75 in all; a title of
        // exactly 72 is unchanged.
        if( shortened.length() < unescaped.length() ) {
            shortened = shortened + "...";
        }

        return shortened;
    }

    public JSONObject parseJson( String body ) throws JSONException
    {
        String jsonText = "{}";

        // The greedy group runs from the first "(" to the last ")", so "cb({\"a\":1});" yields
        // {"a":1}. With no parentheses, "{}" is parsed into an empty object.
        Pattern startPattern = Pattern.compile( ".*?\\(([\\s\\S]*)\\)" );
        Matcher startMatcher = startPattern.matcher( body );
        if( startMatcher.find() ) {
            jsonText = startMatcher.group( 1 );
        }

        return new JSONObject( jsonText );
    }

    public DownloadResult searchSongs( String search , Integer page )
    {
        DownloadResult result = new DownloadResult();

        List<AppEntry> songs = new ArrayList<AppEntry>();
        Map<String, Object> data = new HashMap<>();
        data.put( "songs" , songs );

        // The map is attached before the request, so a failed search still carries an empty songs
        // list, with no "total".
        result.data = data;

        try {
            String searchUrl = buildSearchUrl( search , page );
            // Each search builds a new client with the timeouts from createHttpParams.
            HttpClient client = new DefaultHttpClient( createHttpParams() );
            HttpUriRequest request = createRequest( searchUrl , search , page );
            request.setHeaders( createHeaders().toArray( new Header[] { } ) );

            HttpResponse response = client.execute( request );
            String html = EntityUtils.toString( response.getEntity() , HTTP.UTF_8 );
            songs.addAll( parseSongs( html ) );
            data.put( "total" , parseTotalPages( html ) );
            // Set only after both parsers finish; any exception along the way leaves success unset
            // and sets the error text.
            result.success = true;

        }
        catch( Exception e ) {
            result.error = "Failed searching " + getSource();
        }

        return result;
    }
}
