/*
 * Click handler for the music screen that opens this app's store listing. The package name from
 * getPackageName becomes the id query parameter of both URIs.
 */
package app.movies.shared.common.helpers;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Vishvadakshina_Movielove_NB.Vishvadakshina_Music_Activity_NB;

/**
 * The "Rate Us" entry: opens the app's store page, on the web when no store app is there.
 */
public class MusicRateClickListener implements View.OnClickListener {

    public final Vishvadakshina_Music_Activity_NB activity;

    public MusicRateClickListener(Vishvadakshina_Music_Activity_NB activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Tries the store app's market: link first. If no activity handles it,
        // ActivityNotFoundException leads to the same listing over https.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
                    + activity.getPackageName())));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                    + activity.getPackageName())));
        }
    }
}
