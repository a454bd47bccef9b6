/*
 * Click handler that opens Devabhridguru_MainActivity_DF with an explicit intent. The calling
 * music activity stays on the back stack.
 */
package app.movies.shared.common.helpers;

import android.content.Intent;
import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Vishvadakshina_Movielove_NB.Vishvadakshina_Music_Activity_NB;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_Ui_DF.Devabhridguru_MainActivity_DF;

/**
 * The "MP3 Lite" entry: opens the MP3 Lite app.
 */
public class MusicLiteClickListener implements View.OnClickListener {

    public final Vishvadakshina_Music_Activity_NB activity;

    public MusicLiteClickListener(Vishvadakshina_Music_Activity_NB activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The music activity serves as the intent's context. Because it is not finished, pressing
        // back in the opened screen returns here.
        activity.startActivity(new Intent(activity, Devabhridguru_MainActivity_DF.class));
    }
}
