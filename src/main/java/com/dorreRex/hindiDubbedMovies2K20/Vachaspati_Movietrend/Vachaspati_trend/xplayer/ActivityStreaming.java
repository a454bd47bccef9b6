/*
 * An AppCompatActivity whose onCreate and onBackPressed only call through to the platform, so it
 * has no layout or player; the full-screen player activity extends it.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.xplayer;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * activity_for streams
 */
public class ActivityStreaming extends AppCompatActivity  {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


}
