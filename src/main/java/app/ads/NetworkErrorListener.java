package app.ads;

import android.widget.Toast;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_Splash;

import f.c.b.r;
import f.c.b.v;

public class NetworkErrorListener implements r.a_2 {
    public final Vachaspati_Splash splash;

    public NetworkErrorListener(Vachaspati_Splash pSplash) {
        splash = pSplash;
    }

    @Override
    public void a(v pError) {
        pError.printStackTrace();
        Toast.makeText(splash, "Network Connection Failed", Toast.LENGTH_SHORT).show();
    }
}
