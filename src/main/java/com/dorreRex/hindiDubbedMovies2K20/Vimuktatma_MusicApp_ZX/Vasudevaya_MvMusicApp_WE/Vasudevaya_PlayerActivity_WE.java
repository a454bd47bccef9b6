/*
 * Streams one audio URL through a MediaPlayer, shows ads, and downloads the same URL as an .mp3
 * file. onCreate reads the "url" and "title" extras, starts asynchronous preparation, inflates the
 * layout, wires the download button and sets up the banner. A download runs from startDownload to
 * RedirectResolveTask, which resolves one redirect on a background thread and then enqueues the
 * file with DownloadManager on the main thread. The rewarded-ad callbacks start a download only
 * once a reward has been granted. The static accessors give helper listeners the player, seek bar,
 * handler, updater and time formatter, all of which are state held on the instance.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vasudevaya_MvMusicApp_WE;

import android.Manifest;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.ContextThemeWrapper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.dorreRex.hindiDubbedMovies2K20.R;

import lib.music.app.data.config.AppConfig;
import lib.music.app.ui.helpers.DownloadClickListener;
import lib.music.app.ui.helpers.DownloadCompleteReceiver;
import lib.music.app.ui.helpers.DownloadSettings;
import lib.music.app.ui.helpers.PlayerBannerAdListener;
import lib.music.app.ui.helpers.PlayerErrorListener;
import lib.music.app.ui.helpers.PlayerInterstitialListener;
import lib.music.app.ui.helpers.PlayerInterstitialOverlayListener;
import lib.music.app.ui.helpers.PlayerPreparedListener;
import lib.music.app.ui.helpers.RateLaterListener;
import lib.music.app.ui.helpers.RateNowListener;
import lib.music.app.ui.helpers.SeekBarUpdater;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class Vasudevaya_PlayerActivity_WE extends AppCompatActivity implements RewardedVideoAdListener {
    /**
     * Set in onCreate and used only when RedirectResolveTask.onPostExecute enqueues a request.
     */
    public DownloadManager downloadManager;
    public RelativeLayout progressOverlay;
    public RewardedVideoAd rewardedVideoAd;
    public View playerContent;
    /**
     * Static, so each new player screen replaces it in setupBannerAd. It is separate from the
     * field of the same name in the result activity.
     */
    public static AdView adView;
    public static RelativeLayout adFrameLayout,adContainer;
    /**
     * banner Ad Public Variable
     */
    public com.google.android.gms.ads.AdView mAdView;
    public ProgressDialog progressDialog;
    /**
     * Set only by onRewarded, and read and cleared in onRewardedVideoAdClosed. While it is false,
     * closing the ad shows a toast instead of downloading.
     */
    public boolean rewardGranted = false;

    /**
     * Created in preparePlayer. play and pause swallow any exception from it, but the seek methods
     * let exceptions through.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Created when the activity is constructed, so it posts to that thread.
     * removeCallbacksAndMessages(null) clears every pending updater run at once.
     */
    public Handler handler = new Handler();
    public SeekBar seekBar;
    /**
     * Built once in onCreate before preparation starts. Helpers reach it through
     * getSeekBarUpdater.
     */
    public Runnable seekBarUpdater;
    /**
     * Becomes title + ".mp3" in onCreate, for example "Song" gives "Song.mp3". If extras exist but
     * have no "title", Bundle.getString returns null and the name becomes "null.mp3".
     */
    public String fileName = "";
    public String fileUrl = "";
    /**
     * Captured at construction. createDirectory appends its argument with no separator, so that
     * argument must begin with one.
     */
    public File externalStorage = Environment.getExternalStorageDirectory();

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // INIT DOWNLOAD MANAGER
        this.downloadManager = (DownloadManager) this.getSystemService(Context.DOWNLOAD_SERVICE);
        // READ EXTRAS

        String url = "";
        String title = "";
        // With no extras at all, url and title stay "", so fileName is ".mp3" and the player is
        // handed an empty data source.
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            url      = extras.getString("url");
            title      = extras.getString("title");

        }
        this.fileName = title + ".mp3";
        this.fileUrl = url;

        this.seekBarUpdater = new SeekBarUpdater(this);
        // Preparation is asynchronous, so this returns at once. Playback readiness is reported
        // later through PlayerPreparedListener.
        this.preparePlayer(url);
        setContentView(R.layout.vasudevaya_playeractivity);

        this.progressOverlay = (RelativeLayout) findViewById(R.id.progress_overlay);
        this.playerContent = findViewById(R.id.player_content);
        // The title view is looked up inside player_content, not at the top level of the layout.
        TextView nowPlaying = (TextView) this.playerContent.findViewById(R.id.now_playing_text);
        nowPlaying.setText(title);

        ImageButton downloadButton = (ImageButton) this.playerContent.findViewById(R.id.buttonDownload);
        downloadButton.setOnClickListener(new DownloadClickListener(this));

        // The dialog is configured here but not shown. In this class it is only dismissed, in the
        // rewarded-ad loaded and failed callbacks.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMax(100);
        progressDialog.setMessage("Surprise Loading...");
        progressDialog.setTitle("See Full Video For Download Mp3");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);

        // This must come after setContentView, because setupBannerAd looks up the ad container in
        // the inflated layout.
        this.setupBannerAd();
    }

    @Override
    public void onDestroy() {
        this.finish();
        // However the screen closes, the seek bar updates stop and the player is let go.
        this.handler.removeCallbacksAndMessages(null);
        this.mediaPlayer.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        this.handler.removeCallbacksAndMessages(null);
        if(this.mediaPlayer != null)
        {
            this.mediaPlayer.stop();
            this.mediaPlayer.release();
        }
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up button finishes the screen, and the event is still passed to super afterwards.
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                this.finish();
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * The toast appears at once, before the background redirect lookup finishes and the request is
     * enqueued.
     */
    public void startDownload() {
        RedirectResolveTask task = new RedirectResolveTask();
        task.execute();
        Toast.makeText(this, "Downloading..", Toast.LENGTH_SHORT).show();
    }

    public void showProgressOverlay()
    {
        this.progressOverlay.setVisibility(View.VISIBLE);
    }
    
    public void hideProgressOverlay()
    {
        this.progressOverlay.setVisibility(View.INVISIBLE);
    }

    /**
     * Takes no input through execute; it reads fileUrl and fileName from the enclosing activity.
     * doInBackground yields the target of one redirect, or null.
     */
    public class RedirectResolveTask extends AsyncTask<String, Object, String> {
        public long downloadId;

        @Override
        public String doInBackground(String... params) {
            String result = null;

            // RESOLVE
            URL url = null;
            try {
                url = new URL(fileUrl);
                HttpURLConnection huc = (HttpURLConnection) url.openConnection();
                // Turning off automatic redirects keeps a 3xx reply, so its Location header can be
                // read. A direct 200 reply has no Location, and getHeaderField returns null.
                huc.setInstanceFollowRedirects(false);
                // getHeaderField is what actually opens the connection. Any failure is caught
                // below and leaves result as null.
                result = huc.getHeaderField("Location");
            } catch (Exception e) {
                e.printStackTrace();
            }


            // RETURN
            return result;
        }

        @Override
        public void onPostExecute(String result) {
            // For example, if fileUrl answers 302 with Location X, X is downloaded. If it answers
            // 200 or fails, fileUrl itself is downloaded.
            String fileURL = result;
            if (fileURL == null)
            {
                fileURL = fileUrl;
            }

            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(fileURL));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Either Wi-Fi or mobile data may carry the download, but not while roaming.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            request.setAllowedOverRoaming(false);
            request.setTitle(fileName);
            request.setVisibleInDownloadsUi(true);
            // The static flag chooses between the literal "/Download" and the platform's standard
            // downloads directory name.
            if (DownloadSettings.useDownloadFolder)
            {
                request.setDestinationInExternalPublicDir("/Download", fileName);
            }
            else
            {
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
            }

            // get download service and enqueue file
            downloadId = downloadManager.enqueue(request);

            IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
            // A new receiver is registered for every enqueued download. Each receives the task
            // that holds that download's id.
            registerReceiver(new DownloadCompleteReceiver(this) , filter);
        }

    }

    /**
     * The dialog cannot be dismissed by tapping outside, so only the two listeners close it. Any
     * exception while building it is swallowed and no dialog appears.
     */
    public void showRateDialog()
    {
        try {

            AlertDialog.Builder alert = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.MyAlertDialogStyle78455));
            alert.setTitle("Rate this app");
            alert.setMessage("Before you download this music, Please Rate this app with 5 stars!");

            DialogInterface.OnClickListener RateNowButton =  new RateNowListener(this);
            alert.setPositiveButton("Rate now", RateNowButton);

            DialogInterface.OnClickListener RateLaterButton =  new RateLaterListener(this);
            alert.setNegativeButton("Later", RateLaterButton);

            alert.setCancelable(false);
            alert.show();
        } catch (Exception e) {

        }
    }

    /**
     * When permission is already granted, this returns true. Otherwise it starts the request with
     * code 1 and returns false at once; the user's answer arrives later through the
     * permission-result callback.
     */
    public boolean checkStoragePermission() {
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 1);
        return false;
    }

    /**
     * A player that is not ready or already released throws from isPlaying. That exception is
     * swallowed, so the tap does nothing.
     */
    public void play(View view)
    {
        try {
            if(!this.mediaPlayer.isPlaying())
            {
                this.mediaPlayer.start();
            }
        } catch (Exception e) {
        }
    }

    public void pause(View view)
    {
        try {
            if(this.mediaPlayer.isPlaying())
            {
                this.mediaPlayer.pause();
            }
        } catch (Exception e) {
        }
    }

    public void seekForward(View view)
    {

        // For example, at 58000 ms of a 60000 ms track, 63000 exceeds the duration, so playback
        // jumps to 60000.
        int currentPosition = this.mediaPlayer.getCurrentPosition();
        // check if seekForward time is lesser than max duration
        if(currentPosition + 5000 <= this.mediaPlayer.getDuration()){
            // forward song
            this.mediaPlayer.seekTo(currentPosition + 5000);
        }else{
            // forward to end position
            this.mediaPlayer.seekTo(this.mediaPlayer.getDuration());
        }
    }

    public void seekBackward(View view)
    {
        // For example, at 3000 ms, 3000 - 5000 is negative, so playback jumps to 0.
        int currentPosition = this.mediaPlayer.getCurrentPosition();
        // check if seekBackward time is greater than 0 sec
        if(currentPosition - 5000 >= 0){
            // rewind song
            this.mediaPlayer.seekTo(currentPosition - 5000);
        }else{
            // backward to starting position
            this.mediaPlayer.seekTo(0);
        }
    }

    @Override
    public void onRewarded(RewardItem item) {
        // Only records the reward. The download waits until the ad is closed.
        rewardGranted = true;
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
    }

    @Override
    public void onRewardedVideoAdClosed() {
        // A rewarded close starts the download, clears the flag for the next ad and resets the
        // shared AppConfig.rewardCounter to 0.
        if(rewardGranted){
            startDownload();
            rewardGranted = false;
            AppConfig.rewardCounter = 0;
        }else{
            Toast.makeText(getApplicationContext() , "Please Watch Full Ad For Download Mp3", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // If the ad cannot load, the download goes ahead without it.
        progressDialog.dismiss();
        startDownload();
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        // The ad is shown as soon as it loads, and the waiting dialog is removed.
        rewardedVideoAd.show();
        progressDialog.dismiss();
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    @Override
    public void onRewardedVideoCompleted() {
    }

    /**
     * Stores the bar on the activity and returns the same bar.
     */
    public static SeekBar setSeekBar(Vasudevaya_PlayerActivity_WE act, SeekBar bar) {
        return act.seekBar = bar;
    }

    /**
     * The activity is registered as listener, so the rewarded callbacks above receive the result.
     * Loading is asynchronous, and showing happens in onRewardedVideoAdLoaded.
     */
    public static void loadRewardedAd(Vasudevaya_PlayerActivity_WE act){
        act.rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(act.getApplicationContext());
        act.rewardedVideoAd.setRewardedVideoAdListener(act);
        act.rewardedVideoAd.loadAd(AppConfig.rewardedAdUnitId,
                new AdRequest.Builder().build());
    }

    public static MediaPlayer getMediaPlayer(Vasudevaya_PlayerActivity_WE activity) {
        return activity.mediaPlayer;
    }

    public static SeekBar getSeekBar(Vasudevaya_PlayerActivity_WE activity) {
        return activity.seekBar;
    }

    public static Handler getHandler(Vasudevaya_PlayerActivity_WE activity) {
        return activity.handler;
    }

    public static Runnable getSeekBarUpdater(Vasudevaya_PlayerActivity_WE activity) {
        return activity.seekBarUpdater;
    }

    /**
     * Delegates to formatTime on the given activity.
     */
    public static String formatPlaybackTime(Vasudevaya_PlayerActivity_WE activity, long timeMs) {
        return activity.formatTime(timeMs);
    }

    /**
     * The path is plain string concatenation onto the storage root, for example "/Music" gives
     * "<root>/Music". The result of mkdirs is not checked.
     */
    public void createDirectory(String dirname) {
        String localStorage = String.valueOf(this.externalStorage);
        File exportDir = new File(localStorage + dirname);
        if (!exportDir.exists()) {
            exportDir.mkdirs();
        }
    }



    /**
     * AppConfig.adShowCount is a static counter that this screen shares with the result screen.
     * The interstitial appears only when the count is strictly above the limit. With a limit of 3,
     * counts 0 to 3 show nothing and count 4 shows it. The count rises on every call and is not
     * reset here.
     */
    public void setupBannerAd() {

        adContainer = (RelativeLayout) findViewById(R.id.admobViewContainer);

        adView = new AdView(this.getApplicationContext(), AppConfig.bannerAdUnitId, AdSize.BANNER_HEIGHT_50);
        adContainer.addView(adView);


        // Request an ad
        adView.loadAd();
        adView.setAdListener(new PlayerBannerAdListener(this));
        // Show an interstitial once the ad show limit is exceeded
        if ((AppConfig.adShowCount > AppConfig.adShowLimit)) {
            this.showInterstitialAndOverlay();
        }
        AppConfig.adShowCount++;
    }

    /**
     * A new interstitial is created on each call. Its listener receives both the activity and the
     * ad instance.
     */
    public void showInterstitialAd()
    {
        InterstitialAd fbInterstitialAds = new InterstitialAd(getApplicationContext(), AppConfig.interstitialAdUnitId);
        fbInterstitialAds.setAdListener(new PlayerInterstitialListener(this, fbInterstitialAds));
        // Load the ad.
        fbInterstitialAds.loadAd();
    }

    /**
     * The overlay is shown immediately while the ad loads. The listener receives the activity,
     * whose public hideProgressOverlay can remove the overlay.
     */
    public void showInterstitialAndOverlay()
    {
        //show Interstitial
        InterstitialAd fbInterstitialAds = new InterstitialAd(getApplicationContext(), AppConfig.interstitialAdUnitId);

        fbInterstitialAds.setAdListener(new PlayerInterstitialOverlayListener(this, fbInterstitialAds));
        // Load the ad.
        fbInterstitialAds.loadAd();
        this.showProgressOverlay();
    }

    /**
     * For example, 3723000 ms gives 1 hour, 2 minutes and 3 seconds, which prints as "01:02:03".
     * Hours have no upper limit, so 100 hours prints as "100".
     */
    public final String formatTime(long timeMs) {
        StringBuffer buf = new StringBuffer();
        long hours = timeMs / (1000 * 60 * 60);
        long minutes = (timeMs % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = ((timeMs % (1000 * 60 * 60)) % (1000 * 60)) / 1000;
        buf.append(String.format("%02d", hours)).append(":").append(String.format("%02d", minutes)).append(":")
                .append(String.format("%02d", seconds));
        return buf.toString();
    }


    /**
     * Only IOException is caught. Readiness and errors are reported to the helper listeners set
     * here, each of which receives the activity.
     */
    public void preparePlayer(String url){
        // Instantiate a MediaPlayer
        this.mediaPlayer = new MediaPlayer();
        try {

            this.mediaPlayer.setDataSource(url);
            this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // Prepare the MediaPlayer
            this.mediaPlayer.prepareAsync();
            // Register an onPreparedListener
            this.mediaPlayer.setOnPreparedListener(new PlayerPreparedListener(this));
            this.mediaPlayer.setOnErrorListener(new PlayerErrorListener(this));


        } catch (IOException e) {

            e.printStackTrace();
        }

    }


}
