/*
 * Drives the Movielove screens under Robolectric against catalogue data served by StubServers. It
 * covers the home activity with its drawer, dashboard, ISP lookup and toolbar search, then the
 * category, genre, featured, favourites and "more" lists. Tests build activities from the intents
 * earlier screens start, so one test can follow a click into the next screen. Lists are read by
 * laying the RecyclerView out in cell() and replies are awaited with waitFor(). Static fields on
 * AppConfig and the main activity outlive one activity and one test, so they are reset before
 * every test.
 */
package com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Vishvadakshina_Movielove_NB.Vishvadakshina_Somework_NB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.xplayer.Vachaspati_PlayerActivity_prabhu;
import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.PicassoProvider;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.AppConfig;
import app.fragments.DashboardFragment;
import stubsites.StubServers;

/** The Movielove app, from its home screen, against the stand-in catalogue (stubs/data/movielove). */
@RunWith(RobolectricTestRunner.class)
public class MovieloveTest {

    @BeforeClass
    public static void servers() {
        StubServers.start();
    }

    @Before
    public void reset() {
        // as on a phone, where Picasso's provider starts with the app
        Robolectric.setupContentProvider(PicassoProvider.class);
        AppConfig.adCounter = 0;
        AppConfig.ipAddress = "";
        // Clearing ispName and lastQuery stops a value left by an earlier test from satisfying
        // this test's waits and checks.
        Vishvadakshina_MainAct_NB.ispName = null;
        Vishvadakshina_MainAct_NB.lastQuery = null;
    }

