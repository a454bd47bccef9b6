/*
 * Runs the genres screen in phone mode against the test servers. It checks the genre grid, the
 * pull-to-refresh path through GenresRefreshListener and GenresLoadCallback, opening a genre's
 * movies in the search screen, the toolbar's search action, and the double back press that leaves
 * the app.
 */
package com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG;

import static com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.FgTests.row;
import static com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.FgTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorreRex.hindiDubbedMovies2K20.R;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.movies.main.core.ui.home.MovieAdapter;
import movies.app.core.base.adapter.GenreAdapter;

@RunWith(RobolectricTestRunner.class)
public class Amritamshudbhava_GenresActivity_FGTest {

    @Before
    public void phone() {
        FgTests.start();
        Amritamshudbhava_HomeActivity_FG.isTv = false;
    }

    /** Job 3: the genres grid, pull to refresh (in place of the shown genres), and a genre's movies. */
    @Test
    public void genresRefreshAndOpenTheirMovies() throws Exception {
        Amritamshudbhava_GenresActivity_FG genres = Robolectric.buildActivity(Amritamshudbhava_GenresActivity_FG.class).setup().get();
        // GenresLoadCallback attaches the adapter when the genres arrive, so waiting for a
        // non-null adapter waits for the first load.
        waitUntil(() -> genres.genreList.getAdapter() != null);
        assertEquals(6, genres.genreList.getAdapter().getItemCount());
        assertEquals("Action", ((GenreAdapter) genres.genreList.getAdapter()).genres.get(0).name);

        // SwipeRefreshLayout keeps its listener in the private field mListener; reading it by
        // reflection lets the test call onRefresh directly, as a swipe would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is turned on first, so it turning off afterwards shows that the reload has
        // finished.
        genres.swipeRefresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(genres.swipeRefresh)).onRefresh();
        waitUntil(() -> !genres.swipeRefresh.isRefreshing());
        // Still 6 after the reload, not 12, which shows the refresh replaced the shown genres
        // instead of adding to them.
        assertEquals(6, genres.genreList.getAdapter().getItemCount());

        row(genres.genreList, 0).performClick();
        Intent intent = shadowOf(genres).getNextStartedActivity();
        // The first genre, Action, is passed by its id as the text "1".
        assertEquals("1", intent.getStringExtra("genre"));
        // The started intent is handed to a new search activity, which should show the genre name
        // as its title and the genre's four movies.
        Amritamshudbhava_SearchActivity_FG movies = Robolectric.buildActivity(Amritamshudbhava_SearchActivity_FG.class, intent).setup().get();
        assertEquals("Action", movies.titleView.getText().toString());
        waitUntil(() -> movies.resultList.getAdapter() != null);
        assertEquals(4, movies.resultList.getAdapter().getItemCount());
        assertEquals("Desert Kingdom", ((MovieAdapter) movies.resultList.getAdapter()).movies.get(0).name);

        // the toolbar's search icon opens the search screen
        waitUntil(() -> ((Toolbar) genres.findViewById(R.id.toolbar)).getMenu().findItem(R.id.search_icon) != null);
        ((Toolbar) genres.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.search_icon, 0);
        // Performing the menu action starts the search screen without a genre extra.
        assertEquals(Amritamshudbhava_SearchActivity_FG.class.getName(), shadowOf(genres).getNextStartedActivity().getComponent().getClassName());
    }

    /** Job 10: the first back only warns; the second leaves the app. */
    @Test
    public void backTwiceLeavesTheApp() {
        Amritamshudbhava_GenresActivity_FG genres = Robolectric.buildActivity(Amritamshudbhava_GenresActivity_FG.class).setup().get();
        genres.onBackPressed();
        assertEquals("Press Back again to Exit.", ShadowToast.getTextOfLatestToast());
        assertFalse(genres.isFinishing());
        genres.onBackPressed();
        assertTrue(genres.isFinishing());
    }
}
