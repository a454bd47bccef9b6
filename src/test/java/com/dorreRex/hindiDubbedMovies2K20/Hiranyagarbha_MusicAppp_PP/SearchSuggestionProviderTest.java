package com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.SearchManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Provider_PP.Hiranyagarbha_MusicSearchSuggestionProvider_PP;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchSuggestionProviderTest {

    /** Saved searches come back as suggestions for what is typed. */
    @Test
    public void savedQueriesAreSuggested() {
        Robolectric.setupContentProvider(Hiranyagarbha_MusicSearchSuggestionProvider_PP.class,
                Hiranyagarbha_MusicSearchSuggestionProvider_PP.AUTHORITY);
        Application app = RuntimeEnvironment.getApplication();
        ContentResolver resolver = app.getContentResolver();
        // What SearchRecentSuggestions.saveRecentQuery writes, without its background thread.
        Uri saved = Uri.parse("content://" + Hiranyagarbha_MusicSearchSuggestionProvider_PP.AUTHORITY + "/suggestions");
        for (String query : new String[] {"tum hi ho", "tujhe dekha", "kal ho na ho"}) {
            ContentValues values = new ContentValues();
            values.put("display1", query);
            values.put("query", query);
            values.put("date", System.currentTimeMillis());
            resolver.insert(saved, values);
        }

        Uri uri = Uri.parse("content://" + Hiranyagarbha_MusicSearchSuggestionProvider_PP.AUTHORITY
                + "/" + SearchManager.SUGGEST_URI_PATH_QUERY);
        try (Cursor cursor = resolver.query(uri, null, null, new String[] {"tu"}, null)) {
            Set<String> suggested = new HashSet<>();
            while (cursor.moveToNext()) {
                suggested.add(cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_QUERY)));
            }
            assertEquals(new HashSet<>(Arrays.asList("tum hi ho", "tujhe dekha")), suggested);
        }
    }
}
