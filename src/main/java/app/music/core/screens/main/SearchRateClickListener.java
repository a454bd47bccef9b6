/*
 * Does what the exit prompt's rate button does. It stores rated_already as 1 in the default shared
 * preferences and opens the store listing, or the web listing when no store app can take it.
 */
package app.music.core.screens.main;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vasudevaya_MvMusicApp_WE.Vasudevaya_MainActivity_WE;

/**
 * The before-search prompt's "Rate now": marks the app as rated and opens its store page.
 */
public class SearchRateClickListener implements DialogInterface.OnClickListener {

    public final Vasudevaya_MainActivity_WE activity;

    public SearchRateClickListener(Vasudevaya_MainActivity_WE activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Context context = activity;
        // Every rate button shown writes this same key with the value 1, committed synchronously
        // before the store is opened.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("rated_already", 1).commit();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                    + context.getPackageName())));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id="
                    + context.getPackageName())));
        }
    }
}
