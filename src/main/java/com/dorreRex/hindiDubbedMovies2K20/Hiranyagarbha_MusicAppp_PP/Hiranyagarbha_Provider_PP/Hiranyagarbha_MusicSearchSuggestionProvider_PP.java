/*
 * Stores recent search queries as suggestions under a fixed authority, using the framework's
 * suggestion provider with query-only storage.
 */
package com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Provider_PP;

import android.content.SearchRecentSuggestionsProvider;

public class Hiranyagarbha_MusicSearchSuggestionProvider_PP extends SearchRecentSuggestionsProvider {
    public static final String AUTHORITY = "com.dorreRex.hindiDubbedMovies2K20.provider.Hiranyagarbha_MusicSearchSuggestionProvider_PP";
    /**
     * Query mode records each query's text alone, without a second display line.
     */
    public static final int MODE = DATABASE_MODE_QUERIES;

    public Hiranyagarbha_MusicSearchSuggestionProvider_PP() {
        // Code that saves queries must pass this same authority and mode.
        setupSuggestions(AUTHORITY, MODE);
    }
}
