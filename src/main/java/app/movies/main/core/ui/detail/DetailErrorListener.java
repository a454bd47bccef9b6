package app.movies.main.core.ui.detail;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.Amritamshudbhava_DetailNewsActivity_FG;

public class DetailErrorListener implements Response.ErrorListener {

    public final Amritamshudbhava_DetailNewsActivity_FG activity;

    public DetailErrorListener(Amritamshudbhava_DetailNewsActivity_FG activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showError(error.networkResponse != null && error.networkResponse.statusCode == 404
                ? "This movie was not found." : "No connection.");
    }
}
