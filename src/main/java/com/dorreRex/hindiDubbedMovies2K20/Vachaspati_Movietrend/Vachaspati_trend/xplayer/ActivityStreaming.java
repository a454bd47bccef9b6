package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.xplayer;

import android.os.Bundle;

import c.b.a.k_2;

/**
 * activity_for streams
 */
public class ActivityStreaming extends k_2  {

    /**
     * Adds nothing to the parent's creation step; subclasses extend this hook.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }


}
