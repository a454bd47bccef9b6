package app.ads;

import android.widget.Toast;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_Splash;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class NetworkErrorListener implements Response.ErrorListener {
    public final Vachaspati_Splash splash;

    public NetworkErrorListener(Vachaspati_Splash pSplash) {
        splash = pSplash;
    }

    @Override
    public void onErrorResponse(VolleyError pError) {
        pError.printStackTrace();
        Toast.makeText(splash, "Network Connection Failed", Toast.LENGTH_SHORT).show();
    }
}
