/*
 * Drives the MP3 Lite main and downloaded screens under Robolectric: each test builds an activity,
 * triggers what a user would do (search, scroll, item click, menu item, permission answer), then
 * pumps the main looper until the screen shows the result. waitFor is the shared polling step, and
 * search and scrollToEnd build on it so a test can start from a filled first page. Static state is
 * read across steps and tests: TubeListState.pageToken, the folder from StoragePaths and the media
 * info set on ShadowMediaPlayer. The order of calls inside each test therefore matters.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_Ui_DF;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_Bean_DF.Mp3Bean;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_View_DF.Devabhridguru_AutoLoadListView_DF;
import com.squareup.picasso.PicassoProvider;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import app.music.core.mp3.lite.state.TubeListState;
import app.music.core.mp3.lite.ui.DownloadedItemClickListener;
import app.music.core.mp3.lite.util.StoragePaths;
import stubsites.StubServers;

/** The MP3 Lite screens against the stand-in song sources. */
@RunWith(RobolectricTestRunner.class)
public class LiteTest {

    @BeforeClass
    public static void servers() throws Exception {
        StubServers.start();
    }

    @Before
    public void setUp() {
        // The image loader takes its context from its content provider, which Robolectric starts
        // only on demand.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // Both storage permissions are granted before any activity starts; the refusal path is
        // reached only by calling onRequestPermissionsResult directly in
        // refusingStorageClosesTheScreen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Every song lasts three seconds and is ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    /**
     * Polls at most 200 times, idling the main looper and then sleeping 50 ms of real time, so
     * about 10 s in all; the sleeps give work outside the main looper time to post its result. A
     * last idle and check run after the loop, so a condition met during the final sleep still
     * passes; otherwise the assertion fails with "timed out".
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Submits the query through the keyboard search action rather than the search icon, and
     * returns only once the adapter holds at least one row, so callers can read titles at once.
     */
    private static Devabhridguru_MainActivity_DF search(String query) throws InterruptedException {
        Devabhridguru_MainActivity_DF activity = Robolectric.buildActivity(Devabhridguru_MainActivity_DF.class).setup().get();
        activity.searchField.setText(query);
        activity.searchField.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> activity.adapter.getCount() > 0);
        return activity;
    }

    private static String title(Devabhridguru_MainActivity_DF activity, int position) {
        // Assumes every adapter item is an Mp3Bean; any other item type throws ClassCastException
        // here.
        return ((Mp3Bean) activity.adapter.getItem(position)).title;
    }

