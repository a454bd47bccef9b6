/*
 * Drives the search screen under Robolectric against the app's song sources, then checks what the
 * user sees and what selected songs turn into. Each test builds a search activity from an intent.
 * It then polls through MusicPlayHost.waitFor until the fragment's searchTasks set is empty and
 * the application's shared results list has the expected size, because the searches run off the
 * main thread. Results, the playlist database and the action mode are read back from the
 * application object made in setUp, where the activity and fragment write them. The last two tests
 * call the site classes' URL building and result parsing directly, without any screen.
 */
package com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Fragments_PP.Hiranyagarbha_SearchView_PP;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Service_PP.Hiranyagarbha_SongDownloadService_PP;
import com.dorreRex.hindiDubbedMovies2K20.R;

import java.net.URI;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import app.playlist.db.AppEntry;
import app.playlist.db.PlaylistDatabase;
import app.playlist.db.SearchSource;
import app.scraper.BeeMp3sSite;
import app.scraper.FmaSite;
import app.scraper.Mp3DirectSource;
import app.scraper.Mp3SkullsSource;

/** Searching the eight song sources and acting on the songs found. */
@RunWith(RobolectricTestRunner.class)
public class MusicSearchTest {

    /**
     * Application object from a new MusicPlayHost, made again before every test; searches leave
     * their results, last term and action mode here.
     */
    private Hiranyagarbha_MainApplication_PP app;

    @Before
    public void setUp() {
        app = new MusicPlayHost().app;
    }

    /** Searches and waits for the given number of songs; -1 waits for the "nothing found" view. */
    private Hiranyagarbha_SearchActivity_PP search(Intent intent, int expected) throws InterruptedException {
        // setup() takes the activity through create, start and resume, which starts the search the
        // intent names.
        Hiranyagarbha_SearchActivity_PP activity = Robolectric.buildActivity(Hiranyagarbha_SearchActivity_PP.class, intent).setup().get();
        Hiranyagarbha_SearchView_PP view = activity.searchFragment;
        // A count alone is not enough, since the list could reach it while a source still runs and
        // would add more later, so every task must also be done. For the "nothing found" case a
        // count of 0 holds before any source answers, so the visible empty view is the sign that
        // the search ended.
        MusicPlayHost.waitFor(() -> expected < 0 ? view.emptyView.getVisibility() == View.VISIBLE
                : view.searchTasks.isEmpty() && app.getSearchResults().size() == expected);
        return activity;
    }

    /**
     * The term travels in the searchTerm extra, which the activity reads when it starts.
     */
    private Intent term(String term) {
        return new Intent(app, Hiranyagarbha_SearchActivity_PP.class).putExtra("searchTerm", term);
    }

    private static int songCount(PlaylistDatabase db, long playlist) {
        // Try-with-resources closes the cursor once it is counted, so repeated counts in one test
        // leave no cursors open.
        try (Cursor songs = db.getSongs(playlist)) {
            return songs.getCount();
        }
    }

    @Test
    public void everySourceIsSearchedAndMoreIsLoadedWhereThereIsMore() throws Exception {
        Hiranyagarbha_SearchActivity_PP activity = search(term("love"), 45);
        Hiranyagarbha_SearchView_PP view = activity.searchFragment;
        assertEquals("love", activity.getSupportActionBar().getTitle());
        Set<SearchSource> sources = new HashSet<>();
        for (AppEntry song : app.getSearchResults()) {
            sources.add(song.source);
        }
        // All eight sources gave at least one of the 45 songs.
        assertEquals(8, sources.size());
        // only the source with a second page offers more
        assertEquals(View.VISIBLE, view.loadMoreView.getVisibility());
        // That source's second page adds three songs, so 45 becomes 48. With no third page the
        // view is hidden again.
        view.loadMoreView.performClick();
        MusicPlayHost.waitFor(() -> view.searchTasks.isEmpty() && app.getSearchResults().size() == 48);
        assertEquals(View.GONE, view.loadMoreView.getVisibility());
        // every result links to a file its site serves
        for (AppEntry song : app.getSearchResults()) {
            // MP3DIRECT results are exempt, so their songUri need not be an http link.
            assertTrue(song.source + " " + song.songUri, song.songUri.startsWith("http") || song.source == SearchSource.MP3DIRECT);
        }
    }

