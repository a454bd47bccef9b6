package app.category.listener.panel;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Genre;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Its getType() supplies the List<Genre> type when GenreListCallback converts resp.genre.
 */
public class GenreListTypeToken extends TypeToken<List<Genre>> {

    public GenreListTypeToken(GenreListCallback callback) {
    }
}
