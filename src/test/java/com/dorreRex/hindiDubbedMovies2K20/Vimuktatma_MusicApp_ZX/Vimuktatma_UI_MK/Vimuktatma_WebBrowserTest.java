/*
 * Robolectric tests drive the browser activity, the player activity and the downloaded-files
 * activity against pages and media under SITE. Every test starts from setUp, which grants storage
 * permissions and pins score_status. browser() builds a fully set-up browser and drains the main
 * looper before the test acts. Asynchronous work is awaited with waitFor, which runs queued
 * main-thread tasks in a loop until a condition holds or ten seconds pass. downloadDir opens the
 * player through the browser fragment only to read the download folder from the started intent,
 * and the download tests then build the player and list activities around that folder.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vimuktatma_UI_MK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.jsoup.Jsoup;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.media.core.common.ads.AdConfig;
import app.support.base.data.store.prefs.PrefsHelper;
import stubsites.StubServers;

/** The web MP3 browser: the browser screen, the player's download and the downloaded files. */
@RunWith(RobolectricTestRunner.class)
public class Vimuktatma_WebBrowserTest {

    /**
     * Base address of the test site; the tests add query strings such as ?v=2 and paths under
     * media/ to it.
     */
    static final String SITE = "http://mp3web.example/";

    /**
     * Fetched again in setUp for each test, and permission grants and denials go through its
     * shadow.
     */
    Application app;

    @BeforeClass
    public static void servers() {
        // Started once for the whole class, before any activity is built, because the tests fetch
        // pages and files under SITE.
        StubServers.start();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granting both storage permissions up front lets the browser build its pager at once;
        // pagerWaitsForStoragePermission denies them again for its own check.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Keeps the random launch rating prompt away, so the dialogs seen are the ones asked for.
        PrefsHelper.getPreferences().edit().putInt("score_status", 1).commit();
    }

    /**
     * Polls done until it returns true, and fails the test if that takes longer than ten seconds.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The deadline is 10000 ms from now; each pass sleeps at least 20 ms, so there are at most
        // about 500 polls.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Runs the callbacks queued on the main looper on every pass, so that results posted
            // back to the UI can make done true.
            shadowOf(Looper.getMainLooper()).idle();
            // The sleep gives background threads time to run between passes.
            Thread.sleep(20);
        }
    }

    Vimuktatma_BrowserActivity_MK browser() {
        // setup() takes the activity through create, start and resume, and the idle after it runs
        // anything those steps posted.
        Vimuktatma_BrowserActivity_MK activity = Robolectric.buildActivity(Vimuktatma_BrowserActivity_MK.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    Intent nextStarted(android.app.Activity activity) throws InterruptedException {
        // A one-element array lets the lambda keep the intent it finds, since a lambda can only
        // capture effectively final locals.
        Intent[] next = new Intent[1];
        // getNextStartedActivity consumes the intent it returns, so polling is needed when the
        // start happens only after posted work.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Learns the download folder the way the app reports it, from the dir extra of the player
     * intent.
     */
    File downloadDir() throws InterruptedException {
        Vimuktatma_BrowserActivity_MK activity = browser();
        // Only the dir extra of the resulting intent is used here; the url and title do not
        // matter.
        activity.browserFragment.openPlayer(SITE + "media/river-song.mp3", "River Song");
        return new File(nextStarted(activity).getStringExtra("dir"));
    }

