/*
 * Builds the catalogue client that turns the interface's methods into HTTP calls, parsing JSON
 * replies into the callback types with Gson.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_rests;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit client of the catalogue API. Replies are delivered on the main thread, as
 * the callbacks update views.
 */
public class RestAdapter {

    /**
     * Each call builds a new Retrofit instance and service proxy; the screens call it once per
     * request.
     */
    public static Vachaspati_ApiInterface createAPI() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://backend.example/api/")
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
        return retrofit.create(Vachaspati_ApiInterface.class);
    }
}