    /** Job 1: the dashboard, the ISP lookup, and every drawer item and dashboard tile. */
    @Test
    public void homeShowsDashboardLooksUpIspAndReachesEveryScreen() {
        Vishvadakshina_MainAct_NB main = Robolectric.buildActivity(Vishvadakshina_MainAct_NB.class).setup().get();
        // The ISP lookup answers on another thread, so the static name stays null until the reply
        // has been handled.
        waitFor(() -> Vishvadakshina_MainAct_NB.ispName != null);
        assertEquals("Loopback Networks", Vishvadakshina_MainAct_NB.ispName);
        assertEquals("127.0.0.1", AppConfig.ipAddress);

        Fragment dashboard = main.getSupportFragmentManager().findFragmentById(R.id.Container);
        assertTrue(dashboard instanceof DashboardFragment);
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        // items, tiles and screens are parallel arrays: index i's drawer item and dashboard tile
        // must open the same screen.
        int[] items = {R.id.nav_category, R.id.nav_favorite, R.id.nav_popular, R.id.nav_release};
        int[] tiles = {R.id.dash_category, R.id.dash_favorite, R.id.dash_popular, R.id.dash_release};
        Class<?>[] screens = {Vishvadakshina_GenreAllAct_NB.class, Vishvadakshina_FavoriteAct_NB.class,
                Vishvadakshina_TheFeaturedAct_NB.class, Vishvadakshina_MoreAct_NB.class};
        for (int i = 0; i < screens.length; i++) {
            assertTrue(main.onNavigationItemSelected(menu.findItem(items[i])));
            // getNextStartedActivity pops each intent, so the tile's check below sees only the
            // tile's intent.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            main.findViewById(tiles[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        main.onNavigationItemSelected(menu.findItem(R.id.nav_dashboard));
        // Idling the main looper lets the fragment replacement finish before the container is read
        // again.
        idle();
        Fragment fresh = main.getSupportFragmentManager().findFragmentById(R.id.Container);
        assertTrue(fresh instanceof DashboardFragment);
        // A new instance shows that the dashboard was replaced rather than kept.
        assertNotSame(dashboard, fresh);
    }

    /** Storage refused: the home screen says what is lost; allowed: it says nothing. */
    @Test
    public void refusedStoragePermissionIsExplained() {
        Vishvadakshina_MainAct_NB main = Robolectric.buildActivity(Vishvadakshina_MainAct_NB.class).setup().get();
        String[] permissions = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // The permission result is fed straight to the activity without a real request, so its
        // request code must be the one the activity checks.
        main.onRequestPermissionsResult(102, permissions, new int[] {PackageManager.PERMISSION_GRANTED});
        // No toast has shown in this test yet, so null here means the granted case said nothing.
        assertNull(ShadowToast.getTextOfLatestToast());
        main.onRequestPermissionsResult(102, permissions, new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("You cannot see images without requested permission", ShadowToast.getTextOfLatestToast());
    }

    /** Past the ad interval a screen shows an interstitial, and its overlay goes once the ad is up. */
    @Test
    public void interstitialComesOnlyPastTheInterval() {
        // Starting at adInterval, the first screen takes the counter to adInterval + 1 and keeps
        // its overlay GONE. The second reaches adInterval + 2 and loads an interstitial, leaving
        // its overlay INVISIBLE.
        AppConfig.adCounter = AppConfig.adInterval;
        Vishvadakshina_MainAct_NB first = Robolectric.buildActivity(Vishvadakshina_MainAct_NB.class).setup().get();
        assertEquals(View.GONE, first.progressOverlay.getVisibility());
        Vishvadakshina_MainAct_NB second = Robolectric.buildActivity(Vishvadakshina_MainAct_NB.class).setup().get();
        assertEquals(View.INVISIBLE, second.progressOverlay.getVisibility());
        assertEquals(AppConfig.adInterval + 2, AppConfig.adCounter);
    }

    /** Job 2: the category grid; a category opens its movies, newest first; an unknown one finds none. */
    @Test
    public void categoryOpensItsMoviesAndUnknownCategoryShowsNotFound() {
        Vishvadakshina_GenreAllAct_NB all = Robolectric.buildActivity(Vishvadakshina_GenreAllAct_NB.class).setup().get();
        // The categories arrive from the server on another thread, so the adapter is only set once
        // they are in.
        waitFor(() -> all.adapter != null);
        assertEquals(3, all.adapter.getItemCount());
        View action = cell(all.recyclerView, 0);
        assertEquals("Action", ((TextView) action.findViewById(R.id.category_name)).getText().toString());
        action.performClick();
        // The click's intent carries the category's "Id" and "name", and it is reused below to
        // start the genre screen as the grid would.
        Intent intent = shadowOf(all).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra("Id"));
        assertEquals("Action", intent.getStringExtra("name"));

        Vishvadakshina_GenreAct_NB genre = Robolectric.buildActivity(Vishvadakshina_GenreAct_NB.class, intent).setup().get();
        waitFor(() -> genre.adapter != null);
        assertEquals("Action", genre.getTitle().toString());
        assertEquals(3, genre.adapter.getItemCount());
        assertEquals("Iron Harbour", title(genre.recyclerView, 0));
        assertEquals(View.GONE, genre.notFoundLayout.getVisibility());

        // For an id with no movies, the screen must show its not-found layout, never create an
        // adapter, and hide its progress bar.
        Intent unknown = new Intent().putExtra("Id", "99").putExtra("name", "Nothing");
        Vishvadakshina_GenreAct_NB none = Robolectric.buildActivity(Vishvadakshina_GenreAct_NB.class, unknown).setup().get();
        waitFor(() -> none.notFoundLayout.getVisibility() == View.VISIBLE);
        assertNull(none.adapter);
        assertEquals(View.GONE, none.progressBar.getVisibility());
    }

    /** Jobs 3 and 4: the featured grid, and a featured movie plays its link in the video player. */
    @Test
    public void featuredMoviePlaysItsLink() {
        Vishvadakshina_TheFeaturedAct_NB featured = Robolectric.buildActivity(Vishvadakshina_TheFeaturedAct_NB.class).setup().get();
        waitFor(() -> featured.adapter != null);
        assertEquals(3, featured.adapter.getItemCount());
        assertEquals("Silent River", title(featured.recyclerView, 1));
        // The same position whose title was just read is clicked, so the extras can be matched to
        // that movie.
        cell(featured.recyclerView, 1).performClick();
        Intent play = shadowOf(featured).getNextStartedActivity();
        assertEquals(Vachaspati_PlayerActivity_prabhu.class.getName(), play.getComponent().getClassName());
        assertEquals("http://movielove.example/media/5.mp4", play.getStringExtra("url"));
        assertEquals("Silent River", play.getStringExtra("name"));
    }

    /** Jobs 4 and 5: a movie's details add it to the favourites, which list it and remove it again. */
    @Test
    public void favouriteAddedFromDetailsIsListedThenRemoved() {
        Intent drama = new Intent().putExtra("Id", "3").putExtra("name", "Drama");
        Vishvadakshina_GenreAct_NB genre = Robolectric.buildActivity(Vishvadakshina_GenreAct_NB.class, drama).setup().get();
        waitFor(() -> genre.adapter != null);
        cell(genre.recyclerView, 0).performClick();
        // Clicking a movie opens a details AlertDialog rather than a new activity, so the latest
        // dialog is read.
        AlertDialog details = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Paper Lanterns", ((TextView) details.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertTrue(((TextView) details.findViewById(android.R.id.message)).getText().toString().contains("Quality: SD"));
        press(details, "Add to Favourites");
        assertEquals("Added to Favourites", ShadowToast.getTextOfLatestToast());

        // No wait comes first: the favourites adapter must already be filled once setup returns.
        Vishvadakshina_FavoriteAct_NB favorites = Robolectric.buildActivity(Vishvadakshina_FavoriteAct_NB.class).setup().get();
        assertEquals(1, favorites.adapter.getItemCount());
        assertEquals("Paper Lanterns", title(favorites.recyclerView, 0));
        cell(favorites.recyclerView, 0).performClick();
        press((AlertDialog) ShadowDialog.getLatestDialog(), "Remove from Favourites");
        assertEquals("Removed from Favourites", ShadowToast.getTextOfLatestToast());
        // The removal must update the same adapter in place, emptying it and showing the not-found
        // layout without rebuilding the screen.
        assertEquals(0, favorites.adapter.getItemCount());
        assertEquals(View.VISIBLE, favorites.notFoundLayout.getVisibility());
    }

    /** Job 6: the "more" screen lists every movie, newest first. */
    @Test
    public void moreScreenListsNewReleasesFirst() {
        Vishvadakshina_MoreAct_NB more = Robolectric.buildActivity(Vishvadakshina_MoreAct_NB.class).setup().get();
        waitFor(() -> more.adapter != null);
        assertEquals("New Releases", more.getTitle().toString());
        assertEquals(7, more.adapter.getItemCount());
        assertEquals("Paper Lanterns", title(more.recyclerView, 0));
        // The seventh movie is read from the list field rather than through cell(), so the check
        // does not depend on position 6 being laid out.
        assertEquals("Silent River", more.movies.get(6).title);
    }

    /** Job 7: the toolbar's search opens the matching movies, closes itself and keeps the text. */
    @Test
    public void toolbarSearchFindsMatchingMovies() {
        Vishvadakshina_MainAct_NB main = Robolectric.buildActivity(Vishvadakshina_MainAct_NB.class).setup().get();
        // Runs posted work so the toolbar's menu is in place before the search item is looked up.
        idle();
        MenuItem item = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search);
        item.expandActionView();
        SearchView searchView = (SearchView) item.getActionView();
        // Passing true submits the query, which must record it in lastQuery, collapse the search
        // item and start the "more" screen.
        searchView.setQuery("river", true);
        assertEquals("river", Vishvadakshina_MainAct_NB.lastQuery);
        assertFalse(item.isActionViewExpanded());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Vishvadakshina_MoreAct_NB.class.getName(), intent.getComponent().getClassName());