    /** Scrolls the song list to its last row and waits for the loading footer to go. */
    private static void scrollToEnd(Devabhridguru_MainActivity_DF activity) throws InterruptedException {
        // Selecting the last row (count - 1) brings the list to its end; the 100 ms idle lets the
        // scroll callback run and start loading. If loading never turned on, the waitFor below
        // passes at once.
        activity.songList.setSelection(activity.songList.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        waitFor(() -> !activity.songList.loading);
    }

    @Test
    public void searchesEachSourceAndLeavesAnEmptyQueryAlone() throws Exception {
        Devabhridguru_MainActivity_DF activity = Robolectric.buildActivity(Devabhridguru_MainActivity_DF.class).setup().get();
        // With the field still empty, the click must start nothing: the progress bar stays GONE
        // and query stays null.
        activity.searchIcon.performClick();
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(null, activity.query);

        activity.searchField.setText(" love ");
        activity.searchIcon.performClick();
        // Checked before any looper idle, so the bar must be shown synchronously by the click
        // itself.
        assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
        waitFor(() -> activity.adapter.getCount() > 0);
        // Source one: the first ten of the twelve songs found.
        assertEquals(10, activity.adapter.getCount());
        assertEquals("Love Song 1", title(activity, 0));
        assertEquals(View.GONE, activity.progressBar.getVisibility());

        // Choosing the second source reloads the list; after its first page of 10, the page token
        // is expected to read "10".
        activity.findViewById(R.id.rb_two).performClick();
        assertEquals(2, activity.sourceType);
        waitFor(() -> activity.adapter.getCount() > 0);
        assertEquals(10, activity.adapter.getCount());
        assertEquals("Love Mix 1", title(activity, 0));
        assertEquals("10", TubeListState.pageToken);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        Devabhridguru_MainActivity_DF activity = search("love");
        // The first scroll from 10 rows adds the remaining 2 of source one's 12 songs.
        scrollToEnd(activity);
        assertEquals(12, activity.adapter.getCount());
        assertEquals("Love Song 12", title(activity, 11));

        activity.findViewById(R.id.rb_two).performClick();
        waitFor(() -> activity.adapter.getCount() == 10);
        // Source two pages as 10 + 10 + 3 = 23, so the second scroll reaches the end.
        scrollToEnd(activity);
        assertEquals(20, activity.adapter.getCount());
        scrollToEnd(activity);
        // The third page is the last: the list stops asking for more.
        assertEquals(23, activity.adapter.getCount());
        assertEquals("Love Mix 23", title(activity, 22));
        assertFalse(activity.songList.enabled);
    }

    @Test
    public void aListWithNoLoaderDropsItsFooterAtTheEnd() {
        Devabhridguru_AutoLoadListView_DF list = new Devabhridguru_AutoLoadListView_DF(RuntimeEnvironment.getApplication());
        // onScroll is called directly with first visible 8, visible count 11 and total 20; with no
        // loader set, the list must stay not loading and hold no footer view.
        list.onScroll(list, 8, 11, 20);
        assertFalse(list.loading);
        assertEquals(0, list.getFooterViewsCount());
    }

    @Test
    public void aSongPlaysWithTheSeekBarFollowingItToTheEnd() throws Exception {
        Devabhridguru_MainActivity_DF activity = search("love");
        // Position 1 is the second row, which is why the current song is "Love Song 2".
        activity.songList.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Love Song 2", activity.currentSong.title);
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals(View.VISIBLE, activity.seekLayout.getVisibility());
        // The maximum of 3000 matches the 3000 ms duration set in setUp.
        assertEquals(3000, activity.seekBar.getMax());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // After 1000 ms of looper time, requiring at least 900 leaves 100 ms for the gap between
        // seek bar updates.
        assertTrue(activity.seekBar.getProgress() >= 900);

        // 1000 + 2500 = 3500 ms passes the 3000 ms end, so playback completes and the seek layout
        // hides.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertFalse(activity.mediaPlayer.isPlaying());
        assertEquals(View.GONE, activity.seekLayout.getVisibility());
    }

    @Test
    public void aSongDownloadsIntoTheFolderAndTheDownloadedListShowsIt() throws Exception {
        Devabhridguru_MainActivity_DF activity = search("love");
        shadowOf(activity).clickMenuItem(R.id.action_downloaded);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Devabhridguru_DownloadedActivity_DF.class.getName(), next.getComponent().getClassName());
        Devabhridguru_DownloadedActivity_DF downloaded = Robolectric.buildActivity(Devabhridguru_DownloadedActivity_DF.class, next).setup().get();
        ListView list = downloaded.findViewById(R.id.lv_download);
        shadowOf(Looper.getMainLooper()).idle();
        // The downloaded list must be empty here, so the download folder is expected to hold no
        // songs when this test starts.
        assertEquals(0, list.getAdapter().getCount());

        // getView with a null convertView builds a fresh row, whose download button is clicked;
        // the file is expected under the title plus ".mp3".
        activity.adapter.getView(0, null, activity.songList).findViewById(R.id.btn_download).performClick();
        File file = new File(StoragePaths.downloadFolder(), "Love Song 1.mp3");
        // The downloaded screen is left open and is expected to show the new file without being
        // rebuilt.
        waitFor(() -> list.getAdapter().getCount() == 1);
        // The saved file must match the source file byte for byte in length.
        assertEquals(Files.size(Paths.get("stubs/data/lite/songs/lite-a.mp3")), file.length());
        assertEquals("Downloaded: Love Song 1.mp3", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDownloadedSongPlays() throws Exception {
        File folder = StoragePaths.downloadFolder();
        // mkdirs because the folder may not exist yet; Files.copy throws if the target file is
        // already there.
        folder.mkdirs();
        Files.copy(Paths.get("stubs/data/lite/songs/lite-b.mp3"), new File(folder, "Love Mix 1.mp3").toPath());
        Devabhridguru_DownloadedActivity_DF downloaded = Robolectric.buildActivity(Devabhridguru_DownloadedActivity_DF.class).setup().get();
        ListView list = downloaded.findViewById(R.id.lv_download);
        waitFor(() -> list.getAdapter().getCount() == 1);

        list.performItemClick(null, 0, 0);
        // The click listener is cast to DownloadedItemClickListener only to reach its mediaPlayer.
        assertTrue(((DownloadedItemClickListener) list.getOnItemClickListener()).mediaPlayer.isPlaying());
        assertEquals("Playing: Love Mix 1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuShowsTheFolderAndOffersARating() {
        Devabhridguru_MainActivity_DF activity = Robolectric.buildActivity(Devabhridguru_MainActivity_DF.class).setup().get();
        shadowOf(activity).clickMenuItem(R.id.action_dir);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("../MP3 Lite", shadowOf(dialog).getMessage().toString());

        shadowOf(activity).clickMenuItem(R.id.action_score);
        dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The positive button starts the store intent; the idle lets it post before the started
        // activity is read.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), rate.getDataString());
    }

    @Test
    public void refusingStorageClosesTheScreen() {
        Devabhridguru_MainActivity_DF activity = Robolectric.buildActivity(Devabhridguru_MainActivity_DF.class).setup().get();
        // Request code 1024 with result -1, which is PackageManager.PERMISSION_DENIED, must finish
        // the screen.
        activity.onRequestPermissionsResult(1024, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {-1});
        assertTrue(activity.isFinishing());
    }
}