    @Test
    public void resultsSortByTitleBitrateAndSize() throws Exception {
        Hiranyagarbha_SearchActivity_PP activity = search(term("love"), 45);
        List<AppEntry> songs = app.getSearchResults();
        Hiranyagarbha_SearchView_PP view = activity.searchFragment;
        // The menu item is clicked through the activity's shadow, which runs its options handling.
        // Order is checked on the same list object, so the sort works in place on the
        // application's results.
        shadowOf(activity).clickMenuItem(R.id.sort_title);
        for (int i = 1; i < songs.size(); i++) {
            // Each neighbouring pair must be in order under the fragment's own case-insensitive
            // comparison.
            assertTrue(view.compareIgnoreCase(songs.get(i - 1).title, songs.get(i).title) <= 0);
        }
        shadowOf(activity).clickMenuItem(R.id.sort_bitrate);
        // Highest bitrate first, and songs with no bitrate (null) last.
        assertEquals("320", songs.get(0).bitrate);
        assertEquals(null, songs.get(songs.size() - 1).bitrate);
        // 96 sorts under 128, not over it as text would
        int at96 = -1;
        int at128 = -1;
        // Each index ends as the last position holding that bitrate, or -1 if none is present.
        // With both present, 96's last position after 128's shows numeric order.
        for (int i = 0; i < songs.size(); i++) {
            at96 = "96".equals(songs.get(i).bitrate) ? i : at96;
            at128 = "128".equals(songs.get(i).bitrate) ? i : at128;
        }
        assertTrue(at96 > at128);
        shadowOf(activity).clickMenuItem(R.id.sort_size);
        // Largest size first; a failed check prints the size string it saw.
        assertTrue(songs.get(0).size, songs.get(0).size.startsWith("10"));
    }

