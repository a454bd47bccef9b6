package movies.app.core.base.data.remote;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import app.movies.main.core.config.AppConfig;
import app.movies.main.core.util.ApiUtils;

/**
 * The genre list request of the catalogue API, signed with the request time and its token.
 */
public class GenresRequest extends StringRequest {

    public final Context context;

    public GenresRequest(int method, String url, GenresResponseListener listener, GenresErrorListener errorListener, Context context) {
        super(method, url, listener, errorListener);
        this.context = context;
    }

    @Override
    protected Map<String, String> getParams() {
        long time = ApiUtils.getTimestamp(context);
        Map<String, String> params = new HashMap<>();
        params.put("time", String.valueOf(time));
        params.put("token", ApiUtils.generateToken(AppConfig.tokenSecret, time));
        return params;
    }
}