        // Built from the started intent, the results screen takes its title from the query and
        // lists only the matching movie.
        Vishvadakshina_MoreAct_NB results = Robolectric.buildActivity(Vishvadakshina_MoreAct_NB.class, intent).setup().get();
        waitFor(() -> results.adapter != null);
        assertEquals("river", results.getTitle().toString());
        assertEquals(1, results.adapter.getItemCount());
        assertEquals("Silent River", title(results.recyclerView, 0));

        item.expandActionView();
        // Re-expanding and focusing the text field checks that the submitted text is kept, not
        // cleared, when the view collapses.
        searchView.findViewById(androidx.appcompat.R.id.search_src_text).requestFocus();
        assertEquals("river", searchView.getQuery().toString());
    }

    private static void press(AlertDialog dialog, String label) {
        // Only the positive button is pressed, and its label is checked first so that the intended
        // action is the one taken.
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals(label, button.getText().toString());
        button.performClick();
        // Runs work the click posted, such as its toast, before the caller reads it.
        idle();
    }

    private static String title(RecyclerView list, int position) {
        return ((TextView) cell(list, position).findViewById(R.id.movie_title)).getText().toString();
    }

    /** Lays the grid out (as a 360 x 640 dp screen would) and returns the cell at the position. */
    private static View cell(RecyclerView list, int position) {
        // Exact specs fix the list at 1080 x 1920 px, and layout() makes the RecyclerView create
        // holders for the positions that fit. A position outside that area has no holder and fails
        // with a NullPointerException.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked before any idling, so a wait that already holds returns at
        // once. Otherwise it idles, sleeps 20 ms and retries until the deadline set above.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt is rethrown as an AssertionError, so callers need no throws
                // clause.
                throw new AssertionError(e);
            }
        }
    }
}
