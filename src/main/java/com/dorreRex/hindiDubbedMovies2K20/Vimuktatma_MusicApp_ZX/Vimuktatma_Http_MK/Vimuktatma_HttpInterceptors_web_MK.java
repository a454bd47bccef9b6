/*
 * Times each call around chain.proceed and writes a single debug line once the response returns; a
 * call that throws is not logged.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vimuktatma_Http_MK;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs the method, URL, status code and time of every request of the shared
 * client.
 */
public class Vimuktatma_HttpInterceptors_web_MK implements Interceptor {

    private static final String TAG = "HttpInterceptors_web";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.currentTimeMillis();
        // proceed returns once the headers arrive, so the time does not include reading the body
        // afterwards.
        Response response = chain.proceed(request);
        Log.d(TAG, request.method() + " " + request.url() + " -> " + response.code()
                + " (" + (System.currentTimeMillis() - start) + " ms)");
        return response;
    }
}
