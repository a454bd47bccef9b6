/*
 * Drives the search screen through Robolectric against StubServers. Each test builds the activity
 * and waits on the main looper until the server's reply has filled the result list. It then checks
 * the list's MovieAdapter contents and the intent that a row click starts. One test types queries
 * into the SearchView; the other starts the screen with section extras and expects the whole
 * section without any query.
 */
package com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG;

import static com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.FgTests.row;
import static com.dorreRex.hindiDubbedMovies2K20.Amritamshudbhava_MovieApp_ZX.Amritamshudbhava_View_FG.Amritamshudbhava_Activity_FG.FgTests.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.movies.main.core.ui.home.MovieAdapter;

@RunWith(RobolectricTestRunner.class)
public class Amritamshudbhava_SearchActivity_FGTest {

    @Before
    public void servers() {
        FgTests.start();
    }

    static String names(Amritamshudbhava_SearchActivity_FG search) {
        // Joins the adapter's movie names with ", ", so one hit reads as its bare name, and an
        // expected string must list every hit in adapter order.
        return String.join(", ", ((MovieAdapter) search.resultList.getAdapter()).movies.stream().map(m -> m.name).toArray(String[]::new));
    }

    /** Job 8: a query finds movies by name and opens one; a query that finds none says so. */
    @Test
    public void aQueryFindsMoviesByName() throws Exception {
        Amritamshudbhava_SearchActivity_FG search = Robolectric.buildActivity(Amritamshudbhava_SearchActivity_FG.class).setup().get();
        assertEquals("Search", search.titleView.getText().toString());
        search.searchView.setQuery("river", true);
        // The reply comes back on another thread, so the adapter is only set once that reply has
        // been handled.
        waitUntil(() -> search.resultList.getAdapter() != null);
        assertEquals("The Silent River", names(search));
        row(search.resultList, 0).performClick();
        assertEquals("silent-river", shadowOf(search).getNextStartedActivity().getStringExtra("alias"));

        search.searchView.setQuery("zzz", true);
        // The adapter from the first query is still set, so this waits for its count to drop to
        // zero instead.
        waitUntil(() -> search.resultList.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, search.emptyView.getVisibility());
        assertEquals("No movies found", search.emptyView.getText().toString());
    }

    /** A home section's "more" opens its whole list, beyond the ten the home row shows. */
    @Test
    public void aSectionListShowsTheWholeSection() throws Exception {
        Intent intent = new Intent().putExtra("type", "getLastUpdate").putExtra("title", "Last update");
        Amritamshudbhava_SearchActivity_FG search = Robolectric.buildActivity(Amritamshudbhava_SearchActivity_FG.class, intent).setup().get();
        waitUntil(() -> search.resultList.getAdapter() != null);
        assertEquals(14, search.resultList.getAdapter().getItemCount());
        assertEquals("Hearts in Mumbai", ((MovieAdapter) search.resultList.getAdapter()).movies.get(0).name);
    }
}
