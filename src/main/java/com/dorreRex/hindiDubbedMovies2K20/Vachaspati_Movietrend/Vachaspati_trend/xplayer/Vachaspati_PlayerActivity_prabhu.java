/*
 * Plays the video at the intent's "url" extra full screen with ExoPlayer and lets the user add
 * SubRip captions, either from an online subtitle search or from a text file picked on the device.
 * onCreate builds the player, the shared data source factory and the video source. Every caption
 * action later merges that video source with a subtitle source, so it depends on onCreate having
 * run. Searches run on worker threads, and a counter keeps only the latest search's results.
 * setSelectedIndex records the picked row, and Vachaspati_download saves that subtitle to the
 * cache and re-prepares the player with the merged sources. Turning captions off re-prepares the
 * video alone at the saved position.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.xplayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_adapters.Vachaspati_dashboard.Vachaspati_AdapterSubtitle;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MergingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.SingleSampleMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultLoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Util;
import com.masterwok.opensubtitlesandroid.OpenSubtitlesUrlBuilder;
import com.masterwok.opensubtitlesandroid.models.OpenSubtitleItem;
import com.masterwok.opensubtitlesandroid.services.OpenSubtitlesService;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Activity to play video
 */

public class Vachaspati_PlayerActivity_prabhu extends AppCompatActivity {


    public ImageButton moreButton, subtitleButton;
    /**
     * Position captured when captions are turned off, so playback of the bare video can resume
     * there.
     */
    public long savedPosition;
    public String videoUrl;
    /**
     * The caption-free video source; it is the first entry of every merged source and is reused on
     * its own when captions are turned off.
     */
    public MediaSource videoSource;
    /**
     * The video merged with the current subtitle source; it is rebuilt on each caption load.
     */
    public MergingMediaSource mergedSource;
    public LinearLayout topLayout;
    /**
     * Set once a subtitle source has been merged in and cleared when captions are turned off; the
     * subtitle button reads it to choose between switching captions off and offering to switch
     * them on.
     */
    public boolean subtitlesEnabled = false;
    public DefaultTrackSelector trackSelector;
    public SimpleExoPlayer player;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Vachaspati_setFullScreen();
        setContentView(R.layout.preetivardhana_activityplayer_prabhu);
        // Network access on the main thread is permitted, though subtitle searches and downloads
        // run on worker threads.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        videoUrl=getIntent().getStringExtra("url");

        subtitles = new ArrayList<>();
        PlayerView playerView = findViewById(R.id.player_view);
        topLayout = findViewById(R.id.top_layout);
        // The same "name" extra also serves as the title for the automatic subtitle search in
        // Vachaspati_showSearch.
        String video_name=getIntent().getStringExtra("name");
        TextView txt=(TextView)findViewById(R.id.video_name);
        txt.setText(video_name);

        subtitleButton=findViewById(R.id.sub_title);
        moreButton = (ImageButton) findViewById(R.id.more_button);
        SubtitleView subtitleView=findViewById(R.id.exo_subtitles);

