/*
 * Carries a media link and the browser fragment through the page-title request; either outcome
 * ends in openPlayer for that link.
 */
package app.media.core.web.ui;

import android.net.Uri;

import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vimuktatma_Http_MK.Vimuktatma_HttpCallback_web_MK;

/**
 * Opens the player for a media link under the title of the page that holds it. A page without
 * one gives the link's file name, without its extension.
 */
public class PageTitleCallback extends Vimuktatma_HttpCallback_web_MK<String> {

    public final BrowserFragment fragment;
    public final String url;

    public PageTitleCallback(BrowserFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onSuccess(String title) {
        fragment.openPlayer(url, title);
    }

    @Override
    public void onFail(Exception e) {
        String name = Uri.parse(url).getLastPathSegment();
        // For a link ending in /track.mp3 the last path segment is track.mp3, and the title
        // becomes track.
        fragment.openPlayer(url, name.substring(0, name.lastIndexOf('.')));
    }
}
