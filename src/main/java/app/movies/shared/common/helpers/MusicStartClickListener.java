/*
 * Click handler that starts Hiranyagarbha_MainActivity_PP from the given music activity with an
 * explicit intent that carries no extras or flags. The music activity is not finished, so it stays
 * beneath the new screen and back returns to it.
 */
package app.movies.shared.common.helpers;

import android.content.Intent;
import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Vishvadakshina_Movielove_NB.Vishvadakshina_Music_Activity_NB;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_MainActivity_PP;

/**
 * Opens the music downloader's main screen.
 */
public class MusicStartClickListener implements View.OnClickListener {

    public final Vishvadakshina_Music_Activity_NB activity;

    public MusicStartClickListener(Vishvadakshina_Music_Activity_NB activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, Hiranyagarbha_MainActivity_PP.class));
    }
}
