/*
 * Holds the splash activity and calls finish on it when run, which closes that screen only, not
 * the app's other activities.
 */
package lib.music.app.ui.helpers;

import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vasudevaya_MvMusicApp_WE.Vasudevaya_SplashActivity_WE;

/**
 * Closes the splash after the no-network message has been read.
 */
public class DelayedExitRunnable implements Runnable {

    public final Vasudevaya_SplashActivity_WE activity;

    public DelayedExitRunnable(Vasudevaya_SplashActivity_WE activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
