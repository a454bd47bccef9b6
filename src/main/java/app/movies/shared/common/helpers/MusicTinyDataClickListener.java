/*
 * Click handler that starts Vasudevaya_SplashActivity_WE from the music activity with an explicit
 * intent. The intent has no extras, and the calling screen stays open beneath the new one.
 */
package app.movies.shared.common.helpers;

import android.content.Intent;
import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Vishvadakshina_Movielove_NB.Vishvadakshina_Music_Activity_NB;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vasudevaya_MvMusicApp_WE.Vasudevaya_SplashActivity_WE;

/**
 * The "MV Music" entry: opens the MV music app at its splash screen.
 */
public class MusicTinyDataClickListener implements View.OnClickListener {

    public final Vishvadakshina_Music_Activity_NB activity;

    public MusicTinyDataClickListener(Vishvadakshina_Music_Activity_NB activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The target is resolved by class, so no intent filter is involved.
        activity.startActivity(new Intent(activity, Vasudevaya_SplashActivity_WE.class));
    }
}
