package app.media.core.web.ui;

import android.content.DialogInterface;

import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vimuktatma_UI_MK.Vimuktatma_BrowserActivity_MK;

/**
 * A site chosen in the sites dialog: its address goes into the address field and loads.
 */
public class SiteClickListener implements DialogInterface.OnClickListener {

    public final Vimuktatma_BrowserActivity_MK activity;

    public SiteClickListener(Vimuktatma_BrowserActivity_MK activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.setUrlText(activity.siteUrls[which]);
        activity.browserFragment.webView.loadUrl(activity.siteUrls[which]);
    }
}
