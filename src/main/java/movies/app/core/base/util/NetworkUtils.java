package movies.app.core.base.util;

import android.content.Context;

import app.movies.main.core.util.ApiUtils;

public class NetworkUtils {

    public static boolean isConnected(Context context) {
        return ApiUtils.isNetworkAvailable(context);
    }
}
