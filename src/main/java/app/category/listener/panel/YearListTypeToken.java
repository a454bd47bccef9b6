package app.category.listener.panel;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Year;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Its getType() supplies the List<Year> type when YearListCallback converts resp.year.
 */
public class YearListTypeToken extends TypeToken<List<Year>> {

    public YearListTypeToken(YearListCallback callback) {
    }
}
