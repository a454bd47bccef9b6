/*
 * Handles the positive answer of the rating prompt.
 */
package app.media.core.web.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vimuktatma_UI_MK.Vimuktatma_BrowserActivity_MK;

import app.support.base.data.store.prefs.PrefsHelper;

/**
 * "Yes, I would." of the rating prompt: remembers that the user rated (score_status 1, so the
 * prompt stops) and opens the app's store page, on the web when no store app is there.
 */
public class RatingClickListener implements DialogInterface.OnClickListener {

    public final Vimuktatma_BrowserActivity_MK activity;

    public RatingClickListener(Vimuktatma_BrowserActivity_MK activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Saved before the store opens, so the flag is set even if both launches below fail.
        PrefsHelper.getPreferences().edit().putInt("score_status", 1).apply();
        String packageName = activity.getPackageName();
        try {
            // A market: address needs a store app. ActivityNotFoundException means none handles
            // it, so the same page is opened on the web instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
