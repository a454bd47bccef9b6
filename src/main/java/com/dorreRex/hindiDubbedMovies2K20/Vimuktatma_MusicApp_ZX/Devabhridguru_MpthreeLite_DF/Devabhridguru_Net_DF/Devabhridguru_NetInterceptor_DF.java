/*
 * Writes one debug line before the request goes on and one after its response comes back; if
 * proceed throws, only the first line is written and the exception passes on.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_Net_DF;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request and the status code of its response.
 */
public class Devabhridguru_NetInterceptor_DF implements Interceptor {

    private static final String TAG = "NetInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        Log.d(TAG, "<-- " + response.code() + " " + request.url());
        return response;
    }
}
