package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.xplayer;

import android.net.Uri;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ProgressBar;

import c.b.a.k_2;
import c.u.a.D;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.dorreRex.hindiDubbedMovies2K20.R;

import f.l.b.a.K;
import f.l.b.a.e.a.b_2;
import f.l.b.a.j.v;
import f.l.b.a.l.e_2;
import f.l.b.a.n.o_2;

/**
 * Full-screen player for the address passed in the "url" extra.
 */
public class Vachaspati_ActivityRtmpPlayer_prabhu extends k_2 {
    public K player;
    public b_2 bandwidthMeter;
    public String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen flag is set before setContentView so the layout is sized without the status
        // bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.preetivardhana_rtmp_player_prabhu);
        // Must be non-null: Uri.parse below throws on a null string.
        url = getIntent().getStringExtra("url");
        ProgressBar progressBar = findViewById(R.id.progressBar);

        player = D.a(this, new e_2(new f.l.b.a.l.a_2.a_3(new o_2())));
        SimpleExoPlayerView simpleExoPlayerView = findViewById(R.id.simple_player);
        simpleExoPlayerView.setPlayer(player);
        bandwidthMeter = new b_2();
        v videoSource = new v(Uri.parse(url),
                bandwidthMeter, new f.l.b.a.f.e_2(), null, null);




                player.a(videoSource, true, true);
                player.a(true);

    }

    @Override
    public void onBackPressed() {
        // Back closes the activity rather than only leaving the parent's default handling.
        finish();
        player.c(false);
    }

}
