/*
 * Runnable that reselects the main activity's queue tab when it runs; it does nothing while
 * queueTab is null.
 */
package app.listeners;

import androidx.appcompat.app.WindowDecorActionBar;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_MainActivity_PP;

public class RefreshRunnable implements Runnable {

    public final Hiranyagarbha_MainActivity_PP activity;

    public RefreshRunnable(Hiranyagarbha_MainActivity_PP activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.queueTab != null) {
            // The cast expects a tab from AppCompat's window-decor action bar; a tab of any other
            // type throws ClassCastException.
            WindowDecorActionBar.TabImpl queueTab = (WindowDecorActionBar.TabImpl) activity.queueTab;
            queueTab.select();
        }
    }

}
