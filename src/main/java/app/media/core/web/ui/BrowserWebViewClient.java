/*
 * Intercepts navigation in the browser tab. Ordinary addresses load as usual. A link that matches
 * MEDIA_LINK is stopped, and the address of the page holding it goes to the HTTP client for a
 * title; PageTitleCallback then opens the player. Each page start copies its address into the
 * activity's address field.
 */
package app.media.core.web.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vimuktatma_Http_MK.Vimuktatma_HttpClient_web_MK;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vimuktatma_UI_MK.Vimuktatma_BrowserActivity_MK;

/**
 * Keeps the address field on the page that loads. A link to a media file does not load: the
 * title of the page holding it is fetched and the player opens.
 */
public class BrowserWebViewClient extends WebViewClient {

    /** An address whose path ends in a media file's extension. */
    public static final String MEDIA_LINK = "(?i)[^?#]*\\.(mp3|m4a|aac|wav|ogg|mp4|webm|3gp)([?#].*)?";

    public final BrowserFragment fragment;

    public BrowserWebViewClient(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The match ignores case, ignores any query and must cover the whole string:
        // /music/song.MP3?x=1 matches, while /music/song.mp3.html does not, because .html is
        // neither an extension in the list nor a query.
        if (!url.matches(MEDIA_LINK)) {
            return false;
        }
        // view.getUrl() is the page showing the link, not the media address. Returning true keeps
        // the WebView on that page.
        Vimuktatma_HttpClient_web_MK.getFileName(new PageTitleCallback(fragment, url), view.getUrl());
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        ((Vimuktatma_BrowserActivity_MK) fragment.getActivity()).setUrlText(url);
    }
}
