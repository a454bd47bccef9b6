/*
 * Hands playback over from the phone's player to the Cast expanded controls screen.
 */
package app.movies.main.core.ui.player;

import android.content.Intent;
import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.Amritamshudbhava_VideoPlayerActivity_FG;
import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_WebServer_FG.Amritamshudbhava_ExpandedControlsActivity_FG;

/**
 * Pauses the phone's playback and opens the Cast controls.
 */
public class CastClickListener implements View.OnClickListener {

    public final Amritamshudbhava_VideoPlayerActivity_FG activity;

    public CastClickListener(Amritamshudbhava_VideoPlayerActivity_FG activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Pausing before the controls screen starts stops the local player from playing behind it.
        // setPlayWhenReady(false) pauses without releasing the player, so it keeps its position.
        activity.player.setPlayWhenReady(false);
        activity.startActivity(new Intent(activity, Amritamshudbhava_ExpandedControlsActivity_FG.class));
    }
}
