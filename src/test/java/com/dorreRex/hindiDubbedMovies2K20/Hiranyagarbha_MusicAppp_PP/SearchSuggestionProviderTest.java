/*
 * Checks that terms searched on the search screen come back as suggestions from the app's
 * suggestion provider, and that picking one in a SearchView starts a search for it. The shadow
 * class gives Robolectric's SearchManager the searchable configuration from each activity's
 * manifest meta-data, which SearchView needs before it queries the provider. The test runs three
 * searches first, then queries the suggestion URI directly. It then drives the main screen's
 * search box through typing and a pick, and opens the search screen with the resulting intent.
 */
package com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Provider_PP.Hiranyagarbha_MusicSearchSuggestionProvider_PP;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = SearchSuggestionProviderTest.ManifestSearchables.class)
public class SearchSuggestionProviderTest {

    /** The system's search service: the searchable configuration an activity's manifest names. */
    @Implements(SearchManager.class)
    public static class ManifestSearchables {
        /**
         * Replaces SearchManager.getSearchableInfo. It loads the activity's android.app.searchable
         * XML from its meta-data and builds a SearchableInfo through the framework's hidden static
         * getActivityMetaData, reached by reflection because apps cannot call it.
         */
        @Implementation
        protected SearchableInfo getSearchableInfo(ComponentName component) throws Exception {
            Context context = RuntimeEnvironment.getApplication();
            XmlPullParser xml = context.getPackageManager().getActivityInfo(component, PackageManager.GET_META_DATA)
                    .loadXmlMetaData(context.getPackageManager(), "android.app.searchable");
            return ReflectionHelpers.callStaticMethod(SearchableInfo.class, "getActivityMetaData", ClassParameter.from(Context.class, context),
                    ClassParameter.from(XmlPullParser.class, xml), ClassParameter.from(ComponentName.class, component));
        }
    }

    /** Each search the search screen runs comes back as a suggestion; a picked one is searched. */
    @Test
    public void searchesAreSuggestedAndAPickedOneIsSearched() throws Exception {
        Hiranyagarbha_MainApplication_PP app = new MusicPlayHost().app;
        // Registers the provider under its authority so the resolver and SearchView queries below
        // reach it.
        Robolectric.setupContentProvider(Hiranyagarbha_MusicSearchSuggestionProvider_PP.class,
                Hiranyagarbha_MusicSearchSuggestionProvider_PP.AUTHORITY);
        for (String term : new String[] {"tum hi ho", "tujhe dekha", "kal ho na ho"}) {
            Hiranyagarbha_SearchActivity_PP screen = Robolectric.buildActivity(Hiranyagarbha_SearchActivity_PP.class,
                    new Intent(app, Hiranyagarbha_SearchActivity_PP.class).putExtra("searchTerm", term)).setup().get();
            // Each search finishes before the next starts, so all three terms get recorded.
            MusicPlayHost.waitFor(() -> screen.searchFragment.searchTasks.isEmpty());
        }
        // The standard search_suggest_query path under the provider's authority.
        Uri uri = Uri.parse("content://" + Hiranyagarbha_MusicSearchSuggestionProvider_PP.AUTHORITY + "/" + SearchManager.SUGGEST_URI_PATH_QUERY);
        Set<String> suggested = new HashSet<>();
        MusicPlayHost.waitFor(() -> {
            suggested.clear();
            // The typed text "tu" goes in as the only selection argument. Recording may trail the
            // search, so the query repeats until two terms come back; "tu" is found in "tum hi ho"
            // and "tujhe dekha" but not in "kal ho na ho".
            try (Cursor cursor = app.getContentResolver().query(uri, null, " ?", new String[] {"tu"}, null)) {
                while (cursor.moveToNext()) {
                    suggested.add(cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_QUERY)));
                }
            }
            return suggested.size() == 2;
        });
        assertEquals(new HashSet<>(Arrays.asList("tum hi ho", "tujhe dekha")), suggested);

        // Typing in the main screen's search box shows them; picking one searches it.
        Hiranyagarbha_MainActivity_PP main = Robolectric.buildActivity(Hiranyagarbha_MainActivity_PP.class).setup().get();
        // Expanding the menu item builds its SearchView, and idle lets the posted layout work run.
        main.searchMenuItem.expandActionView();
        shadowOf(Looper.getMainLooper()).idle();
        // The suggestions show only in a window the system shows, which Robolectric's never is.
        ReflectionHelpers.setField(ReflectionHelpers.getField(main.getWindow().getDecorView(), "mAttachInfo"), "mWindowVisibility", View.VISIBLE);
        SearchView box = (SearchView) main.searchMenuItem.getActionView();
        // false sets the text without submitting it, so only suggestions are fetched. The wait
        // covers the adapter's query, and "kal" matches one stored term.
        box.setQuery("kal", false);
        MusicPlayHost.waitFor(() -> box.getSuggestionsAdapter().getCount() == 1);
        SearchView.SearchAutoComplete text = box.findViewById(androidx.appcompat.R.id.search_src_text);
        // Calls the text field's item listener for row 0 directly, as a tap on the first
        // suggestion would.
        text.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // The pick starts an ACTION_SEARCH intent, not a searchTerm extra; the search screen must
        // read the term from it, as its title shows.
        Intent picked = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEARCH, picked.getAction());
        Hiranyagarbha_SearchActivity_PP screen = Robolectric.buildActivity(Hiranyagarbha_SearchActivity_PP.class, picked).setup().get();
        assertEquals("kal ho na ho", screen.getSupportActionBar().getTitle());
        // The search screen's own box suggests too.
        assertNotNull(((SearchView) screen.searchFragment.searchMenuItem.getActionView()).getSuggestionsAdapter());
        MusicPlayHost.waitFor(() -> screen.searchFragment.searchTasks.isEmpty());
    }
}
