/*
 * TimerTask that posts the slide-advance runnable to a Handler on each tick. The pager therefore
 * changes on the Handler's thread, not on the Timer's.
 */
package app.movies.shared.common.helpers;

import android.os.Handler;

import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Vishvadakshina_Movielove_NB.Vishvadakshina_Movie_Activity_NB;

import java.util.TimerTask;

/**
 * Runs on the Timer's thread and hands each tick to the main thread. It stops once the screen is
 * gone.
 */
public class IntroSlideTask extends TimerTask {

    public final Vishvadakshina_Movie_Activity_NB activity;
    public final Handler handler;
    public final Runnable runnable;

    public IntroSlideTask(Vishvadakshina_Movie_Activity_NB activity, Handler handler, Runnable runnable) {
        this.activity = activity;
        this.handler = handler;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        if (activity.isDestroyed()) {
            // cancel stops all later runs of this task. The return skips posting to a pager whose
            // screen has gone.
            cancel();
            return;
        }
        handler.post(runnable);
    }
}
