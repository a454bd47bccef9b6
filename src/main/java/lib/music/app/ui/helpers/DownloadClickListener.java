/*
 * Asks for storage permission, then takes one of three paths based on two preference values and
 * AppConfig.rewardCounter; the rate path leaves the counter unchanged.
 */
package lib.music.app.ui.helpers;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vasudevaya_MvMusicApp_WE.Vasudevaya_PlayerActivity_WE;

import lib.music.app.data.config.AppConfig;

/**
 * The player's download button. When the config asks for a rating before downloads and the app
 * is not rated yet, only the rate prompt shows. Otherwise every other download first plays a
 * rewarded video (the download starts when it is closed after the reward).
 */
public class DownloadClickListener implements View.OnClickListener {

    public final Vasudevaya_PlayerActivity_WE activity;

    public DownloadClickListener(Vasudevaya_PlayerActivity_WE activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.checkStoragePermission();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // The rate prompt shows when thirdy_download_rate is true and rated_already is anything
        // but 1, including when it is unset.
        if (prefs.getBoolean("thirdy_download_rate", false) && prefs.getInt("rated_already", 0) != 1) {
            activity.showRateDialog();
        } else if (AppConfig.rewardCounter > 0) {
            activity.progressDialog.show();
            Vasudevaya_PlayerActivity_WE.loadRewardedAd(activity);
        } else {
            // From 0 the counter becomes 1 and this download starts, so the next click takes the
            // rewarded path.
            AppConfig.rewardCounter++;
            activity.startDownload();
        }
    }
}
