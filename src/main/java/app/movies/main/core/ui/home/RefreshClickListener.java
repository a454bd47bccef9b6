package app.movies.main.core.ui.home;

import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.Amritamshudbhava_HomeActivity_FG;

import app.movies.main.core.util.ApiUtils;

/**
 * Reloads every home section from the server, or shows the no-connection view when offline.
 */
public class RefreshClickListener implements View.OnClickListener {

    public final Amritamshudbhava_HomeActivity_FG activity;

    public RefreshClickListener(Amritamshudbhava_HomeActivity_FG activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (ApiUtils.isNetworkAvailable(activity)) {
            activity.noConnectLayout.setVisibility(View.GONE);
            activity.forceRefresh();
        } else {
            activity.noConnectLayout.setVisibility(View.VISIBLE);
        }
    }
}
