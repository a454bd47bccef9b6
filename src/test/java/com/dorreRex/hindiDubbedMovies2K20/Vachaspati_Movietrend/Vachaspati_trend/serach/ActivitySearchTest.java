/*
 * Robolectric tests of ActivitySearch. An empty query only shows a prompt in the snackbar. A query
 * fills the result list, and clicking a result starts a screen that carries the post's id. The
 * clear button empties the field and hides itself, and a query with no match leaves an empty list
 * with the not-found view. The second test blanks the static fbInterstitialId, checks that a
 * result click uses up the loaded interstitial, and restores the id in finally.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.serach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.MovieTests;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivitySearchTest {

    @Before
    public void setUp() {
        MovieTests.setUp();
    }

    @Test
    public void emptyInputResultsAndNoResult() {
        ActivitySearch search = MovieTests.start(ActivitySearch.class, new Intent());
        // With the field empty, the search action shows the msg_search_input prompt instead of a
        // result list.
        search.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(search.getString(R.string.msg_search_input), MovieTests.text(search.snackbar));

        search.et_search.setText("train");
        // The clear button appears as soon as the field has text.
        assertEquals(View.VISIBLE, search.bt_clear.getVisibility());
        search.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        MovieTests.awaitRows(search.recyclerView, 1);
        assertEquals(Arrays.asList("The Last Train"), MovieTests.rowTexts(search.recyclerView, R.id.channel_category));
        // The progress bar is hidden again once the results are shown.
        assertEquals(View.GONE, search.progressBar.getVisibility());
        MovieTests.clickRow(search.recyclerView, 0, R.id.lyt_parent);
        // The started intent carries the id of the clicked post, "123".
        assertEquals("123", MovieTests.nextStarted(search).getStringExtra("key.CHANNEL_ID"));

        search.bt_clear.performClick();
        assertEquals("", search.et_search.getText().toString());
        // Once the field is empty, the clear button hides again.
        assertEquals(View.GONE, search.bt_clear.getVisibility());
        search.et_search.setText("nothing like this");
        search.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        MovieTests.await("the not-found view", () -> search.findViewById(R.id.lyt_no_item).isShown());
        // The adapter is emptied, so the earlier "train" result does not stay under the not-found
        // view.
        assertEquals(0, search.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void showsTheAdMobInterstitialWithoutAFacebookInterstitialId() {
        String id = app.main.config.AppConfig.fbInterstitialId;
        app.main.config.AppConfig.fbInterstitialId = "";
        try {
            ActivitySearch search = MovieTests.start(ActivitySearch.class, new Intent());
            search.et_search.setText("train");
            search.et_search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            MovieTests.awaitRows(search.recyclerView, 1);
            MovieTests.await("the AdMob interstitial", search.mInterstitialAd::isLoaded);
            MovieTests.clickRow(search.recyclerView, 0, R.id.lyt_parent);
            // The click showed the loaded interstitial, so it is no longer loaded.
            assertFalse(search.mInterstitialAd.isLoaded());
        } finally {
            app.main.config.AppConfig.fbInterstitialId = id;
        }
    }
}
