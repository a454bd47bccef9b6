/*
 * Robolectric tests of the two players a post's detail screen opens. play starts a detail screen
 * for a given stream address, taps its poster, and returns the player intent without starting it;
 * each test then builds the player from that intent, so the real extras are used. For the stream
 * player, the caption dialog's title shows whether a SubRip track is present, and captions checks
 * for it. Captions come from an online search, picked in a dialog and downloaded into the cache
 * directory, or from a file chosen on the device. SubtitleThreads swaps the default ProxySelector
 * to record which threads reach the subtitle site. The RTMP tests check the playing address, that
 * back finishes the screen, pausing and resuming, and release on destroy.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.xplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.MovieTests;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.tv.Vachaspati_ActivityDetailChannel;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.util.MimeTypes;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The players opened from a post's detail screen: stream player with captions, RTMP player. */
@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

    /**
     * Used both as the post's stream address and as the URI expected in the player's current media
     * item.
     */
    static final String VIDEO = "https://media.example/videos/movie.mp4";

    @Before
    public void setUp() {
        MovieTests.setUp();
    }

    /** Taps the poster of a post with this stream address and returns the player intent it starts. */
    static Intent play(String url) {
        Intent post = new Intent(RuntimeEnvironment.getApplication(), Vachaspati_ActivityDetailChannel.class)
                .putExtra("key.CHANNEL_ID", "123").putExtra("key.CHANNEL_NAME", "Full Movie")
                .putExtra("key.CHANNEL_CATEGORY", "The Last Train").putExtra("key.CHANNEL_IMAGE", "the_last_train.png")
                .putExtra("key.CHANNEL_URL", url).putExtra("key.CHANNEL_DESCRIPTION", "<p>The Last Train.</p>")
                .putExtra("key.CHANNEL_TYPE", "VIDEO").putExtra("key.VIDEO_ID", "");
        // setup() takes the detail screen through create, start and resume, so its views exist and
        // the poster can be clicked.
        Vachaspati_ActivityDetailChannel detail = Robolectric.buildActivity(Vachaspati_ActivityDetailChannel.class, post).setup().get();
        detail.findViewById(R.id.channel_image).performClick();
        // Only the intent is returned; the player is not started here, so each test builds it
        // itself.
        return shadowOf(detail).getNextStartedActivity();
    }

    static AlertDialog pressCaptions(Vachaspati_PlayerActivity_prabhu activity, String expectedTitle) {
        // The title of the caption dialog shows the state: "Turn on caption" with no caption
        // track, "Turn Off Captions" with one.
        activity.findViewById(R.id.sub_title).performClick();
        // The dialog is shown through the main looper, so it is idled before reading the latest
        // dialog.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(expectedTitle, shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    static void click(DialogInterface dialog, int button) {
        ((AlertDialog) dialog).getButton(button).performClick();
        // Idling runs whatever the button's handler posted, such as opening the next dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // Without measure and layout on a 600 by 1200 area, the RecyclerView creates no view
        // holders and findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 600, 1200);
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Whether the player's media has a caption track (the video's own tracks are known once it loaded). */
    static boolean captions(SimpleExoPlayer player) {
        TrackGroupArray groups = player.getCurrentTrackGroups();
        // Only the first format of each group is checked; an empty group array gives false.
        for (int i = 0; i < groups.length; i++) {
            if (MimeTypes.APPLICATION_SUBRIP.equals(groups.get(i).getFormat(0).sampleMimeType)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void playsThePostAndTakesCaptionsFoundOnline() throws Exception {
        Intent intent = play(VIDEO);
        assertEquals(Vachaspati_PlayerActivity_prabhu.class.getName(), intent.getComponent().getClassName());
        Vachaspati_PlayerActivity_prabhu activity = Robolectric.buildActivity(Vachaspati_PlayerActivity_prabhu.class, intent).setup().get();
        assertEquals(VIDEO, activity.player.getCurrentMediaItem().playbackProperties.uri.toString());
        // Playback starts right away: playWhenReady is true after setup.
        assertTrue(activity.player.getPlayWhenReady());
        assertEquals(intent.getStringExtra("name"), ((TextView) activity.findViewById(R.id.video_name)).getText().toString());

        // "Yes" on the first caption dialog opens the online subtitle search dialog.
        click(pressCaptions(activity, "Turn on caption"), DialogInterface.BUTTON_POSITIVE);
        Dialog search = ShadowDialog.getLatestDialog();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // Searched by the post's name: the English subtitles of that movie only.
        MovieTests.awaitRows(list, 2);
        assertEquals(2, list.getAdapter().getItemCount());
        search.findViewById(R.id.btn_download).performClick();
        // Downloading with nothing selected only shows a toast, and the dialog stays open.
        assertEquals("Select subtitle", ShadowToast.getTextOfLatestToast());

        // A second pick replaces the first one.
        row(list, 0).itemView.findViewById(R.id.rb_select).performClick();
        // Selecting row 1 after row 0 leaves only row 1 selected, so only the 1080p file is saved
        // and the 720p file never exists.
        row(list, 1).itemView.findViewById(R.id.rb_select).performClick();
        search.findViewById(R.id.btn_download).performClick();
        // The dialog closes once the download is done, and the file is in the cache directory
        // under the subtitle's own name.
        MovieTests.await("the download", () -> !search.isShowing());
        File saved = new File(activity.getCacheDir(), "The.Last.Train.2021.1080p.srt");
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).contains("Don't miss it."));
        assertFalse(new File(activity.getCacheDir(), "The.Last.Train.2021.720p.srt").exists());
        // The saved subtitle is added to the media, so a SubRip track shows up among the track
        // groups.
        MovieTests.await("the caption track", () -> captions(activity.player));

        // Captions on: the button now offers to turn them off, and "yes" goes back to the video alone.
        activity.player.seekTo(600);
        // With captions on, the same button offers "Turn Off Captions", and "yes" reloads the
        // plain video.
        click(pressCaptions(activity, "Turn Off Captions"), DialogInterface.BUTTON_POSITIVE);
        assertEquals(VIDEO, activity.player.getCurrentMediaItem().playbackProperties.uri.toString());
        // The position from seekTo(600) is kept across the reload instead of starting from 0.
        assertEquals(600, activity.player.getCurrentPosition());
        // The non-empty check keeps the wait from passing while the reloaded media has no tracks
        // yet, before it is known whether captions are gone.
        MovieTests.await("the video alone", () -> !activity.player.getCurrentTrackGroups().isEmpty() && !captions(activity.player));
        pressCaptions(activity, "Turn on caption");
    }

    @Test
    public void searchesTypedNamesAndTakesCaptionsFromTheDevice() throws Exception {
        Vachaspati_PlayerActivity_prabhu activity = Robolectric.buildActivity(Vachaspati_PlayerActivity_prabhu.class, play(VIDEO)).setup().get();
        // more_button opens the search dialog directly, without the caption question.
        activity.findViewById(R.id.more_button).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        ((EditText) search.findViewById(R.id.et_search)).setText("monsoon wedding bells");
        search.findViewById(R.id.bt_search).performClick();
        RecyclerView list = MovieTests.awaitRows(search.findViewById(R.id.recyclerView), 1);
        assertEquals(1, list.getAdapter().getItemCount());
        // A typed query replaces the post's name: one result, named after the typed movie.
        assertEquals("Monsoon.Wedding.Bells.2020.WEB.srt", ((TextView) row(list, 0).itemView.findViewById(R.id.tv_name)).getText().toString());
        search.dismiss();

        // "No" on the caption dialog asks for a file from the device instead of searching online.
        click(pressCaptions(activity, "Turn on caption"), DialogInterface.BUTTON_NEGATIVE);
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // The picker is wrapped in EXTRA_INTENT, and the wrapped intent asks for text/plain.
        assertEquals("text/plain", ((Intent) request.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        File srt = new File(activity.getFilesDir(), "mine.srt");
        // One SubRip cue (number, time range from 1 s to 2 s, text) is enough for a caption track.
        Files.write(srt.toPath(), "1\n00:00:01,000 --> 00:00:02,000\nMine.\n".getBytes(StandardCharsets.UTF_8));
        // Sending back a file URI as the result makes the player load that file as captions.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(srt)));
        MovieTests.await("the caption track", () -> captions(activity.player));
        pressCaptions(activity, "Turn Off Captions");
    }

    /** Connects directly, and keeps the threads that opened connections to the subtitle site. */
    static class SubtitleThreads extends ProxySelector {
        /**
         * select runs on whatever thread opens a connection while the test thread reads the list,
         * so a CopyOnWriteArrayList takes writes from any thread.
         */
        final List<Thread> threads = new CopyOnWriteArrayList<>();

        @Override
        public List<Proxy> select(URI uri) {
            // Only connections to the subtitle host rest.opensubtitles.org are recorded; every
            // connection still goes direct through NO_PROXY.
            if ("rest.opensubtitles.org".equals(uri.getHost())) {
                threads.add(Thread.currentThread());
            }
            return Collections.singletonList(Proxy.NO_PROXY);
        }

        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
        }
    }

    @Test
    public void subtitlesAreSearchedAndDownloadedOffTheMainThread() {
        // The player is built before the selector is installed, so only the connections made by
        // the search and the download are recorded.
        Vachaspati_PlayerActivity_prabhu activity = Robolectric.buildActivity(Vachaspati_PlayerActivity_prabhu.class, play(VIDEO)).setup().get();
        SubtitleThreads connections = new SubtitleThreads();
        ProxySelector direct = ProxySelector.getDefault();
        ProxySelector.setDefault(connections);
        try {
            activity.findViewById(R.id.more_button).performClick();
            Dialog search = ShadowDialog.getLatestDialog();
            RecyclerView list = MovieTests.awaitRows(search.findViewById(R.id.recyclerView), 2);
            row(list, 0).itemView.findViewById(R.id.rb_select).performClick();
            search.findViewById(R.id.btn_download).performClick();
            MovieTests.await("the caption track", () -> captions(activity.player));
        } finally {
            // The earlier default is put back even if the wait fails.
            ProxySelector.setDefault(direct);
        }
        // At least one recorded thread shows the subtitle site was really reached through this
        // selector, so the check below is not empty.
        assertFalse(connections.threads.isEmpty());
        // None of those connections ran on the main looper's thread.
        assertFalse(connections.threads.contains(Looper.getMainLooper().getThread()));
    }

    @Test
    public void rtmpPostOpensTheRtmpPlayer() {
        String stream = "rtmp://media.example/live/night_watch";
        Intent intent = play(stream);
        // An rtmp address sends the poster tap to the RTMP player.
        assertEquals(Vachaspati_ActivityRtmpPlayer_prabhu.class.getName(), intent.getComponent().getClassName());
        Vachaspati_ActivityRtmpPlayer_prabhu activity = Robolectric.buildActivity(Vachaspati_ActivityRtmpPlayer_prabhu.class, intent).setup().get();
        assertEquals(stream, activity.player.getCurrentMediaItem().playbackProperties.uri.toString());
        activity.onBackPressed();
        // Back finishes the activity instead of only pausing playback.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rtmpPlayerPausesInTheBackgroundAndIsReleasedWithItsScreen() {
        ActivityController<Vachaspati_ActivityRtmpPlayer_prabhu> screen = Robolectric.buildActivity(Vachaspati_ActivityRtmpPlayer_prabhu.class,
                play("rtmp://media.example/live/night_watch")).setup();
        SimpleExoPlayer player = screen.get().player;
        // A one-element array, because the anonymous listener can only change a local through a
        // final reference.
        boolean[] released = new boolean[1];
        player.addAnalyticsListener(new AnalyticsListener() {
            @Override
            public void onPlayerReleased(EventTime eventTime) {
                released[0] = true;
            }
        });
        screen.pause();
        // Pausing the screen stops playback, and resuming starts it again.
        assertFalse(player.getPlayWhenReady());
        screen.resume();
        assertTrue(player.getPlayWhenReady());
        screen.pause().stop().destroy();
        // Destroying the screen releases the player, which the analytics listener reports.
        MovieTests.await("the player's release", () -> released[0]);
    }
}
