/*
 * Reloads the TV show list when it receives a message whose what is 0: it clears adapterTVShow,
 * then requests again so the list restarts empty. Any other what gets only the base Handler's
 * handling.
 */
package app.main.listeners.tab;

import android.os.Handler;
import android.os.Message;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab.Vachaspati_FragmentTvShow;

/**
 * Handler that resets the TV show list and requests it again on message 0.
 */
public class TvShowRefreshHandler extends Handler {
    public final Vachaspati_FragmentTvShow fragment;

    public TvShowRefreshHandler(Vachaspati_FragmentTvShow fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            fragment.adapterTVShow.resetListData();
            fragment.Vachaspati_requestAction();
        }
    }
}
