/*
 * Robolectric tests that drive the main screen's tab pages and the lists they open. Each test
 * takes a page fragment from a freshly started main activity, waits for its RecyclerView to fill,
 * then clicks rows and checks the intents started or the views shown. Failures are produced in two
 * ways: every connection is routed to a proxy that cannot resolve, or the response callbacks
 * (ChannelCallback, MovieCategoriesCallback) are called directly with hand-built retrofit or
 * okhttp responses. Tests that change process-wide state, such as the default ProxySelector or the
 * static fbInterstitialId fields, restore it in a finally block so later tests in the same JVM see
 * the original values.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.MovieTests;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_adapters.Vachaspati_dashboard.Vachaspati_AdapterMovie;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_adapters.Vachaspati_dashboard.Vachaspati_AdapterTVShow;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_callbacks.Vachaspati_CallbackChannel;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_databases.Vachaspati_DatabaseHandlerFavorite;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Category;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Movie;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.Vachaspati_ActivityCategory;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.Vachaspati_MainBlue;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.tv.Vachaspati_ActivityDetailChannel;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.tv.Vachaspati_SeasonsListActivity;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.main.listeners.tab.ChannelCallback;
import app.main.listeners.tab.MovieCategoriesCallback;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Under RobolectricTestRunner, activities and views run on the JVM, and the tests move the main
 * looper forward themselves through shadowOf(Looper.getMainLooper()).
 */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    @Before
    public void setUp() {
        // Runs before every test, so each test starts from the fixture state MovieTests.setUp
        // builds rather than from whatever an earlier test left behind.
        MovieTests.setUp();
    }

    @Test
    public void recentTvShowsPageRefreshRetryAndEmptyState() throws Exception {
        Vachaspati_FragmentRecent recent = MovieTests.page(MovieTests.main(), Vachaspati_FragmentRecent.class);
        // The first page gives 15 rows while post_total reports 22, so a second page of 22 - 15 =
        // 7 rows is still to load; the later wait for 22 rows depends on this split.
        RecyclerView grid = MovieTests.awaitRows(recent.recyclerView, 15);
        assertEquals(15, grid.getAdapter().getItemCount());
        assertEquals(22, recent.post_total);
        // Offline, scrolling to the end fails the second page: the failed view holds and no
        // request follows it. Back online, retry loads that second and last page.
        View failed = recent.root_view.findViewById(R.id.lyt_failed_home);
        // Keeps the current default so the finally block can put it back; an offline selector left
        // in place would break every later network test in the JVM.
        ProxySelector online = ProxySelector.getDefault();
        // From here on, every HTTP connection is sent to an unresolvable proxy, so the second-page
        // request fails as it would with no network.
        ProxySelector.setDefault(new OfflineProxySelector());
        try {
            // Scrolling to index 14, the last of the 15 loaded rows, is what asks for the next
            // page.
            grid.scrollToPosition(14);
            MovieTests.await("the failed view", failed::isShown);
            Object failedCall = recent.callbackCall;
            // Two seconds of main-looper time pass; since callbackCall is still the same object
            // afterwards, the fragment did not start a new request on its own after the failure.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertSame(failedCall, recent.callbackCall);
            assertTrue(failed.isShown());
        } finally {
            ProxySelector.setDefault(online);
        }
        // Retry is clicked only after the real selector is back, so this request reaches the
        // server and adds rows 16 to 22.
        recent.root_view.findViewById(R.id.failed_retry).performClick();
        MovieTests.awaitRows(grid, 22);
        // Index 21 is the 22nd and last row, so the check reads the final item of the second page.
        assertEquals("S1 E1", MovieTests.rowTexts(grid, R.id.channel_name).get(21));

        // Pulling down starts over from the first page.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // SwipeRefreshLayout keeps its listener in the private field mListener and has no getter,
        // so reflection reads it and onRefresh is called directly instead of faking a drag; a
        // renamed field would make getDeclaredField throw.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(recent.swipeRefreshLayout)).onRefresh();
        // After the refresh the count is back to 15, not 15 + 22, so the refresh replaced the list
        // instead of appending to it.
        MovieTests.await("the first page again", () -> grid.getAdapter().getItemCount() == 15);

        // A page the server refuses shows the failed view; retry asks for that page again.
        new ChannelCallback(recent, 2).onResponse(null, Response.success(new Vachaspati_CallbackChannel()));
        // The callback above got a successful HTTP answer whose body never had its status set to
        // "ok", and for page 2 the fragment shows that as the failed view.
        assertTrue(failed.isShown());
        // Retry requests page 2 again, so the list grows back to 22 rows.
        recent.root_view.findViewById(R.id.failed_retry).performClick();
        MovieTests.awaitRows(grid, 22);
        // A successful reload hides the failed view completely (GONE, not just INVISIBLE).
        assertEquals(View.GONE, failed.getVisibility());

        // An empty page shows the empty state.
        Vachaspati_CallbackChannel empty = new Vachaspati_CallbackChannel();
        // Unlike the refused answer above, this body says "ok" but carries no items, which the
        // fragment treats as an empty result instead of a failure.
        empty.status = "ok";
        new ChannelCallback(recent, 3).onResponse(null, Response.success(empty));
        assertTrue(recent.root_view.findViewById(R.id.lyt_no_item_home).isShown());
        // The empty state shows the no_post_found string, read from resources so the check holds
        // for any locale.
        assertEquals(recent.getString(R.string.no_post_found), ((TextView) recent.root_view.findViewById(R.id.no_item_message)).getText());
    }

    /** No host name resolves: every connection fails as it does without a network. */
    static class OfflineProxySelector extends ProxySelector {
        @Override
        public List<Proxy> select(URI uri) {
            // One HTTP proxy at an unresolved host in the reserved .invalid domain;
            // createUnresolved skips the lookup now, so the failure happens at connect time, once
            // per request.
            return Collections.singletonList(new Proxy(Proxy.Type.HTTP, InetSocketAddress.createUnresolved("offline.invalid", 80)));
        }

        /**
         * ProxySelector requires this method; nothing needs recording, so it does nothing.
         */
        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
        }
    }

    @Test
    public void recentMoviesOpenTheirDetail() {
        Vachaspati_MainBlue main = MovieTests.main();
        RecyclerView grid = MovieTests.awaitRows(MovieTests.page(main, Vachaspati_FragmentRecentMovies.class).recyclerView, 5);
        // Five rows whose category labels include "Monsoon Wedding Bells" twice, so the
        // recent-movies grid lists single posts, not one row per movie.
        assertEquals(Arrays.asList("Silent River", "Iron Fist Returns", "Monsoon Wedding Bells", "Monsoon Wedding Bells", "The Last Train"),
                MovieTests.rowTexts(grid, R.id.channel_category));
        MovieTests.clickRow(grid, 0, R.id.lyt_parent);
        // Clicking row 0 starts the detail screen, and its extras carry that row's category and
        // stream URL.
        Intent detail = MovieTests.nextStarted(main);
        assertEquals(Vachaspati_ActivityDetailChannel.class.getName(), detail.getComponent().getClassName());
        assertEquals("Silent River", detail.getStringExtra("key.CHANNEL_CATEGORY"));
        assertEquals("https://media.example/videos/movie.mp4", detail.getStringExtra("key.CHANNEL_URL"));
    }

    @Test
    public void movieListOpensTheMoviesPosts() throws Exception {
        Vachaspati_MainBlue main = MovieTests.main();
        RecyclerView movies = MovieTests.awaitRows(MovieTests.page(main, Vachaspati_FragmentMovie.class).recyclerView, 4);
        // The movie list shows one row per movie, in this order, and row 1 is the one clicked
        // below.
        assertEquals(Arrays.asList("The Last Train", "Monsoon Wedding Bells", "Iron Fist Returns", "Silent River"),
                MovieTests.rowTexts(movies, R.id.category_name));
        MovieTests.clickRow(movies, 1, R.id.lyt_parent);
        // The intent the click started is turned into a running activity; the cast shows it is the
        // category activity.
        Vachaspati_ActivityCategory posts = (Vachaspati_ActivityCategory) MovieTests.follow(MovieTests.nextStarted(main));
        // The action bar title is the clicked movie's name, "Monsoon Wedding Bells".
        assertEquals("Monsoon Wedding Bells", posts.getSupportActionBar().getTitle());
        RecyclerView grid = MovieTests.awaitRows(posts.recyclerView, 2);
        assertEquals(Arrays.asList("Full Movie", "Trailer"), MovieTests.rowTexts(grid, R.id.channel_name));
        MovieTests.clickRow(grid, 1, R.id.lyt_parent);
        Intent detail = MovieTests.nextStarted(posts);
        // Row 1, "Trailer", is a YOUTUBE post, so the detail intent carries its video id as well
        // as the type.
        assertEquals("YOUTUBE", detail.getStringExtra("key.CHANNEL_TYPE"));
        assertEquals("mwbTrailer01", detail.getStringExtra("key.VIDEO_ID"));
    }

    @Test
    public void tvShowsOpenTheirSeasonsAndASeasonsPosts() throws Exception {
        Vachaspati_MainBlue main = MovieTests.main();
        RecyclerView shows = MovieTests.awaitRows(MovieTests.page(main, Vachaspati_FragmentTvShow.class).recyclerView, 4);
        assertEquals("City of Lights", MovieTests.rowTexts(shows, R.id.category_name).get(1));
        // The seasons label for row 1 reads "Total Seasons 3", and the seasons screen opened from
        // it lists exactly three rows, one per season.
        assertEquals("Total Seasons 3", MovieTests.rowTexts(shows, R.id.txtTotalSeasons).get(1));
        MovieTests.clickRow(shows, 1, R.id.lyt_parent);
        Vachaspati_SeasonsListActivity seasons = (Vachaspati_SeasonsListActivity) MovieTests.follow(MovieTests.nextStarted(main));
        assertEquals(Arrays.asList("Season 1", "Season 2", "Season 3"), MovieTests.rowTexts(seasons.recyclerView, R.id.season_name));

        // The series goes in and out of the favorites.
        seasons.favText.performClick();
        // After one click the label offers removal, and the favorites table has a row stored under
        // the series id "12".
        assertEquals("Remove Series from Favorites", seasons.favText.getText().toString());
        // That stored row carries fav_type "3".
        assertEquals("3", new Vachaspati_DatabaseHandlerFavorite(seasons).getFavRow("12").get(0).fav_type);
        seasons.favText.performClick();
        // A second click takes the series out again, so the favorites end in the state they
        // started in.
        assertEquals("Add Series to Favorites", seasons.favText.getText().toString());

        // Index 2 is the third row, "Season 3".
        MovieTests.clickRow(seasons.recyclerView, 2, R.id.lyt_parent);
        Intent season = MovieTests.nextStarted(seasons);
        // The season intent carries the series Category in key.EXTRA_OBJC, and its totalseasons
        // still reads "3".
        assertEquals("3", ((Category) season.getSerializableExtra("key.EXTRA_OBJC")).totalseasons);
        Vachaspati_ActivityCategory posts = (Vachaspati_ActivityCategory) MovieTests.follow(season);
        RecyclerView grid = MovieTests.awaitRows(posts.recyclerView, 2);
        assertEquals(Arrays.asList("S3 E1", "S3 E2"), MovieTests.rowTexts(grid, R.id.channel_name));
        // Only episodes of the picked season appear ("S3 E1", "S3 E2"), and the action bar
        // subtitle names that season.
        assertEquals("Season 3", posts.getSupportActionBar().getSubtitle());
    }

    @Test
    public void movieListFailsOnAnErrorPageOrAnEmptyAnswer() throws Exception {
        Vachaspati_FragmentMovie movies = MovieTests.page(MovieTests.main(), Vachaspati_FragmentMovie.class);
        MovieTests.awaitRows(movies.recyclerView, 4);
        // Each failure below starts from a filled list of 4 rows, so the failed view appearing is
        // caused by that one answer alone.
        View failed = movies.rootView.findViewById(R.id.lyt_failed_category);
        // MovieCategoriesCallback takes raw okhttp responses, so answer builds them by hand; a 500
        // with an HTML body must end in the failed view, and the null Call shows this path does
        // not use it.
        new MovieCategoriesCallback(movies).onResponse(null, answer(500, "text/html", "<html><body>Internal Server Error</body></html>"));
        MovieTests.await("the failed view", failed::isShown);
        movies.rootView.findViewById(R.id.failed_retry).performClick();
        MovieTests.awaitRows(movies.recyclerView, 4);
        // A 200 with an empty JSON body is treated as a failure too, not as an empty list.
        new MovieCategoriesCallback(movies).onResponse(null, answer(200, "application/json", ""));
        MovieTests.await("the failed view", failed::isShown);
        movies.rootView.findViewById(R.id.failed_retry).performClick();
        MovieTests.awaitRows(movies.recyclerView, 4);
        // A transport failure with no response at all ends in the same failed view.
        new MovieCategoriesCallback(movies).onFailure(null, new IOException("offline"));
        MovieTests.await("the failed view", failed::isShown);
    }

    @Test
    public void movieListAnswerAfterTheScreenHasGone() throws Exception {
        ActivityController<Vachaspati_MainBlue> screen = Robolectric.buildActivity(Vachaspati_MainBlue.class, new Intent()).setup();
        Vachaspati_FragmentMovie movies = MovieTests.page(screen.get(), Vachaspati_FragmentMovie.class);
        MovieTests.awaitRows(movies.recyclerView, 4);
        // The screen is paused, stopped and destroyed before the callbacks run, as with an answer
        // that arrives after the user has left.
        screen.pause().stop().destroy();
        // The test passes only if neither a valid empty answer nor a failure throws against the
        // destroyed screen.
        new MovieCategoriesCallback(movies).onResponse(null, answer(200, "application/json", "{\"status\":\"ok\",\"categories\":[]}"));
        new MovieCategoriesCallback(movies).onFailure(null, new IOException("offline"));
        // An always-true condition; the step exists so queued main-looper work from the callbacks
        // gets its chance to run before the test ends.
        MovieTests.await("the main looper", () -> true);
    }

    private static okhttp3.Response answer(int code, String type, String body) {
        // okhttp's Response.Builder.build() throws unless a request, protocol, code and message
        // are all set, so each is filled in even though the callbacks are only handed the status,
        // type and body.
        return new okhttp3.Response.Builder().request(new Request.Builder().url("https://backend.example/api/get_movie_indexv2/").build())
                .protocol(Protocol.HTTP_1_1).code(code).message("Answer").body(ResponseBody.create(MediaType.get(type), body)).build();
    }

    @Test
    public void rowsWithoutAYearOrSeasonCountShowNoneFromAnEarlierRow() {
        // The adapters are bound by hand without an activity; the RecyclerView only serves as the
        // parent for creating view holders.
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        Movie dated = new Movie();
        dated.category_name = "Iron Fist Returns";
        dated.releaseyear = 2018;
        Movie undated = new Movie();
        undated.category_name = "Old Reel";
        Vachaspati_AdapterMovie movies = new Vachaspati_AdapterMovie(list.getContext(), Arrays.asList(dated, undated));
        Vachaspati_AdapterMovie.ViewHolder movieRow = movies.createViewHolder(list, 0);
        // The same holder is bound to row 0 and then to row 1, as RecyclerView does when it
        // recycles a row.
        movies.bindViewHolder(movieRow, 0);
        // The year text is built from releaseyear: 2018 gives "Release year 2018".
        assertEquals("Release year 2018", movieRow.Vachaspati_year1.getText().toString());
        movies.bindViewHolder(movieRow, 1);
        // Rebinding to the movie with no year hides the view, so "Release year 2018" from the
        // earlier row does not stay on screen.
        assertEquals(View.GONE, movieRow.Vachaspati_year1.getVisibility());

        Category counted = new Category();
        counted.category_name = "City of Lights";
        counted.releaseyear = 2019;
        counted.totalseasons = "3";
        Category uncounted = new Category();
        uncounted.category_name = "Old Show";
        Vachaspati_AdapterTVShow shows = new Vachaspati_AdapterTVShow(list.getContext(), Arrays.asList(counted, uncounted));
        Vachaspati_AdapterTVShow.ViewHolder showRow = shows.createViewHolder(list, 0);
        shows.bindViewHolder(showRow, 0);
        // Row 0 has totalseasons "3", so its season count is visible.
        assertEquals(View.VISIBLE, showRow.Vachaspati_txtTotalSeasons.getVisibility());
        shows.bindViewHolder(showRow, 1);
        assertEquals(View.GONE, showRow.Vachaspati_txtYear.getVisibility());
        // Rebinding the same holder to a show with no year and no season count hides both views
        // instead of keeping row 0's values.
        assertEquals(View.GONE, showRow.Vachaspati_txtTotalSeasons.getVisibility());
    }

    @Test
    public void tabsShowTheAdMobInterstitialWithoutAFacebookInterstitialId() {
        // Two different AppConfig classes each hold an fbInterstitialId, so they are written with
        // full names; both old values are kept for the finally block.
        String recentId = app.main.core.ads.config.AppConfig.fbInterstitialId;
        String tvShowId = app.main.config.AppConfig.fbInterstitialId;
        // Empty ids make the tabs use the other interstitial (mInterstitialAd) that is awaited
        // below.
        app.main.core.ads.config.AppConfig.fbInterstitialId = "";
        app.main.config.AppConfig.fbInterstitialId = "";
        try {
            Vachaspati_MainBlue main = MovieTests.main();
            Vachaspati_FragmentRecent recent = MovieTests.page(main, Vachaspati_FragmentRecent.class);
            MovieTests.awaitRows(recent.recyclerView, 15);
            // A row click while the interstitial is loaded shows it, and a shown interstitial is
            // no longer loaded, which is what assertFalse checks.
            MovieTests.await("the AdMob interstitial", recent.mInterstitialAd::isLoaded);
            MovieTests.clickRow(recent.recyclerView, 0, R.id.lyt_parent);
            assertFalse(recent.mInterstitialAd.isLoaded());

            Vachaspati_FragmentTvShow shows = MovieTests.page(main, Vachaspati_FragmentTvShow.class);
            MovieTests.awaitRows(shows.recyclerView, 4);
            MovieTests.await("the AdMob interstitial", shows.mInterstitialAd::isLoaded);
            MovieTests.clickRow(shows.recyclerView, 0, R.id.lyt_parent);
            assertFalse(shows.mInterstitialAd.isLoaded());
        } finally {
            // Restoring both static ids keeps this test from changing the ad setup of tests that
            // run after it.
            app.main.core.ads.config.AppConfig.fbInterstitialId = recentId;
            app.main.config.AppConfig.fbInterstitialId = tvShowId;
        }
    }
}
