package movies.app.core.base.data.remote;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import movies.app.core.base.view.listener.GenresLoadCallback;

public class GenresErrorListener implements Response.ErrorListener {

    public final GenresLoadCallback callback;

    public GenresErrorListener(GenresLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onGenresFailed();
    }
}
