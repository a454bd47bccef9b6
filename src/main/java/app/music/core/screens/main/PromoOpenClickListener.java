/*
 * Opens the url given at construction in whatever app handles a VIEW intent for it.
 */
package app.music.core.screens.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vasudevaya_MvMusicApp_WE.Vasudevaya_MainActivity_WE;

/**
 * The promotion's "Yes": opens the promoted address the config gave.
 */
public class PromoOpenClickListener implements DialogInterface.OnClickListener {

    public final Vasudevaya_MainActivity_WE activity;
    public final String url;

    public PromoOpenClickListener(Vasudevaya_MainActivity_WE activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Uri.parse does no checking, so the url goes into the intent exactly as given. The dialog
        // is not dismissed here.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
