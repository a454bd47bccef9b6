/*
 * Runs at launch and, when a network is present, fetches a remote JSON configuration on a
 * background thread. Each field is copied into the default SharedPreferences, except the
 * cloud-enabled flag, which goes through CloudSettings. After the task, whether the fetch or parse
 * worked or not, the main activity starts and this screen finishes. Without a network, a toast
 * explains and DelayedExitRunnable runs 5000 ms later.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vasudevaya_MvMusicApp_WE;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Window;
import android.widget.Toast;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import lib.music.app.data.config.AppConfig;
import lib.music.app.ui.helpers.CloudSettings;
import lib.music.app.ui.helpers.DelayedExitRunnable;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Vasudevaya_SplashActivity_WE extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The platform requires requestWindowFeature to be called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.vasudevaya_splashactivity);

        this.checkInternetAndStart();

    }



    public void checkInternetAndStart() {


        if (this.isNetworkAvailable()) {
            // Task Call
            ConfigFetchTask task = new ConfigFetchTask();
            task.execute();
        } else {


            Toast.makeText(this.getApplicationContext(),
                    "You are not connected to Internet" + "\n" + "App will Close."
                            + "\n" + "Please Restart", Toast.LENGTH_LONG)
                    .show();
            // Delay
            Handler handler = new Handler();
            // The runnable receives this activity and is posted on the main thread's handler.
            handler.postDelayed(new DelayedExitRunnable(this), 5000);
        }
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null, otherwise check
        // if we are connected
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    public class ConfigFetchTask extends AsyncTask<Void, Void, Void> {

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public Void doInBackground(Void... params) {

            // URL
            String result = null;
            try {
                // The connect and read timeouts are 120 seconds each, so a slow server can hold
                // the splash screen for minutes.
                OkHttpClient okHttpClient = new OkHttpClient();

                okHttpClient.setConnectTimeout(120L, TimeUnit.SECONDS);
                okHttpClient.setReadTimeout(120L, TimeUnit.SECONDS);
                Request request = new Request.Builder().url(AppConfig.configUrl)
                        .build();
                // Any Throwable, including a failed call or a missing body, leaves result null. In
                // that case nothing is stored and the app still moves on.
                result = okHttpClient.newCall(request).execute().body().string();

            } catch (Throwable e) {

            }
            if (result != null) {

                // Keys are read and committed one at a time, in order. A missing or mistyped key
                // throws JSONException and skips the rest, while earlier values stay saved. For
                // example, if "regular_rate" is absent, the cloud id and the three cloud flags are
                // saved, but the rating and promotion values are not.
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("cloudid");

                    // The ids are copied into an array so that one can be picked by index.
                    String cloudIds[] = new String[jsonArray.length()];

                    for (int i = 0; i < jsonArray.length(); i++) {
                        cloudIds[i] = jsonArray.getString(i);
                    }

                    // A new Random is created on every fetch. For example, with 3 ids, index is 0,
                    // 1 or 2 with equal chance.
                    Random rand = new Random();
                    // An empty list has no id to pick: an empty one is stored.
                    int index = cloudIds.length == 0 ? -1 : rand.nextInt(cloudIds.length);
                    String finalValueCloudID = index < 0 ? "" : cloudIds[index];
                    // commit writes synchronously, which is acceptable here because this runs on
                    // the background thread.
                    SharedPreferences.Editor editorCloudID = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editorCloudID.putString("thirdy_cloudid", finalValueCloudID);
                    editorCloudID.commit();

                    Boolean isCloudOnly = jsonObject.getBoolean("cloudonly");
                    SharedPreferences.Editor editorCloudOnly = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit();
                    editorCloudOnly.putBoolean("thirdy_cloudonly", isCloudOnly);
                    editorCloudOnly.commit();

                    Boolean isCloudEnabled = jsonObject.getBoolean("enablecloud");
                    CloudSettings cloudSettings = new CloudSettings();
                    // This flag is written through CloudSettings, and the result screen reads it
                    // back the same way.
                    cloudSettings.setCloudEnabled(getApplicationContext(), isCloudEnabled);

                    Boolean isforceDisableCloud = jsonObject.getBoolean("forcedisablecloud");
                    SharedPreferences.Editor editorForceDisableCloud = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit();
                    editorForceDisableCloud.putBoolean("fmd_ForceDisable", isforceDisableCloud);
                    editorForceDisableCloud.commit();

                    Boolean regular_rate = jsonObject.getBoolean("regular_rate");
                    SharedPreferences.Editor editorregular_rate = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit();
                    editorregular_rate.putBoolean("fmd_rate_dialog", regular_rate);
                    editorregular_rate.commit();

                    Boolean rate_on_download = jsonObject.getBoolean("rate_on_download");
                    SharedPreferences.Editor editorrate_on_download = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit();
                    editorrate_on_download.putBoolean("thirdy_download_rate", rate_on_download);
                    editorrate_on_download.commit();

                    Boolean rate_on_search = jsonObject.getBoolean("rate_on_search");
                    SharedPreferences.Editor editorrate_on_search = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit();
                    editorrate_on_search.putBoolean("thirdy_search_rate", rate_on_search);
                    editorrate_on_search.commit();

                    Boolean hasPromotionBoolean = jsonObject.getBoolean("haspromotion");
                    SharedPreferences.Editor editorhasPromotionBoolean = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit();
                    editorhasPromotionBoolean.putBoolean("thirdy_hasPromotion", hasPromotionBoolean);
                    editorhasPromotionBoolean.commit();

                    String promotion_url = jsonObject.getString("promotion_url");
                    SharedPreferences.Editor editorpromotion_url = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit();
                    editorpromotion_url.putString("thirdy_promoURL", promotion_url);
                    editorpromotion_url.commit();

                    String promotion_title = jsonObject.getString("promotion_title");
                    SharedPreferences.Editor editorpromotion_title = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit();
                    editorpromotion_title.putString("thirdy_promoTitle", promotion_title);
                    editorpromotion_title.commit();

                    String promotion_message = jsonObject.getString("promotion_message");
                    SharedPreferences.Editor editorpromotion_message = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit();
                    editorpromotion_message.putString("thirdy_promoMessage", promotion_message);
                    editorpromotion_message.commit();

                    String promotion_yes = jsonObject.getString("promotion_yes");
                    SharedPreferences.Editor editorpromotion_yes = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editorpromotion_yes.putString("thirdy_promoYes", promotion_yes);
                    editorpromotion_yes.commit();

                    String promotion_no = jsonObject.getString("promotion_no");
                    SharedPreferences.Editor editorpromotion_no = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
                    editorpromotion_no.putString("thirdy_promoNo", promotion_no);
                    editorpromotion_no.commit();

                    Boolean isEnableAdmob = jsonObject.getBoolean("enable_admob");
                    SharedPreferences.Editor editorenable_admob = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                            .edit();
                    editorenable_admob.putBoolean("thirdy_enableAdmob", isEnableAdmob);
                    editorenable_admob.commit();

                } catch (JSONException e) {

                    e.printStackTrace();
                }

            }

            // Always null. All results of the fetch reach the app only through the stored
            // preferences.
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // This runs on the main thread after doInBackground, whatever happened there. finish
            // removes the splash screen, so back does not return to it.
            super.onPostExecute(result);
            startActivity(new Intent(Vasudevaya_SplashActivity_WE.this,
                    Vasudevaya_MainActivity_WE.class));
            Vasudevaya_SplashActivity_WE.this.finish();
        }
    }

}
