/*
 * Splash screen that sends a GET request to a public IP info service on create; the response and
 * error listeners receive this activity. Vachaspati_go opens the main screen, first asking for
 * storage permission when the config requires it. After the permission dialog, the main screen
 * opens whatever the answer was. Opening the main screen finishes the splash, so back does not
 * return to it.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_callbacks.Vachaspati_CallbackAppVersion;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.Vachaspati_MainBlue;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_utils.Vachaspati_NetworkCheck;

import app.ads.IspResponseListener;
import app.ads.NetworkErrorListener;
import app.data.config.AppConfig;

import retrofit2.Call;

public class Vachaspati_Splash extends AppCompatActivity {

    public Vachaspati_MarshMallowPermission permission;
    public Call<Vachaspati_CallbackAppVersion> appVersionCall = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preetivardhana_activitysplash_prabhu);
        Vachaspati_getInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a call that was started is cancelled, so a request still in flight does not report
        // to a destroyed activity.
        if (appVersionCall != null && appVersionCall.isExecuted()) {
            appVersionCall.cancel();
        }
    }

    public void onFailRequest() {
        // With a connection present, the failure is treated as a server error; without one, the
        // user is told there is no internet.
        if (Vachaspati_NetworkCheck.isConnect(this)) {
            Toast.makeText(getApplicationContext(), getString(R.string.failed_text), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.no_internet_text), Toast.LENGTH_LONG).show();
        }
    }

    public void Vachaspati_getInfo() {

        Vachaspati_checkISP();
    }

    public void Vachaspati_checkISP() {
        // queries the public IP info service; the listeners handle the result
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Volley delivers the listener callbacks on the main thread; a new request queue is built
        // on each call.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://ip-api.com/json",
                new IspResponseListener(this), new NetworkErrorListener(this));
        requestQueue.add(stringRequest);
    }

    public void Vachaspati_go() {

        // Any value other than "1", null included, skips the permission step.
        if (!"1".equals(AppConfig.permissionRequired)) {
            Vachaspati_loadMainScreen();
        } else {
            permission = new Vachaspati_MarshMallowPermission(Vachaspati_Splash.this);
            if (!permission.checkPermissionForExternalStorage()) {
                // Request code 2 must match the check in onRequestPermissionsResult.
                permission.requestPermissionForExternalStorage(2);
            } else {
                Vachaspati_loadMainScreen();
            }
        }

    }

    public void Vachaspati_loadMainScreen() {
        Intent i = new Intent(getBaseContext(), Vachaspati_MainBlue.class);
        startActivity(i);
        // Finishing removes the splash from the back stack.
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // grantResults is not read, so the main screen opens whether the permission was granted or
        // denied.
        if (requestCode == 2) {
            Vachaspati_loadMainScreen();
        }
    }
}
