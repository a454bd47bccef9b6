package app.category.listener.panel;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Year;

import java.util.List;

/**
 * Its b field supplies the List<Year> type when MovieYearCallback converts resp.year.
 */
public class MovieYearListTypeToken extends f.l.d.c.a_2<List<Year>> {

    public MovieYearListTypeToken(MovieYearCallback callback) {
    }
}