        // Re-applies the immersive flags, since opening a dialog can bring the system bars back,
        // then opens the subtitle search.
        moreButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {

                    Vachaspati_setFullScreen();
                }
                Vachaspati_showSearch();
            }
        });

        subtitleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(subtitlesEnabled)
                {
                    Vachaspati_turnoff();
                }
                else
                {

                    Vachaspati_Subtitle();

                }
            }
        });

        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        trackSelector = new DefaultTrackSelector(new AdaptiveTrackSelection.Factory());

        player = new SimpleExoPlayer.Builder(this).setTrackSelector(trackSelector).setBandwidthMeter(bandwidthMeter).build();
        playerView.setPlayer(player);
        // One factory serves both the video and every later subtitle source. Because
        // DefaultDataSourceFactory handles file and content URIs as well as network ones, both
        // cached downloads and device-picked files can be read through it.
        dataSourceFactory =new DefaultDataSourceFactory( this,
                Util.getUserAgent(this, "megashow"), bandwidthMeter);



        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        videoSource = new ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
                .setLoadErrorHandlingPolicy(new DefaultLoadErrorHandlingPolicy()).setContinueLoadingCheckIntervalBytes(ProgressiveMediaSource.DEFAULT_LOADING_CHECK_INTERVAL_BYTES).createMediaSource(Uri.parse(videoUrl));

        // The buffering spinner shows whenever the player buffers, not only while it is set to
        // play.
        playerView.setShowBuffering(PlayerView.SHOW_BUFFERING_ALWAYS);
        // Both flags are true, so playback starts from zero with fresh state.
        player.prepare(videoSource, true,true);
        player.setPlayWhenReady(true);

        // Keeps the title bar in step with the playback controls: it is shown with them and
        // removed from the layout when they hide.
        playerView.setControllerVisibilityListener(new PlayerControlView.VisibilityListener() {
            @Override
            public void onVisibilityChange(int visibility) {
                if (visibility == View.VISIBLE) {

                    topLayout.setVisibility(View.VISIBLE);

                } else {

                    topLayout.setVisibility(View.GONE);
                }

            }
        });


    }

    /**
     * Activity Override Methods
     */

    @Override
    public void onResume() {

        super.onResume();
        player.setPlayWhenReady(true);
    }

    @Override
    public void onPause() {

        super.onPause();
        player.setPlayWhenReady(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        player.release();

    }

    /**
     * UI Customisation
     */


        public void Vachaspati_setFullScreen(){
        // Lays content out under the status and navigation bars and hides both. The immersive flag
        // keeps them hidden until the user swipes from an edge.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }




    /**
     * One list is shared with every adapter created here; it is cleared and refilled in place
     * rather than replaced, so each adapter sees the current results.
     */
    public List<OpenSubtitleItem> subtitles;
    /**
     * Set once in onCreate; both caption paths copy it and stop with a NullPointerException if it
     * is still null.
     */
    public DataSource.Factory dataSourceFactory;
    public Vachaspati_AdapterSubtitle adapter;


    /**
     * Kept as a field so the download callback can dismiss the dialog once the caption file has
     * been saved.
     */
    public Dialog searchDialog;

    /**
     * Records the row the user picked. Vachaspati_download reads it as an index into subtitles,
     * and every new search resets it to -1.
     */
    public void setSelectedIndex(int position) {
        selectedIndex = position;

    }

    /**
     * Content URI of the caption file picked on the device, set in onActivityResult.
     */
    public Uri subtitleUri;
    /**
     * -1 until a row of the current search is picked; Vachaspati_download refuses any negative
     * value.
     */
    public int selectedIndex = -1;
    /**
     * Counts the searches started, so only the latest one's results reach the list.
     */
    public int searches;

    public void Vachaspati_Subtitle() {
        // Offers two ways to turn captions on: "online" opens the subtitle search dialog, and
        // "device" opens a document picker for text files whose result arrives in
        // onActivityResult.
        AlertDialog.Builder builder = new AlertDialog.Builder(Vachaspati_PlayerActivity_prabhu.this);

        builder.setIcon(R.drawable.preetivardhana_closedcc_prabhu);
        builder.setTitle("Turn on caption");
        builder.setPositiveButton("online", new DialogInterface.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Vachaspati_showSearch();
            }
        });
        builder.setNegativeButton("device", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                // From KitKat on, ACTION_OPEN_DOCUMENT is used with CATEGORY_OPENABLE, so only
                // files that can be opened as a stream are offered; older versions fall back to
                // ACTION_GET_CONTENT.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                }
                intent.setType("text/plain");
                startActivityForResult(Intent.createChooser(intent, "Select Dialog Box"), 2);

            }
        });

        AlertDialog alertDialog = builder.create();
        // The window background is set before show() so the dialog appears on white.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        alertDialog.show();


    }

    public  void Vachaspati_showSearch(){
        // Cleared first so results and the pick of an earlier search never mix with this one.
        subtitles.clear();
        selectedIndex = -1;

        final Button btnDownload;
        final RecyclerView recyclerView;

        // A new dialog, adapter and set of listeners is built on every call, so each dialog works
        // on its own views while sharing the subtitles list.
        searchDialog = new Dialog(this);
        searchDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        searchDialog.setContentView(R.layout.preetivardhana_activitysubtitle_prabhu);

        recyclerView = searchDialog.findViewById(R.id.recyclerView);
        btnDownload = searchDialog.findViewById(R.id.btn_download);
        final EditText search = searchDialog.findViewById(R.id.et_search);
        final ProgressBar pbSearch = searchDialog.findViewById(R.id.pb);
        final ImageButton ibSearch = searchDialog.findViewById(R.id.bt_search);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL));
        adapter = new Vachaspati_AdapterSubtitle(subtitles, this);
        recyclerView.setAdapter(adapter);
        // Searched on a worker thread. Null means no title or a failed search; the list then
        // stays empty.
        final int number = ++searches;
        final String title = getIntent().getStringExtra("name");
        new Thread(() -> {
            // The first search uses the video's name from the intent, not the text in the search
            // box.
            List<OpenSubtitleItem> found = searchSubtitles(title, pbSearch, recyclerView);
            runOnUiThread(() -> {
                if (found != null && number == searches) {
                    subtitles.addAll(found);
                    adapter.notifyDataSetChanged();
                }
            });
        }).start();
        ibSearch.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View v) {

                // A search started from the box hides and detaches the list, then clears the
                // results and the pick before showing the progress bar. Old rows therefore never
                // show or stay selectable while new ones load.
                String query = search.getText().toString().trim();

                    recyclerView.setVisibility(View.GONE);
                    recyclerView.setAdapter(null);
                    subtitles.clear();
                    selectedIndex = -1;
                    pbSearch.setVisibility(View.VISIBLE);
                    // Searched on a worker thread; a search started later replaces this one.
                    final int number = ++searches;
                    new Thread(() -> {
                        List<OpenSubtitleItem> results = searchSubtitles(query, pbSearch, recyclerView);
                        runOnUiThread(() -> {
                            if (number != searches) {
                                return;
                            }
                            if (results != null) {
                                subtitles.addAll(results);
                            }
                            // A new adapter is attached because the list was detached when this
                            // search started; it is built even when the search failed, so the list
                            // comes back empty.
                            adapter = new Vachaspati_AdapterSubtitle(subtitles, Vachaspati_PlayerActivity_prabhu.this);
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        });
                    }).start();


            }
        });
        searchDialog.show();
        // The listener is attached after show(); a tap can only reach it once the dialog is on
        // screen.
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Vachaspati_download();

            }
        });
    }
