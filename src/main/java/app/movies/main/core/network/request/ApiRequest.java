package app.movies.main.core.network.request;

import android.content.Context;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

import app.movies.main.core.config.AppConfig;
import app.movies.main.core.util.ApiUtils;

/**
 * The top pick request of the FG API: page 1, signed with the request time and its token.
 */
public class ApiRequest extends StringRequest {

    public final Context context;

    public ApiRequest(int method, String url, TopPickResponseListener listener, TopPickErrorListener errorListener, Context context) {
        super(method, url, listener, errorListener);
        this.context = context;
    }

    @Override
    protected Map<String, String> getParams() {
        long time = ApiUtils.getTimestamp(context);
        Map<String, String> params = new HashMap<>();
        params.put("page", "1");
        params.put("time", String.valueOf(time));
        params.put("token", ApiUtils.generateToken(AppConfig.tokenSecret, time));
        return params;
    }
}
