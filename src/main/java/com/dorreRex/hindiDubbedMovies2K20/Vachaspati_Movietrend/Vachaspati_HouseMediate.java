/*
 * Counts app launches in the default shared preferences and shows a one-time dialog once enough
 * launches have happened. The constructor raises "launch_count" at most once per process.
 * advertize shows the dialog only when the config flag is "1", the count is at least 3 and
 * "house_ad" is still true. houseAdDone sets "house_ad" to false so the dialog stops appearing;
 * the button listeners receive this instance.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dorreRex.hindiDubbedMovies2K20.R;

import app.data.config.AppConfig;

import app.ads.HouseAdClickListener;
import app.ads.HouseAdDismissListener;

public class Vachaspati_HouseMediate {
    /**
     * Static, so the count rises once per process even when several instances are built.
     */
    public static boolean sessionCounted;
    public Context context;// later used for shared preference

    public Vachaspati_HouseMediate(Context context) {
        this.context = context;
        Vachaspati_updateSessionCounter();
    }

    public void Vachaspati_updateSessionCounter() {
        if (!sessionCounted) {
            // The flag is set before the write, so a second constructor call in the same process
            // skips the increment.
            sessionCounted = true;
            int count = getSessionCount();
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("launch_count", count + 1); // increment
            // commit writes synchronously, so a getSessionCount call right after sees the new
            // value.
            editor.commit();
        }

    }

    public int getSessionCount() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int count = prefs.getInt("launch_count", 0); // get value
        return count;
    }

    public boolean isHouseAd() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to true, so a fresh install stays eligible until houseAdDone runs.
        boolean eligible = prefs.getBoolean("house_ad", true);// get value
        return eligible;
    }

    public void houseAdDone() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("house_ad", false);
        editor.commit();
    }

    public void advertize(final AppCompatActivity activity) {
        // The constructor has already counted this launch, so the first launch stores 1 and the
        // third stores 3, which is the first launch that passes the count check.
        if ("1".equals(AppConfig.houseAdEnabled) && getSessionCount() >= 3 && isHouseAd()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.HouseAdDialog);
            builder.setMessage(AppConfig.houseAdMessage)
                    .setPositiveButton("Go To Play Store", new HouseAdClickListener(this, activity))
                    .setNegativeButton(AppConfig.houseAdNegativeButton, new HouseAdDismissListener(this));
            builder.setTitle("Support Us");
            builder.setIcon(R.mipmap.ic_launcher);
            // The back key and outside taps do not close the dialog, so the user must press one of
            // its two buttons.
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();

        }
    }

}
