/*
 * Two static helpers. One reports whether the active network is connected. The other runs a
 * blocking GET on a new OkHttpClient on each call and returns the body text.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Connectivity check and a blocking fetch of a JSON document, for use off the main thread.
 */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // When there is no active network, getActiveNetworkInfo returns null and the result is
        // false, not an exception.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /** The body of a GET of the url, or null when the request fails or the reply is not a success. */
    public static String getJsonString(String url) {
        Request request = new Request.Builder().url(url).build();
        // try-with-resources closes the Response, and with it the body, on every path, including
        // the early null return.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                return null;
            }
            return response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
