package app.movies.main.core.network.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import app.movies.main.core.ui.home.TopPickRequestCallback;

public class TopPickErrorListener implements Response.ErrorListener {

    public final TopPickRequestCallback callback;

    public TopPickErrorListener(TopPickRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onTopPickFailed();
    }
}
