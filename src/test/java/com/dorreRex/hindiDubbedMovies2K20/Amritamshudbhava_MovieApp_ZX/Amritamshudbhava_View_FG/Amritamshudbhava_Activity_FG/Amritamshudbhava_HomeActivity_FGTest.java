/*
 * Checks the home screen under Robolectric against the test servers. Its five movie rows load from
 * the server and then from a SharedPreferences cache, the more buttons, headers and drawer items
 * open their screens, and a movie opens its detail. It also checks that the connectivity receiver
 * follows the screen's lifecycle, that a refresh while offline shows the no-connection view, and
 * that a television setup shows the side menu and the TV genre grid. The helpers read a row's
 * first title, tell when every row is filled, and measure a title's colour contrast.
 */
package com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG;

import static com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.FgTests.row;
import static com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.FgTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreRex.hindiDubbedMovies2K20.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import app.movies.main.core.ui.home.MovieAdapter;
import app.movies.main.core.util.ConnectivityReceiver;

@RunWith(RobolectricTestRunner.class)
public class Amritamshudbhava_HomeActivity_FGTest {

    @Before
    public void servers() {
        FgTests.start();
    }

    /**
     * Expects the row to have a MovieAdapter with at least one movie; call it only after loaded
     * returns true, or it throws.
     */
    static String first(RecyclerView list) {
        return ((MovieAdapter) list.getAdapter()).movies.get(0).name;
    }

    /**
     * True only when all five rows have an adapter with at least one item; used as the wait
     * condition for the whole page.
     */
    static boolean loaded(Amritamshudbhava_HomeActivity_FG home) {
        RecyclerView[] rows = {home.rcvFavorite, home.rcvSecound, home.rcvThree, home.rcvFour, home.rcvFive};
        for (RecyclerView list : rows) {
            if (list.getAdapter() == null || list.getAdapter().getItemCount() == 0) {
                return false;
            }
        }
        return true;
    }

    /** The contrast of a row's movie title with the background it is drawn on. */
    static double titleContrast(RecyclerView list, int background) {
        // Takes the title view of the row's first item and returns the contrast ratio of its text
        // colour against the background, from 1 to 21; 4.5 is the usual minimum for normal text.
        // calculateContrast throws if the background is not opaque, and both colours passed here
        // are.
        return ColorUtils.calculateContrast(((TextView) row(list, 0).findViewById(R.id.movie_name)).getCurrentTextColor(), background);
    }

    /** Job 1: the four sections come from the server, then from the cache within the hour. */
    @Test
    public void sectionsComeFromTheServerThenFromTheCache() throws Exception {
        Amritamshudbhava_HomeActivity_FG home = Robolectric.buildActivity(Amritamshudbhava_HomeActivity_FG.class).setup().get();
        // The rows load in the background, so no assertion runs until every row has items.
        waitUntil(() -> loaded(home));
        assertEquals("The Silent River", first(home.rcvFavorite));
        assertEquals("Action week", first(home.rcvSecound));
        assertEquals("Code of the Street", first(home.rcvThree));
        assertEquals("Laugh Out Loud", first(home.rcvFour));
        assertEquals("Hearts in Mumbai", first(home.rcvFive));
        assertEquals(10, home.rcvThree.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.rltPopular.getVisibility());
        assertEquals(View.GONE, home.emptyTxt.getVisibility());
        assertTrue(titleContrast(home.rcvThree, Color.WHITE) >= 4.5);

        // a second start within the hour reads the cache: a changed entry shows as it is
        SharedPreferences cache = home.getSharedPreferences("mycache", Context.MODE_PRIVATE);
        // The popular section is cached as text under getPopular; if it were missing, the empty
        // default would make the replace below do nothing.
        String popular = cache.getString("getPopular", "");
        // commit writes synchronously, so the next activity reads the edited entry.
        cache.edit().putString("getPopular", popular.replace("Code of the Street", "Cached Street")).commit();
        Amritamshudbhava_HomeActivity_FG again = Robolectric.buildActivity(Amritamshudbhava_HomeActivity_FG.class).setup().get();
        // Read without waiting, so a cache hit has to fill the row during setup.
        assertEquals("Cached Street", first(again.rcvThree));

        // the refresh button reloads every section from the server
        waitUntil(() -> ((Toolbar) again.findViewById(R.id.toolbar)).getMenu().findItem(R.id.backup_icon) != null);
        ((Toolbar) again.findViewById(R.id.toolbar)).getMenu().findItem(R.id.backup_icon).getActionView().performClick();
        // The row goes back to the server's title after the reload, which shows the cache was
        // bypassed.
        waitUntil(() -> loaded(again) && first(again.rcvThree).equals("Code of the Street"));
    }

