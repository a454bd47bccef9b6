/*
 * Exercises the MV music app's splash, main, result and player screens under Robolectric. setUp
 * resets what tests share: it starts StubServers, grants storage, fixes every song at 60 s and
 * zeroes AppConfig.rewardCounter. Tests then write SharedPreferences flags to choose which dialogs
 * and gates appear, build activities, press buttons found by their text, and read back started
 * intents, dialogs, toasts and DownloadManager requests. The private helpers at the end hold the
 * polling (waitFor, waitForStart, waitForRows) and the dialog and view lookups that every test
 * uses.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vasudevaya_MvMusicApp_WE;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.google.android.material.navigation.NavigationView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import lib.music.app.data.config.AppConfig;
import lib.music.app.ui.helpers.DownloadCompleteReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import stubsites.StubServers;

/** The MV music app: splash, main screen, search, player and download, against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class MvMusicAppTest {

    /**
     * Common prefix of the media addresses passed to the player and expected in download requests.
     */
    private static final String MEDIA = "https://media.mvmusic.example";

    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Unlike LiteTest, StubServers.start() is called before every test here rather than once
        // per class.
        StubServers.start();
        app = RuntimeEnvironment.getApplication();
        // The user has already allowed storage.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Every song the player opens lasts a minute and is ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Set to 0 before each test; downloadResolvesRedirectAfterGates checks it is 0 again after
        // the second download.
        AppConfig.rewardCounter = 0;
    }

    /** Job 1: the splash stores the config, then the main screen lists "Free" with the cloud songs it enabled. */
    @Test
    public void splashStoresConfigAndOpensMainScreen() throws Exception {
        Activity splash = Robolectric.buildActivity(Vasudevaya_SplashActivity_WE.class).setup().get();
        // The splash starts the main screen only after loading its config, so the start is polled
        // for, not read at once.
        Intent next = waitForStart();
        assertEquals(Vasudevaya_MainActivity_WE.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Either of two ids is accepted, so the test does not depend on which one the splash
        // stores.
        assertTrue(Arrays.asList("mvcloud-7f3a", "mvcloud-91bc").contains(prefs.getString("thirdy_cloudid", "")));
        assertTrue(prefs.getBoolean("fmd_rate_dialog", false));
        assertTrue(prefs.getBoolean("thirdy_download_rate", false));
        // The default is true, so this passes only if the splash stored the key as false.
        assertFalse(prefs.getBoolean("thirdy_search_rate", true));
        assertEquals("Try our radio app", prefs.getString("thirdy_promoTitle", ""));
        assertTrue(prefs.getBoolean("thirdy_enableAdmob", false));

        Vasudevaya_MainActivity_WE main = Robolectric.buildActivity(Vasudevaya_MainActivity_WE.class, next).setup().get();
        assertEquals(Arrays.asList("Free Spirit", "Morning Rain", "Cloud Walker"), waitForRows(main.resultList));
    }

    @Test
    public void splashWithNoCloudIdsStoresTheRestAndOpensMainScreen() throws Exception {
        // The address is saved and restored in finally so the changed config address cannot reach
        // later tests even when an assertion fails.
        String configUrl = AppConfig.configUrl;
        AppConfig.configUrl = configUrl + "?cloudid=";
        try {
            Robolectric.buildActivity(Vasudevaya_SplashActivity_WE.class).setup();
            assertEquals(Vasudevaya_MainActivity_WE.class.getName(), waitForStart().getComponent().getClassName());
            // A default of null means this passes only if the splash wrote the key at all.
            assertEquals("", prefs.getString("thirdy_cloudid", null));
            assertEquals("Try our radio app", prefs.getString("thirdy_promoTitle", ""));
        } finally {
            AppConfig.configUrl = configUrl;
        }
    }

    @Test
    public void splashWithoutNetworkWarnsAndCloses() {
        // A null active network makes the app see no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity splash = Robolectric.buildActivity(Vasudevaya_SplashActivity_WE.class).setup().get();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You are not connected to Internet"));
        // The warning appears at once, but the splash finishes only after 5 s of looper time and
        // never starts the main screen.
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Job 2: without cloud the "Free" list holds the free songs; a promotion opens its address. */
    @Test
    public void mainScreenListsFreeSongsAndShowsPromotion() throws Exception {
        prefs.edit().putBoolean("thirdy_hasPromotion", true).putBoolean("fmd_rate_dialog", true)
                .putString("thirdy_promoURL", "https://promo.mvmusic.example/")
                .putString("thirdy_promoMessage", "Live radio").commit();
        Vasudevaya_MainActivity_WE main = Robolectric.buildActivity(Vasudevaya_MainActivity_WE.class).setup().get();
        // Without a cloud id only the two free songs are listed, not "Cloud Walker" from the first
        // test.
        assertEquals(Arrays.asList("Free Spirit", "Morning Rain"), waitForRows(main.resultList));
        AlertDialog promo = latestDialog();
        assertEquals("Live radio", message(promo));
        press(promo, AlertDialog.BUTTON_POSITIVE);
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("https://promo.mvmusic.example/", open.getDataString());
    }

    @Test
    public void rateDialogEverySecondLaunchUntilRated() {
        // Launches alternate: the first shows no dialog and the second shows the rate dialog.
        // After the positive answer stores rated_already as 1, two more launches show nothing.
        prefs.edit().putBoolean("fmd_rate_dialog", true).commit();
        Robolectric.buildActivity(Vasudevaya_MainActivity_WE.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
        Robolectric.buildActivity(Vasudevaya_MainActivity_WE.class).setup();
        AlertDialog rate = latestDialog();
        assertTrue(message(rate).startsWith("Love this app?"));
        press(rate, AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, prefs.getInt("rated_already", 0));
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().startsWith("market://details?id="));
        // Clears the remembered dialog so the null check below sees only dialogs shown after the
        // rating.
        ShadowDialog.reset();
        Robolectric.buildActivity(Vasudevaya_MainActivity_WE.class).setup();
        Robolectric.buildActivity(Vasudevaya_MainActivity_WE.class).setup();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void drawerAndExitConfirmation() {
        // counter is preset to 0 so the launch count starts from a known value.
        prefs.edit().putBoolean("fmd_rate_dialog", true).putInt("counter", 0).commit();
        Vasudevaya_MainActivity_WE main = Robolectric.buildActivity(Vasudevaya_MainActivity_WE.class).setup().get();
        NavigationView nav = main.findViewById(R.id.nav_view);
        // Each drawer item starts its activity at once, so getNextStartedActivity reads them in
        // order.
        nav.getMenu().performIdentifierAction(R.id.downloads, 0);
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(app).getNextStartedActivity().getAction());
        nav.getMenu().performIdentifierAction(R.id.rate, 0);
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().startsWith("market://"));

        main.onBackPressed();
        AlertDialog exit = latestDialog();
        assertEquals("Do you want to Exit?", message(exit));
        // The negative answer keeps the screen open; a second back press and the positive answer
        // then finish it.
        press(exit, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        press(latestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());

        // "Exit" in the drawer first asks for a rating; "Later" goes on with the exit.
        Vasudevaya_MainActivity_WE other = Robolectric.buildActivity(Vasudevaya_MainActivity_WE.class).setup().get();
        ((NavigationView) other.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.exit, 0);
        // Exit from the drawer shows the rate dialog even after the rating stored earlier in this
        // test.
        AlertDialog rate = latestDialog();
        assertTrue(message(rate).startsWith("Love this app?"));
        press(rate, AlertDialog.BUTTON_NEGATIVE);
        assertTrue(other.isFinishing());
    }

    /** Job 3: a search opens the result screen titled with the query; the rate gate holds it back when set. */
    @Test
    public void searchOpensResultsAfterTheRateGate() throws Exception {
        // With the search gate on, the first Search shows the rate dialog and starts nothing.
        prefs.edit().putBoolean("thirdy_search_rate", true).commit();
        Vasudevaya_MainActivity_WE main = Robolectric.buildActivity(Vasudevaya_MainActivity_WE.class).setup().get();
        EditText query = main.findViewById(R.id.text_query);
        query.setText("rain");
        clickText(main, "Search");
        assertNull(shadowOf(app).getNextStartedActivity());
        AlertDialog rate = latestDialog();
        assertTrue(message(rate).startsWith("Before you search for music"));
        press(rate, AlertDialog.BUTTON_POSITIVE);
        // Consumes the store intent from the rating so the next read returns the results intent.
        shadowOf(app).getNextStartedActivity();

        query.setText("rain");
        clickText(main, "Search");
        // The field is cleared once the search is sent, and the query travels as the "query"
        // extra.
        assertEquals("", query.getText().toString());
        Intent results = shadowOf(app).getNextStartedActivity();
        assertEquals("rain", results.getStringExtra("query"));
        Vasudevaya_ResultActivity_WE result = Robolectric.buildActivity(Vasudevaya_ResultActivity_WE.class, results).setup().get();
        assertEquals("Search: rain", result.getTitle().toString());
        assertEquals(Arrays.asList("Morning Rain"), waitForRows(result.resultList));
    }

    /** Job 4: a result opens the player, which plays, pauses, seeks 5 s either way and follows the song. */
    @Test
    public void resultOpensPlayerThatPlaysPausesAndSeeks() throws Exception {
        Vasudevaya_ResultActivity_WE result = Robolectric.buildActivity(Vasudevaya_ResultActivity_WE.class,
                new Intent(app, Vasudevaya_ResultActivity_WE.class).putExtra("query", "city")).setup().get();
        ListView list = result.resultList;
        assertEquals(Arrays.asList("City Lights"), waitForRows(list));
        // A real row view from getView is passed so the click listener sees the same view a user
        // would touch.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent open = shadowOf(app).getNextStartedActivity();
        // The player receives the redirecting /dl/ address and the image address, not a resolved
        // song file.
        assertEquals(MEDIA + "/dl/city-lights", open.getStringExtra("url"));
        assertEquals(MEDIA + "/images/city-lights.png", open.getStringExtra("image"));

        Vasudevaya_PlayerActivity_WE player = Robolectric.buildActivity(Vasudevaya_PlayerActivity_WE.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("City Lights", ((TextView) player.findViewById(R.id.now_playing_text)).getText().toString());
        // 60000 ms shown as hours, minutes and seconds gives "00:01:00".
        assertEquals("00:01:00", ((TextView) player.findViewById(R.id.text_duration)).getText().toString());
        assertTrue(player.mediaPlayer.isPlaying());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        SeekBar bar = player.findViewById(R.id.seek_bar);
        assertEquals(60000, bar.getMax());
        // After 10 s of looper time, at least 9900 allows 100 ms between updates; the position
        // text may read 9 or 10 s for the same reason.
        assertTrue(bar.getProgress() >= 9900);
        String position = ((TextView) player.findViewById(R.id.text_position)).getText().toString();
        assertTrue(position, position.equals("00:00:09") || position.equals("00:00:10"));

        clickText(player, "Pause");
        assertFalse(player.mediaPlayer.isPlaying());
        // Seeks run while paused, with at about 10000: +5 gives at+5000, two -5 give at-5000, two
        // more would give about -5000 and are held at 0, and 13 × +5 = 65000 is held at the 60000
        // duration.
        int at = player.mediaPlayer.getCurrentPosition();
        clickText(player, "+5 s");
        assertEquals(at + 5000, player.mediaPlayer.getCurrentPosition());
        clickText(player, "-5 s");
        clickText(player, "-5 s");
        assertEquals(at - 5000, player.mediaPlayer.getCurrentPosition());
        clickText(player, "-5 s");
        clickText(player, "-5 s");
        assertEquals(0, player.mediaPlayer.getCurrentPosition());
        for (int i = 0; i < 13; i++) {
            clickText(player, "+5 s");
        }
        assertEquals(60000, player.mediaPlayer.getCurrentPosition());
        clickText(player, "-5 s");
        clickText(player, "Play");
        assertTrue(player.mediaPlayer.isPlaying());
    }

    @Test
    public void leavingThePlayerByTheUpButtonLetsThePlayerGo() {
        // The controller is kept so the lifecycle can be driven to destroy after the up button has
        // finished the activity.
        ActivityController<Vasudevaya_PlayerActivity_WE> controller = Robolectric.buildActivity(Vasudevaya_PlayerActivity_WE.class,
                new Intent(app, Vasudevaya_PlayerActivity_WE.class).putExtra("url", MEDIA + "/songs/city-lights.mp3").putExtra("title", "City Lights")).setup();
        Vasudevaya_PlayerActivity_WE player = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.mediaPlayer.isPlaying());
        shadowOf(player).clickMenuItem(android.R.id.home);
        assertTrue(player.isFinishing());
        controller.pause().stop().destroy();
        // Destroy must release the player to END and remove the pending seekBarUpdater callback.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player.mediaPlayer).getState());
        assertFalse(player.handler.hasCallbacks(player.seekBarUpdater));
    }

    /**
     * Job 5: the rate gate, then a download resolved through its redirect, then one behind a rewarded
     * video; each download's receiver answers its own completion only.
     */
    @Test
    public void downloadResolvesRedirectAfterGates() throws Exception {
        // With the download gate on, the first click shows the rate dialog and queues nothing
        // until it is answered.
        prefs.edit().putBoolean("thirdy_download_rate", true).commit();
        Vasudevaya_PlayerActivity_WE player = openPlayer(MEDIA + "/dl/free-spirit", "Free Spirit");
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        View button = player.findViewById(R.id.buttonDownload);
        button.performClick();
        AlertDialog rate = latestDialog();
        assertTrue(message(rate).startsWith("Before you download this music"));
        assertEquals(0, downloads.getRequestCount());
        press(rate, AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, prefs.getInt("rated_already", 0));

        button.performClick();
        assertEquals("Downloading..", ShadowToast.getTextOfLatestToast());
        waitFor(() -> downloads.getRequestCount() == 1);
        DownloadManager.Request first = downloads.getRequest(0);
        // The /dl/ address is resolved through its redirect to the /songs/ file before it is
        // queued, and the file name is the title plus ".mp3".
        assertEquals(MEDIA + "/songs/free-spirit.mp3", shadowOf(first).getUri().toString());
        assertEquals("Free Spirit.mp3", shadowOf(first).getTitle().toString());
        assertTrue(shadowOf(first).getDestination().getPath().endsWith("/Download/Free Spirit.mp3"));

        button.performClick();
        // The second download is queued without the reward counter rising and without a progress
        // dialog left showing.
        waitFor(() -> downloads.getRequestCount() == 2);
        assertEquals(0, AppConfig.rewardCounter);
        assertFalse(player.progressDialog.isShowing());

        Intent complete = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // Each download registers its own completion receiver, so two are counted. Id 99 matches
        // neither, id 0 is expected to be the first queued request, and only that receiver toasts
        // and unregisters, leaving 1.
        assertEquals(2, completionReceivers(complete));
        app.sendBroadcast(new Intent(complete).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 99L));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowToast.showedToast("Download Completed"));
        app.sendBroadcast(new Intent(complete).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowToast.showedToast("Download Completed"));
        assertEquals(1, completionReceivers(complete));
    }

    @Test
    public void addressWithoutRedirectIsQueuedAsItIs() throws Exception {
        // An address with no redirect is queued exactly as given.
        Vasudevaya_PlayerActivity_WE player = openPlayer(MEDIA + "/songs/morning-rain.mp3", "Morning Rain");
        player.findViewById(R.id.buttonDownload).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        waitFor(() -> downloads.getRequestCount() == 1);
        assertEquals(MEDIA + "/songs/morning-rain.mp3", shadowOf(downloads.getRequest(0)).getUri().toString());
    }

    private Vasudevaya_PlayerActivity_WE openPlayer(String url, String title) {
        Intent intent = new Intent(app, Vasudevaya_PlayerActivity_WE.class).putExtra("url", url).putExtra("title", title);
        return Robolectric.buildActivity(Vasudevaya_PlayerActivity_WE.class, intent).setup().get();
    }

    private long completionReceivers(Intent complete) {
        // Counts only DownloadCompleteReceiver instances among the receivers registered for the
        // intent.
        return shadowOf(app).getReceiversForIntent(complete).stream().filter(r -> r instanceof DownloadCompleteReceiver).count();
    }

    private Intent waitForStart() throws InterruptedException {
        // A one-slot array lets the lambda keep the intent, since getNextStartedActivity removes
        // it from the queue as it reads it.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return next[0];
    }

    private static List<String> waitForRows(ListView list) throws InterruptedException {
        // Waits only for an adapter to exist, then renders each row with a null convertView and
        // reads its text, assuming every row is a TextView.
        waitFor(() -> list.getAdapter() != null);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
        }
        return rows;
    }

    /**
     * Idles before each check, so a condition already true passes on the first pass; after 200
     * tries 50 ms apart, about 10 s, it fails with "timed out" and no last check.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }

    private static AlertDialog latestDialog() {
        // Fails when no dialog has been shown, and casts to the androidx AlertDialog that the
        // screens create.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return (AlertDialog) dialog;
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Searches the whole window for a view with exactly this text, clicks it and idles so the
     * click's posted work has run.
     */
    private static void clickText(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull(text, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search in child order that returns the first TextView whose text equals the
     * given string, or null when none does.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
