package app.ads;

import android.widget.Toast;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_Splash;

import com.android.volley.Response;

import app.media.core.common.config.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class IspResponseListener implements Response.Listener<String> {
    public final Vachaspati_Splash splash;

    public IspResponseListener(Vachaspati_Splash pSplash) {
        super();
        splash = pSplash;
    }

    @Override
    public void onResponse(String response) {

        try {
            JSONObject modelObject = new JSONObject(response);

            final String isp = modelObject.getString("isp");

            if ("IN".equals(modelObject.getString("countryCode"))) {
                AppConfig.adsEnabled = "0";
                AppConfig.interstitialsEnabled = "0";
            }

            if (isp.toLowerCase().startsWith("google")) {
                AppConfig.adsEnabled = "0";
                AppConfig.ispAdsEnabled = "0";

                AppConfig.interstitialsEnabled = "0";
                AppConfig.ispInterstitialsEnabled = "0";
            } else if (isp.toLowerCase().startsWith("maxis")) {
                AppConfig.adsEnabled = "0";
                AppConfig.ispAdsEnabled = "0";

                AppConfig.interstitialsEnabled = "0";
                AppConfig.ispInterstitialsEnabled = "0";
            } else if (isp.toLowerCase().startsWith("incapsula")) {
                AppConfig.adsEnabled = "0";
                AppConfig.ispAdsEnabled = "0";

                AppConfig.interstitialsEnabled = "0";
                AppConfig.ispInterstitialsEnabled = "0";
            } else if (isp.toLowerCase().startsWith("micfo")) {
                AppConfig.adsEnabled = "0";
                AppConfig.ispAdsEnabled = "0";

                AppConfig.interstitialsEnabled = "0";
                AppConfig.ispInterstitialsEnabled = "0";
            }
            splash.Vachaspati_go();
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(splash, "Network Connection Failed", Toast.LENGTH_SHORT).show();
        }
    }
}
