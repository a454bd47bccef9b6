package app.main.listeners.tab;

import android.os.Handler;
import android.os.Message;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab.Vachaspati_FragmentMovie;

/**
 * Handler that resets the movie list and requests it again on message 0.
 */
public class MovieRefreshHandler extends Handler {
    public final Vachaspati_FragmentMovie fragment;

    public MovieRefreshHandler(Vachaspati_FragmentMovie fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Only what 0 reloads; MovieFilterApplyListener sends this code.
        if (msg.what == 0) {
            // The list is cleared before the request so the reload starts from an empty list.
            fragment.adapterCategory.resetListData();
            fragment.Vachaspati_requestAction();
        }
    }
}
