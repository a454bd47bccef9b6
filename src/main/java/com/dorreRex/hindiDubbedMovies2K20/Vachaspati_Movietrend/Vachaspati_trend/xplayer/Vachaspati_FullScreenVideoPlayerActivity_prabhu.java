/*
 * Extends ActivityStreaming without adding behaviour: its onCreate only calls through, so it sets
 * up no layout or player.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.xplayer;

import android.os.Bundle;

public class Vachaspati_FullScreenVideoPlayerActivity_prabhu extends ActivityStreaming{
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


}
