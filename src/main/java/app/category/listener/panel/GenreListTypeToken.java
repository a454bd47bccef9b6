package app.category.listener.panel;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Genre;

import java.util.List;

/**
 * Its b field supplies the List<Genre> type when GenreListCallback converts resp.genre.
 */
public class GenreListTypeToken extends f.l.d.c.a_2<List<Genre>> {

    public GenreListTypeToken(GenreListCallback callback) {
    }
}