    /** Job 1: "more" buttons and headers open the whole list; the drawer opens genres and downloads. */
    @Test
    public void moreButtonsAndDrawerOpenTheirScreens() throws Exception {
        Amritamshudbhava_HomeActivity_FG home = Robolectric.buildActivity(Amritamshudbhava_HomeActivity_FG.class).setup().get();
        // The more button opens the search screen with the section's key as type, getPopular for
        // the popular row.
        home.btnPopularMore.performClick();
        Intent more = shadowOf(home).getNextStartedActivity();
        assertEquals(Amritamshudbhava_SearchActivity_FG.class.getName(), more.getComponent().getClassName());
        assertEquals("getPopular", more.getStringExtra("type"));
        // The trending header does the same with getTrending.
        home.rltTrending.performClick();
        assertEquals("getTrending", shadowOf(home).getNextStartedActivity().getStringExtra("type"));

        home.navigationView.getMenu().performIdentifierAction(R.id.fg_nav_genres, 0);
        assertEquals(Amritamshudbhava_GenresActivity_FG.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.navigationView.getMenu().performIdentifierAction(R.id.fg_nav_download, 0);
        Intent downloads = shadowOf(home).getNextStartedActivity();
        assertEquals(Amritamshudbhava_DownloadActivity_FG.class.getName(), downloads.getComponent().getClassName());
        // The downloads entry passes index as the text "3".
        assertEquals("3", downloads.getStringExtra("index"));

        // a movie opens its detail screen
        waitUntil(() -> loaded(home));
        row(home.rcvThree, 0).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(Amritamshudbhava_DetailNewsActivity_FG.class.getName(), detail.getComponent().getClassName());
        // The detail is found by alias, the title lowercased with hyphens: Code of the Street
        // gives code-of-the-street.
        assertEquals("code-of-the-street", detail.getStringExtra("alias"));
    }

    /** The network receiver is registered while the screen shows and unregistered once it is left. */
    @Test
    public void theNetworkReceiverIsUnregisteredWhenTheScreenIsLeft() {
        // setup runs create, start and resume, so the receiver must be registered by the time it
        // is checked.
        ActivityController<Amritamshudbhava_HomeActivity_FG> controller = Robolectric.buildActivity(Amritamshudbhava_HomeActivity_FG.class).setup();
        assertTrue(hasConnectivityReceiver());
        // Only pause and stop run here, so the receiver must be gone before the activity is
        // destroyed.
        controller.pause().stop();
        assertFalse(hasConnectivityReceiver());
    }

    static boolean hasConnectivityReceiver() {
        // Searches every receiver registered on the application for a ConnectivityReceiver
        // instance.
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .anyMatch(wrapper -> wrapper.broadcastReceiver instanceof ConnectivityReceiver);
    }

    /** Offline, nothing loads and the refresh button shows the no-connection view. */
    @Test
    public void offlineTheRefreshShowsNoConnection() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, code that calls getActiveNetworkInfo sees the device as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
        Amritamshudbhava_HomeActivity_FG home = Robolectric.buildActivity(Amritamshudbhava_HomeActivity_FG.class).setup().get();
        waitUntil(() -> ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.backup_icon) != null);
        ((Toolbar) home.findViewById(R.id.toolbar)).getMenu().findItem(R.id.backup_icon).getActionView().performClick();
        assertEquals(View.VISIBLE, home.noConnectLayout.getVisibility());
        // No section was filled, so the popular row still has no adapter.
        assertEquals(null, home.rcvThree.getAdapter());
    }

    /** Job 2: on a TV the side menu and the TV rows show, and the menu opens the TV genres grid. */
    @Test
    @Config(qualifiers = "television")
    public void onATvTheSideMenuAndTvGridShow() throws Exception {
        // The television qualifier makes the screen set the static isTv flag; the downloads and
        // genres tests set it back to false in their setup.
        Amritamshudbhava_HomeActivity_FG home = Robolectric.buildActivity(Amritamshudbhava_HomeActivity_FG.class).setup().get();
        assertTrue(Amritamshudbhava_HomeActivity_FG.isTv);
        assertEquals(View.VISIBLE, home.findViewById(R.id.lnr_menu_tv).getVisibility());
        assertEquals("Home", home.toolbar_title.getText().toString());
        waitUntil(() -> loaded(home));
        // The TV side menu has four entries, and the one at index 2 is Genres.
        assertEquals(4, home.menuRecycler.getAdapter().getItemCount());
        // the rows' titles read on the TV home's dark background
        assertTrue(titleContrast(home.rcvThree, 0xFF263238) >= 4.5);
        // Each menu row is itself a TextView, so the cast gives its label.
        TextView genresEntry = (TextView) row(home.menuRecycler, 2);
        assertEquals("Genres", genresEntry.getText().toString());
        genresEntry.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The genres screen is built from the menu's intent, still in the television setup, so it
        // has tvGenreGrid and no genreList, and GenresLoadCallback gives the grid four columns.
        Amritamshudbhava_GenresActivity_FG genres = Robolectric.buildActivity(Amritamshudbhava_GenresActivity_FG.class, intent).setup().get();
        assertTrue(genres.tvGenreGrid != null && genres.genreList == null);
        waitUntil(() -> genres.tvGenreGrid.getAdapter() != null);
        assertEquals(6, genres.tvGenreGrid.getAdapter().getItemCount());
    }
}