    @Test
    public void selectedSongsArePlayedQueuedOrDownloaded() throws Exception {
        Hiranyagarbha_SearchActivity_PP activity = search(term("midnight"), 24);
        Hiranyagarbha_SearchView_PP view = activity.searchFragment;
        PlaylistDatabase db = app.getPlaylistDatabase();
        // one song picked first is not picked twice
        view.searchList.performItemClick(null, 0, 0);
        // Select all adds the other 23 songs to the one already picked, giving 24, and the action
        // mode title counts them.
        shadowOf(activity).clickMenuItem(R.id.select_all_search);
        assertEquals(24, view.selectedSongs.size());
        assertEquals("24 selected", app.getActionMode().getTitle());

        // Action items go straight to the fragment's callback as RoboMenuItems, skipping the menu
        // view. Play writes all 24 songs into the playlist read here, then opens the main screen
        // on the queue tab.
        view.actionModeCallback.onActionItemClicked(app.getActionMode(), new RoboMenuItem(R.id.song_menu_play));
        assertEquals(24, songCount(db, PlaylistDatabase.DOWNLOADS_PLAYLIST_ID));
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(Hiranyagarbha_MainActivity_PP.class.getName(), main.getComponent().getClassName());
        assertEquals(R.string.queue_tab, main.getIntExtra("tab", 0));

        // Adding to the queue writes the same 24 songs into that same playlist again, so it holds
        // 48. The action also clears the selection and ends the action mode.
        view.actionModeCallback.onActionItemClicked(app.getActionMode(), new RoboMenuItem(R.id.song_add_queue));
        assertEquals(48, songCount(db, PlaylistDatabase.DOWNLOADS_PLAYLIST_ID));
        assertEquals("24 songs added to the queue", ShadowToast.getTextOfLatestToast());
        assertEquals(0, view.selectedSongs.size());
        assertNull(app.getActionMode());

        // a single song (under three downloads) goes to the download list and opens the downloads tab
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("download_count", 0).commit();
        // With the action mode ended, a row click starts a new selection holding just that song.
        view.searchList.performItemClick(null, 0, 0);
        view.actionModeCallback.onActionItemClicked(app.getActionMode(), new RoboMenuItem(R.id.song_download));
        assertEquals(1, songCount(db, PlaylistDatabase.QUEUE_PLAYLIST_ID));
        boolean started = false;
        // Drains every service start recorded on the application; a match anywhere in the list
        // sets started.
        for (Intent service = shadowOf(app).getNextStartedService(); service != null; service = shadowOf(app).getNextStartedService()) {
            started |= service.getComponent().getClassName().equals(Hiranyagarbha_SongDownloadService_PP.class.getName());
        }
        assertTrue(started);
        assertEquals(R.string.downloads_tab, shadowOf(activity).getNextStartedActivity().getIntExtra("tab", 0));

        // the third download is due an ad: the count starts over and the downloads tab still opens
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("download_count", 2).commit();
        view.searchList.performItemClick(null, 1, 0);
        view.actionModeCallback.onActionItemClicked(app.getActionMode(), new RoboMenuItem(R.id.song_download));
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(app).getInt("download_count", -1));
        assertEquals(R.string.downloads_tab, shadowOf(activity).getNextStartedActivity().getIntExtra("tab", 0));
    }

    @Test
    public void aNewSearchForgetsTheTasksOfTheOldOne() throws Exception {
        Hiranyagarbha_SearchActivity_PP activity = search(term("love"), 45);
        Hiranyagarbha_SearchView_PP view = activity.searchFragment;
        // every search thread is busy, so the next page waits in the queue
        for (int i = 0; i < 10; i++) {
            // Each task sleeps 10 s; an interrupt only ends it early.
            view.executor.submit(() -> {
                try {
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                }
            });
        }
        view.loadMoreView.performClick();
        // The new search starts while the old page request is still queued. The wait below then
        // needs that request gone from searchTasks, 24 results from the new term only, and the
        // loading-more indicator hidden.
        view.search("midnight");
        MusicPlayHost.waitFor(() -> view.searchTasks.isEmpty() && app.getSearchResults().size() == 24);
        assertEquals(View.GONE, view.loadingMoreView.getVisibility());
    }

    /** A link's query parameters, decoded as a server reads them. */
    private static Map<String, String> query(String url) throws Exception {
        // Splits the raw, still-encoded query, so only real separators split, and a pair with no
        // '=' maps to "". URLDecoder then restores %xx escapes and turns '+' into a space, so a
        // literal '+' in a term must arrive as %2B.
        Map<String, String> params = new HashMap<>();
        for (String pair : new URI(url).getRawQuery().split("&")) {
            String[] parts = pair.split("=", 2);
            params.put(parts[0], URLDecoder.decode(parts.length > 1 ? parts[1] : "", "UTF-8"));
        }
        return params;
    }

    @Test
    public void searchTermsAndSongKeysReachTheSitesWhole() throws Exception {
        // The term holds &, + and =, each of which would cut or change a parameter unless the site
        // encodes it.
        String term = "rock & roll + blues=1";
        assertEquals(term, query(new BeeMp3sSite().buildSearchUrl(term, 2)).get("query"));
        assertEquals("2", query(new BeeMp3sSite().buildSearchUrl(term, 2)).get("page"));
        assertEquals(term, query(new FmaSite().buildSearchUrl(term, 1)).get("quicksearch"));
        assertEquals("all moods", query(new FmaSite().buildSearchUrl(term, 1)).get("mood"));
        assertEquals(term, query(new Mp3DirectSource().buildSearchUrl(term, 1)).get("qry"));

        // The b64 value must come through in the d parameter unchanged, so its '+', '/' and '='
        // must be encoded in songUri to survive the decode in query.
        List<AppEntry> skulls = new Mp3SkullsSource().parseSongs("[{\"title\": \"A\", \"b64\": \"czAx+/w==\"}]");
        assertEquals("czAx+/w==", query(skulls.get(0).songUri).get("d"));

        // a result without a size, or with one that is not a number, is kept without it
        List<AppEntry> direct = new Mp3DirectSource().parseSongs("cb({\"results\": [{\"title\": \"A\", \"url\": \"s01\"},"
                + " {\"title\": \"B\", \"size\": \"big\", \"url\": \"s02\"}, {\"title\": \"C\", \"size\": \"3670016\", \"url\": \"s03\"}]})");
        assertEquals(3, direct.size());
        assertNull(direct.get(0).size);
        assertNull(direct.get(1).size);
        assertEquals("3.5MB", direct.get(2).size);
    }

    @Test
    public void sharedTextIsSearchedAndEmptyOutcomesAreShown() throws Exception {
        // A share from another app carries the term as EXTRA_SUBJECT rather than searchTerm;
        // setClass points the intent at the search activity.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_SUBJECT, "ocean eyes");
        Hiranyagarbha_SearchActivity_PP shared = search(share.setClass(app, Hiranyagarbha_SearchActivity_PP.class), 8);
        assertEquals("ocean eyes", shared.getSupportActionBar().getTitle());
        assertEquals("ocean eyes", app.getLastSearchTerm());

        // -1 makes search wait for the empty view instead of a count.
        Hiranyagarbha_SearchActivity_PP none = search(term("zzzz"), -1);
        assertEquals(0, app.getSearchResults().size());
        // The button on the empty view leads to the main screen's search tab.
        none.searchFragment.chartButton.performClick();
        assertEquals(R.string.search_tab, shadowOf(none).getNextStartedActivity().getIntExtra("tab", 0));

        // With an empty source list no source runs, so the wait ends at 0 results at once, and a
        // toast says why.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("search_sources", "").commit();
        search(term("love"), 0);
        assertEquals("No search source is chosen. Choose some in the settings.", ShadowToast.getTextOfLatestToast());
    }
}