/**
 * Saves the picked subtitle into the app's cache directory on a worker thread, then, on the main
 * thread, merges it with the video and re-prepares the player. With no row picked it only asks the
 * user to select one.
 */
public  void Vachaspati_download(){
    try {

        if(selectedIndex>=0)
        {

            OpenSubtitlesService subtitleCentralProvider = new OpenSubtitlesService();

            OpenSubtitleItem subtitle = subtitles.get(selectedIndex);
            // The cache directory is turned into a file URI and back into a path, giving the
            // absolute directory path that fileInside resolves the file name against.
            Uri uri = Uri.fromFile(Vachaspati_PlayerActivity_prabhu.this.getCacheDir());
            String cacheDir = uri.getPath();
            String name = (subtitles.get(selectedIndex).SubFileName);
            // The subtitle's own file name decides the saved file's name. fileInside throws for a
            // name that resolves outside the cache directory, and the outer catch shows that
            // message as a toast.
            Uri url = Uri.fromFile(fileInside(cacheDir, name));


            // Downloaded on a worker thread; the captions are added on the main thread once the
            // file is saved, and a failure is shown as a toast there.
            new Thread(() -> {
                try {
                    subtitleCentralProvider.downloadSubtitle(Vachaspati_PlayerActivity_prabhu.this,subtitle,url);
                } catch (Exception e) {
                    runOnUiThread(() -> Toast.makeText(Vachaspati_PlayerActivity_prabhu.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show());
                    return;
                }
                runOnUiThread(() -> {
                    // The screen, its dialog and its player may have gone while the file
                    // downloaded.
                    if (isDestroyed()) {
                        return;
                    }
                    // The search dialog closes only after a successful download; on failure it
                    // stays open so another row can be tried.
                    searchDialog.dismiss();

                    MediaSource[] mediaArray = new MediaSource[2];
                    mediaArray[0] = videoSource;

                    DataSource.Factory dataSourceFactory = this.dataSourceFactory;
                    if (dataSourceFactory == null) {
                        throw null;
                    }

                    DefaultLoadErrorHandlingPolicy errorPolicy = new DefaultLoadErrorHandlingPolicy();
                    // Read from the file the subtitle was just written to, whatever row is picked
                    // now. Captions are always read as SubRip in English, whatever the file holds.
                    Format textFormat = new Format.Builder().setSampleMimeType("application/x-subrip").setSelectionFlags(-1).setLanguage("en").build();
                    SingleSampleMediaSource subtitleSource = new SingleSampleMediaSource.Factory(dataSourceFactory).setLoadErrorHandlingPolicy(errorPolicy).setTreatLoadErrorsAsEndOfStream(false).createMediaSource(url, textFormat, C.TIME_UNSET);


                    mediaArray[1] = subtitleSource;

                    // Merging plays the subtitle track alongside the video from a single prepared
                    // source.
                    mergedSource = new MergingMediaSource(mediaArray);
                    // resetPosition is true, so adding captions restarts the video from its
                    // beginning.
                    player.prepare(mergedSource, true, true);

                    subtitlesEnabled = true;
                });
            }).start();


        }else
        {
            Toast.makeText(this, "Select subtitle", Toast.LENGTH_SHORT).show();
        }


    } catch (Exception e) {

        // Catches failures raised before the worker thread starts, such as a rejected file name,
        // and shows their message.
        Toast.makeText(Vachaspati_PlayerActivity_prabhu.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();

    }

}
    /**
     * Returns the file called name inside baseDir, after checking that its canonical path stays
     * within the directory.
     */
    private static File fileInside(String baseDir, String name) throws IOException {
        File base = new File(baseDir);
        File file = new File(base, name);
        String basePath = base.getCanonicalPath();
        // A separator is appended to the base path so a sibling directory cannot pass the prefix
        // test. With base "/data/cache", the name "sub.srt" gives "/data/cache/sub.srt" and
        // passes. "../x.srt" gives "/data/x.srt" and "../cache2/a.srt" gives "/data/cache2/a.srt";
        // neither starts with "/data/cache/", so both throw.
        if (!file.getCanonicalPath().startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator)) {
            throw new IOException("Invalid subtitle file name");
        }
        return file;
    }

    public void Vachaspati_turnoff(){
        // Playback stops before the confirmation dialog, and the position is read just after.
        // "Yes" then re-prepares the bare video source, which starts again at zero, so seekTo
        // returns it to the saved position.
        player.stop();
        savedPosition =player.getCurrentPosition();
        AlertDialog.Builder builder = new AlertDialog.Builder(Vachaspati_PlayerActivity_prabhu.this);
        builder.setIcon(R.drawable.preetivardhana_closedcc_prabhu);
        builder.setTitle("Turn Off Captions");
        builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                subtitlesEnabled=false;

                player.prepare(videoSource, true, true);
                player.seekTo(savedPosition);


            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        alertDialog.show();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The device picker in Vachaspati_Subtitle is the only activity started for a result here.
        // A RESULT_OK reply is read as its chosen caption file; any other result leaves playback
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {

            subtitleUri = data.getData();
            MediaSource[] mediaArray = new MediaSource[2];
            mediaArray[0] = videoSource;

            DataSource.Factory dataSourceFactory = this.dataSourceFactory;
            if (dataSourceFactory == null) {
                throw null;
            }

            DefaultLoadErrorHandlingPolicy errorPolicy = new DefaultLoadErrorHandlingPolicy();
            Format textFormat = new Format.Builder().setSampleMimeType("application/x-subrip").setSelectionFlags(-1).setLanguage("en").build();
            SingleSampleMediaSource subtitleSource = new SingleSampleMediaSource.Factory(dataSourceFactory).setLoadErrorHandlingPolicy(errorPolicy).setTreatLoadErrorsAsEndOfStream(false).createMediaSource(subtitleUri, textFormat, C.TIME_UNSET);


            mediaArray[1] = subtitleSource;

            mergedSource = new MergingMediaSource(mediaArray);
            // This builds the same merge as the download path, but reads the picked content URI
            // through the shared factory; here too playback restarts from zero.
            player.prepare(mergedSource, true, true);
            subtitlesEnabled = true;

        }

    }

    /**
     * Searches English subtitles for title; returns null for a null title or any failure. It waits
     * for the network, so it is called on a worker thread.
     */
    public List<OpenSubtitleItem> searchSubtitles(String title, ProgressBar pbSearch, RecyclerView recyclerView) {

        try {

            // Builds the search URL from the encoded title, filtered to English subtitles, and
            // runs the search.
            OpenSubtitlesUrlBuilder subtitleSearchQuery = new OpenSubtitlesUrlBuilder();

            if (title != null) {

                subtitleSearchQuery.query(URLEncoder.encode(title, "utf-8"));

                subtitleSearchQuery.subLanguageId("eng");

                String url = subtitleSearchQuery.build();


                OpenSubtitlesService subtitleProvider = new OpenSubtitlesService();

                try {

                    // The search result array is wrapped as a fixed-size list; callers copy it
                    // into subtitles with addAll.
                    return Arrays.asList(subtitleProvider.search("TemporaryUserAgent", url));

                } catch (Exception exception) {
                    exception.printStackTrace();
                    return null;
                } finally {
                    // This runs on a worker thread: once the call is done, whatever its outcome,
                    // the progress bar is hidden and the list shown on the main thread.
                    runOnUiThread(() -> {
                        pbSearch.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    });
                }
            }


        } catch (Exception e) {
            // a missing or unencodable query yields no results
        }


        // Reached when the title is null or encoding it failed; callers treat null as no results.
        return null;
    }


}