    @Test
    public void goLoadsTypedAddressOrHomePage_sitesDialogLoadsChosenSite() {
        Vimuktatma_BrowserActivity_MK activity = browser();
        WebView webView = activity.browserFragment.webView;
        activity.urlInput.setText(SITE + "?v=2");
        // Go loads the typed text exactly as it stands.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.go));
        assertEquals(SITE + "?v=2", shadowOf(webView).getLastLoadedUrl());

        // With an empty address, Go falls back to AdConfig.homeUrl and also writes that address
        // back into the field.
        activity.urlInput.setText("");
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.go));
        assertEquals(AdConfig.homeUrl, shadowOf(webView).getLastLoadedUrl());
        assertEquals(AdConfig.homeUrl, activity.urlInput.getText().toString());

        // The sites dialog lists five entries; picking item 3 loads siteUrls[3] and puts it in the
        // address field.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.sites));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(5, dialog.getListView().getAdapter().getCount());
        shadowOf(dialog).clickOnItem(3);
        assertEquals(activity.siteUrls[3], shadowOf(webView).getLastLoadedUrl());
        assertEquals(activity.siteUrls[3], activity.urlInput.getText().toString());
    }

    @Test
    public void backGoesBackAPageWhileThereIsHistory_thenLeaves() {
        Vimuktatma_BrowserActivity_MK activity = browser();
        WebView webView = activity.browserFragment.webView;
        // The start page, then a page its link leads to, each kept in the WebView's history.
        for (String page : new String[] {SITE, SITE + "?v=2"}) {
            webView.loadUrl(page);
            shadowOf(webView).pushEntryToHistory(page);
        }
        // With two history entries, the first back press returns to SITE and keeps the activity
        // open; the second, with no history left, finishes it.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(SITE, webView.getUrl());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pagerWaitsForStoragePermission_denialClosesTheScreen() {
        // Denied before the build, so the browser starts without a pager adapter.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Vimuktatma_BrowserActivity_MK granted = browser();
        assertNull(granted.viewPager.getAdapter());
        // The activity answers request code 1024; a grant sets up the pager with a single Browser
        // tab.
        granted.onRequestPermissionsResult(1024, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertEquals(1, granted.tabLayout.getTabCount());
        assertEquals("Browser", granted.tabLayout.getTabAt(0).getText().toString());

        // A second browser, still without permission, finishes when the same request comes back
        // denied.
        Vimuktatma_BrowserActivity_MK denied = browser();
        denied.onRequestPermissionsResult(1024, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_DENIED});
        assertTrue(denied.isFinishing());
    }

    @Test
    public void mediaLinkOpensPlayerWithPageTitle_otherLinksLoad_untitledPageGivesFileName() throws Exception {
        Vimuktatma_BrowserActivity_MK activity = browser();
        WebView webView = activity.browserFragment.webView;
        // The test calls the client the activity installed directly, instead of waiting for real
        // page loads.
        WebViewClient client = shadowOf(webView).getWebViewClient();
        String page = SITE + "?v=2";
        webView.loadUrl(page);
        // onPageStarted copies the page address into the address field.
        client.onPageStarted(webView, page, null);
        assertEquals(page, activity.urlInput.getText().toString());

        // The link the page holds, as the WebView would meet it when it is tapped.
        String link = Jsoup.connect(page).get().select("a[href$=.mp3]").first().absUrl("href");
        // An ordinary page link returns false, so the WebView loads it itself.
        assertFalse(client.shouldOverrideUrlLoading(webView, SITE + "?v=1"));
        // A link ending in .mp3 is taken over (true) and opens the player instead of loading.
        assertTrue(client.shouldOverrideUrlLoading(webView, link));
        Intent intent = nextStarted(activity);
        assertEquals(Vimuktatma_VideoPlayActivity_MK.class.getName(), intent.getComponent().getClassName());
        assertEquals(link, intent.getStringExtra("url"));
        // The title comes from the page that holds the link, here the page at ?v=2.
        assertEquals("Evening Tabla", intent.getStringExtra("title"));
        assertTrue(intent.getStringExtra("dir").endsWith("MP3 Downloader"));

        // For the untitled page at ?v=99 the title falls back to the file name without .mp3:
        // river-song.mp3 gives river-song.
        webView.loadUrl(SITE + "?v=99");
        assertTrue(client.shouldOverrideUrlLoading(webView, SITE + "media/river-song.mp3"));
        assertEquals("river-song", nextStarted(activity).getStringExtra("title"));
    }

    @Test
    public void playerDownloadSavesFileWithProgress_downloadedListShowsIt() throws Exception {
        File dir = downloadDir();
        // The list is built before the download, so the test sees it pick up the new file without
        // being rebuilt.
        Vimuktatma_DownloadedFragment_MK list = (Vimuktatma_DownloadedFragment_MK) Robolectric.buildActivity(Vimuktatma_DownloadedActivity_MK.class).setup().get()
                .getSupportFragmentManager().findFragmentById(R.id.fragment_downloaded_web);
        Intent intent = new Intent(app, Vimuktatma_VideoPlayActivity_MK.class).putExtra("url", SITE + "media/river-song.mp3")
                .putExtra("title", "River Song").putExtra("dir", dir.getPath());
        Vimuktatma_VideoPlayActivity_MK player = Robolectric.buildActivity(Vimuktatma_VideoPlayActivity_MK.class, intent).setup().get();
        // The player plays the url extra as given.
        assertEquals(SITE + "media/river-song.mp3", player.player.jzDataSource.getCurrentUrl());

        player.findViewById(R.id.btn_download_web).performClick();
        // The click shows a ProgressDialog at once, so the latest dialog is taken right after the
        // click.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The file is saved under the title plus .mp3 in the folder given as dir.
        File saved = new File(dir, "River Song.mp3");
        // The download counts as finished when its dialog closes; by then progress must be 100 and
        // the size must match the served file in stubs/data/web/media.
        waitFor(() -> !progress.isShowing());
        assertEquals(100, progress.getProgress());
        assertEquals(new File("stubs/data/web/media/river-song.mp3").length(), saved.length());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saved to"));
        // waitFor keeps idling until the list shows the file, titled without .mp3 and pointing at
        // the saved path.
        waitFor(() -> list.listView.getAdapter().getCount() == 1);
        assertEquals("River Song", list.musicList.get(0).getTitle());
        assertEquals(saved.getPath(), list.musicList.get(0).getPath());
    }

    @Test
    public void downloadOfMissingFileFails() throws Exception {
        File dir = downloadDir();
        // lost-track.mp3 is a track the site does not have, so this download has to fail.
        Intent intent = new Intent(app, Vimuktatma_VideoPlayActivity_MK.class).putExtra("url", SITE + "media/lost-track.mp3")
                .putExtra("title", "Lost Track").putExtra("dir", dir.getPath());
        Vimuktatma_VideoPlayActivity_MK player = Robolectric.buildActivity(Vimuktatma_VideoPlayActivity_MK.class, intent).setup().get();
        player.findViewById(R.id.btn_download_web).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
        // A failed download leaves no file under the title's name.
        assertFalse(new File(dir, "Lost Track.mp3").exists());
    }

    @Test
    public void downloadedFileOpensInPlayer_withNoSecondDownload() throws Exception {
        File dir = downloadDir();
        // The folder is made by hand because nothing has been downloaded into it in this test.
        dir.mkdirs();
        File file = new File(dir, "Old Song.mp3");
        // Three bytes are enough, because only the file's name and path are checked.
        java.nio.file.Files.write(file.toPath(), new byte[] {1, 2, 3});
        Vimuktatma_DownloadedActivity_MK downloaded = Robolectric.buildActivity(Vimuktatma_DownloadedActivity_MK.class).setup().get();
        ListView listView = downloaded.findViewById(R.id.lv_download_web);
        waitFor(() -> listView.getAdapter().getCount() > 0);
        // Tapping an entry starts the player with the file path as url and the name without .mp3
        // as title.
        shadowOf(listView).performItemClick(0);
        Intent intent = shadowOf(downloaded).getNextStartedActivity();
        assertEquals(file.getPath(), intent.getStringExtra("url"));
        assertEquals("Old Song", intent.getStringExtra("title"));

        Vimuktatma_VideoPlayActivity_MK player = Robolectric.buildActivity(Vimuktatma_VideoPlayActivity_MK.class, intent).setup().get();
        assertEquals(file.getPath(), player.player.jzDataSource.getCurrentUrl());
        // For a file that is already in the folder, the download button only shows a toast and
        // starts no new download.
        player.findViewById(R.id.btn_download_web).performClick();
        assertEquals("This file is downloaded already", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawer_folderDialog_rating_downloadedFiles_exit() throws Exception {
        // Reset to 0 so that the rate action can be seen to set it back to 1.
        PrefsHelper.getPreferences().edit().putInt("score_status", 0).commit();
        Vimuktatma_BrowserActivity_MK activity = browser();
        NavigationView nav = activity.findViewById(R.id.nav_view_web);

        // The folder entry shows the download folder as ../MP3 Downloader.
        nav.getMenu().performIdentifierAction(R.id.dir_web, 0);
        ShadowAlertDialog folder = shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("../MP3 Downloader", folder.getMessage().toString());

        nav.getMenu().performIdentifierAction(R.id.score_web, 0);
        AlertDialog rate = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Agreeing to rate opens the store page for this package and sets score_status to 1.
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The button's click handler runs through the main looper, so it is idled before the
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getData().toString());
        assertEquals(1, PrefsHelper.getPreferences().getInt("score_status", 0));

        // Downloaded files starts the list activity and leaves the browser open; exit then
        // finishes the browser.
        nav.getMenu().performIdentifierAction(R.id.downloaded_files, 0);
        assertEquals(Vimuktatma_DownloadedActivity_MK.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(activity.isFinishing());
        nav.getMenu().performIdentifierAction(R.id.exit_web, 0);
        assertTrue(activity.isFinishing());
    }
}
