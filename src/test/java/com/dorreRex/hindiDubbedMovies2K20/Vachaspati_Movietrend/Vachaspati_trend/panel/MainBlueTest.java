/*
 * Covers Vachaspati_MainBlue: drawer navigation between its tab pages and fragments, the share
 * intent, the filter dialog, back-to-exit, favorites, the about page, and the startup dialogs that
 * depend on AppConfig flags and preferences. Each test opens the screen through MovieTests.main(),
 * which waits for the options menu, after MovieTests.setUp() has reset the flags. updateAvailable,
 * which setUp leaves alone, is saved and restored by the tests that change it. Dialogs are found
 * through ShadowDialog.getLatestDialog, so a check for "no dialog" must also rule out an older or
 * hidden one.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.MovieTests;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_HouseMediate;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_databases.Vachaspati_DatabaseHandlerFavorite;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.InternetDownloadManagerActivity;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Category;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Channel;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab.Vachaspati_FragmentMovie;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab.Vachaspati_FragmentRecent;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab.Vachaspati_FragmentTvShow;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.tv.Vachaspati_ActivityDetailChannel;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.tv.Vachaspati_SeasonsListActivity;
import com.google.android.material.navigation.NavigationView;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.movies.core.data.config.AppConfig;

@RunWith(RobolectricTestRunner.class)
public class MainBlueTest {

    @Before
    public void setUp() {
        MovieTests.setUp();
    }

    /**
     * performIdentifierAction runs the drawer item's handler directly; the always-true await just
     * idles the looper one 50 ms step so the fragment transaction and page change complete.
     */
    private static void drawer(Vachaspati_MainBlue main, int itemId) {
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(itemId, 0);
        MovieTests.await("the page", () -> true);
    }

    /**
     * For the pager pages this is the tab host; favorites and about replace it with fragments of
     * their own.
     */
    private static Fragment shown(Vachaspati_MainBlue main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void drawerPagesAndShare() {
        Vachaspati_MainBlue main = MovieTests.main();
        drawer(main, R.id.drawer_category);
        // Drawer items map to pager pages: recent 0, category 1, movie 2. The filter menu item
        // shows only while the tab host is on screen.
        assertEquals(1, main.tabCategoryFragment.Vachaspati_viewPager.getCurrentItem());
        assertTrue(Vachaspati_MainBlue.menu.findItem(R.id.filter).isVisible());
        drawer(main, R.id.drawer_movie);
        assertEquals(2, main.tabCategoryFragment.Vachaspati_viewPager.getCurrentItem());
        drawer(main, R.id.drawer_favorite);
        assertTrue(shown(main) instanceof Vachaspati_FragmentFavorite);
        assertFalse(Vachaspati_MainBlue.menu.findItem(R.id.filter).isVisible());
        drawer(main, R.id.drawer_about);
        assertTrue(shown(main) instanceof Vachaspati_FragmentAbout);
        drawer(main, R.id.drawer_recent);
        assertEquals(main.tabCategoryFragment, shown(main));
        assertEquals(0, main.tabCategoryFragment.Vachaspati_viewPager.getCurrentItem());
        // Back on New Releases, its TV Shows page shows the recent posts again.
        MovieTests.awaitRows(MovieTests.page(main, Vachaspati_FragmentRecent.class).recyclerView, 15);
        drawer(main, R.id.drawer_downloads);
        // Downloads opens a separate activity rather than a fragment, so it is read from the
        // started-activity queue.
        assertEquals(InternetDownloadManagerActivity.class.getName(), MovieTests.nextStarted(main).getComponent().getClassName());
        drawer(main, R.id.drawer_share);
        Intent share = MovieTests.nextStarted(main);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("Watch " + main.getString(R.string.app_name) + " "));
        // Makes sure no missing value was concatenated into the message as the text "null".
        assertFalse(text.contains("null"));
        assertTrue(text.endsWith("https://play.google.com/store/apps/details?id=" + main.getPackageName()));
    }

    @Test
    public void opensWithoutAnUpdateDialog() {
        MovieTests.main();
        // setUp marks the app rated and turns the house ad off, so null here means no dialog of
        // any kind was shown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void filterDialogSortsTheTvShowsAndMovies() {
        Vachaspati_MainBlue main = MovieTests.main();
        // All three lists must be stored before the filter dialog is opened, because its spinners
        // offer choices from them.
        MovieTests.await("the genre and year lists", () -> !main.prefUtils.getStringValue("GenreList", "").isEmpty()
                && !main.prefUtils.getStringValue("CategoryYearList", "").isEmpty()
                && !main.prefUtils.getStringValue("MovieYearList", "").isEmpty());
        // The list view is kept and read again after filtering; rowTexts asks it for its adapter
        // each time, so a replaced adapter is seen too.
        RecyclerView shows = MovieTests.awaitRows(MovieTests.page(main, Vachaspati_FragmentTvShow.class).recyclerView, 4);
        // The filter acts on the tab in view, so the pager moves to the TV shows page (1) here and
        // to the movies page (2) below.
        main.tabCategoryFragment.Vachaspati_viewPager.setCurrentItem(1);
        filter(main, R.id.spGenreFilter, "Comedy", "GenreCategoryFilter");
        // Comparing the whole list proves that every non-comedy series is gone, not only that the
        // comedy one is present.
        MovieTests.await("the comedy series", () -> MovieTests.rowTexts(shows, R.id.category_name).equals(Arrays.asList("Laugh Lane")));

        RecyclerView movies = MovieTests.awaitRows(MovieTests.page(main, Vachaspati_FragmentMovie.class).recyclerView, 4);
        main.tabCategoryFragment.Vachaspati_viewPager.setCurrentItem(2);
        filter(main, R.id.spYearFilter, "2018", "YearMovieFilter");
        MovieTests.await("the 2018 movies", () -> MovieTests.rowTexts(movies, R.id.category_name).equals(Arrays.asList("Iron Fist Returns")));
    }

    /** Opens the filter dialog of the current tab, picks the choice in one spinner and applies it. */
    private static void filter(Vachaspati_MainBlue main, int spinnerId, String choice, String key) {
        // One idle step, so the pager change has taken effect before the menu item is clicked.
        MovieTests.await("the tab", () -> true);
        shadowOf(main).clickMenuItem(R.id.filter);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Spinner spinner = dialog.findViewById(spinnerId);
        // The spinner is searched by item value, not a fixed position; if nothing matches, the
        // selection stays and the wait below times out.
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(choice)) {
                spinner.setSelection(i);
            }
        }
        // The choice is saved under the key as soon as it is selected, before the positive button
        // is pressed; the wait confirms the selection listener ran.
        MovieTests.await("the saved choice", () -> choice.equals(main.prefUtils.getStringValue(key, "")));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void updateRatingAndSupportDialogs() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // An update makes a dialog that leads to the store and closes the main screen.
        String shipped = AppConfig.updateAvailable;
        AppConfig.updateAvailable = "1";
        Vachaspati_MainBlue main = MovieTests.main();
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(MovieTests.texts(update.getWindow().getDecorView()).contains(AppConfig.updateMessage));
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button opens the app's store page and also finishes the main screen.
        assertEquals(app.common.config.AppConfig.RATE_APP_URL, MovieTests.nextStarted(main).getDataString());
        assertTrue(main.isFinishing());
        AppConfig.updateAvailable = shipped;

        // Until the user has rated, the custom rating prompt shows.
        prefs.edit().remove("rated").commit();
        MovieTests.main();
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating instanceof RatingDialog);
        assertTrue(MovieTests.texts(rating.getWindow().getDecorView()).contains(AppConfig.customRateMessage));
        prefs.edit().putString("rated", "1").commit();

        // "Support Us" shows from the third launch on, until the user has gone to the store.
        app.data.config.AppConfig.houseAdEnabled = "1";
        // launch_count and sessionCounted together decide the "Support Us" dialog. Clearing
        // sessionCounted lets each MovieTests.main() count as a new launch, so the three launches
        // below are the second, third and fourth.
        prefs.edit().putInt("launch_count", 1).commit();
        Vachaspati_HouseMediate.sessionCounted = false;
        MovieTests.main();
        // The second launch is below the threshold, so no support dialog shows.
        assertNull(supportDialog());
        Vachaspati_HouseMediate.sessionCounted = false;
        main = MovieTests.main();
        AlertDialog support = supportDialog();
        // Going to the store is recorded, so the fourth launch below shows nothing even though it
        // is past the threshold.
        support.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(app.media.core.common.config.AppConfig.houseAdUrl, MovieTests.nextStarted(main).getDataString());
        Vachaspati_HouseMediate.sessionCounted = false;
        MovieTests.main();
        // The count still rises on a launch that shows no dialog.
        assertEquals(4, prefs.getInt("launch_count", 0));
        assertNull(supportDialog());
    }

    @Test
    public void updateWithNoAppForTheStoreLinkStillClosesTheMainScreen() {
        // With checkActivities(true), startActivity throws when no activity resolves the intent,
        // and the app reports that with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        String shipped = AppConfig.updateAvailable;
        AppConfig.updateAvailable = "1";
        try {
            Vachaspati_MainBlue main = MovieTests.main();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            MovieTests.await("the toast", () -> "No app can open this link".equals(ShadowToast.getTextOfLatestToast()));
            // The main screen finishes even though the store link could not be opened.
            assertTrue(main.isFinishing());
        } finally {
            AppConfig.updateAvailable = shipped;
        }
    }

    @Test
    public void supportUsWithNoAppForTheStoreLink() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        app.data.config.AppConfig.houseAdEnabled = "1";
        // A count of 2 makes this single launch the third, so the dialog shows.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("launch_count", 2).commit();
        Vachaspati_HouseMediate.sessionCounted = false;
        MovieTests.main();
        supportDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MovieTests.await("the toast", () -> "No app can open this link".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static AlertDialog supportDialog() {
        Dialog latest = ShadowDialog.getLatestDialog();
        // Matches the dialog by its shown text, since the latest dialog may be another one or
        // already dismissed.
        return latest != null && latest.isShowing() && MovieTests.texts(latest.getWindow().getDecorView()).contains("Support Us")
                ? (AlertDialog) latest : null;
    }

    @Test
    public void backTwiceExits() {
        Vachaspati_MainBlue main = MovieTests.main();
        // The first press only shows the toast; the second, right after, finishes the screen.
        main.onBackPressed();
        assertEquals(main.getString(R.string.press_again_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void favoritesOpenASeriesOrAPost() throws Exception {
        Vachaspati_DatabaseHandlerFavorite db = new Vachaspati_DatabaseHandlerFavorite(RuntimeEnvironment.getApplication());
        // The last constructor argument is "3" for the favorite that opens as a series and "-1"
        // for the one that opens as a post.
        db.AddtoFavorite(new Channel("City of Lights", "12", "City of Lights", "category/city_of_lights.png", "", "", "", "", "3"));
        db.AddtoFavorite(new Channel("Desert Kings", "101", "S1 E1", "desert_kings.png", "https://media.example/videos/episode.mp4",
                "", "VIDEO", "<p>Desert Kings, season 1, episode 1.</p>", "-1"));
        Vachaspati_MainBlue main = MovieTests.main();
        drawer(main, R.id.drawer_favorite);
        RecyclerView grid = ((Vachaspati_FragmentFavorite) shown(main)).recyclerView;
        // The favorite added last comes first, so the post is row 0 and the series is row 1.
        assertEquals(Arrays.asList("S1 E1", "City of Lights"), MovieTests.rowTexts(grid, R.id.channel_name));

        MovieTests.clickRow(grid, 1, R.id.lyt_parent);
        Intent series = MovieTests.nextStarted(main);
        assertEquals(Vachaspati_SeasonsListActivity.class.getName(), series.getComponent().getClassName());
        Category category = (Category) series.getSerializableExtra("key.EXTRA_OBJC");
        // cid is the number form of the string id "12", and the image path loses its "category/"
        // prefix on the way to the seasons screen.
        assertEquals(12, category.cid);
        assertEquals("city_of_lights.png", category.category_image);
        assertEquals("3", category.totalseasons);

        MovieTests.clickRow(grid, 0, R.id.lyt_parent);
        Intent post = MovieTests.nextStarted(main);
        assertEquals(Vachaspati_ActivityDetailChannel.class.getName(), post.getComponent().getClassName());
        assertEquals("101", post.getStringExtra("key.CHANNEL_ID"));
        assertEquals("https://media.example/videos/episode.mp4", post.getStringExtra("key.CHANNEL_URL"));
    }

    @Test
    public void aboutRowsAndThePrivacyDialog() {
        Vachaspati_MainBlue main = MovieTests.main();
        drawer(main, R.id.drawer_about);
        RecyclerView rows = ((Vachaspati_FragmentAbout) shown(main)).recyclerView;
        List<String> titles = MovieTests.rowTexts(rows, R.id.title);
        assertEquals(Arrays.asList(main.getString(R.string.about_app_name), main.getString(R.string.about_app_version),
                main.getString(R.string.about_app_copyright), main.getString(R.string.about_app_privacy_policy)), titles);
        // Row 3 is the privacy policy entry, following the order of the titles asserted above.
        MovieTests.clickRow(rows, 3, R.id.lyt_parent);
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        assertTrue(MovieTests.texts(privacy.getWindow().getDecorView()).contains("keeps your favorites on this device only"));
        // The dialog closes through its own close image rather than a dialog button.
        privacy.findViewById(R.id.img_dialog_fullscreen_close).performClick();
        assertFalse(privacy.isShowing());
    }
}
