/*
 * Holds Movie items in a field named categories, along with a count that starts at -1 and a status
 * that starts empty.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_callbacks;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Movie;

import java.util.ArrayList;
import java.util.List;

public class Vachaspati_CallbackMovie {
    public List<Movie> categories = new ArrayList();
    public int count = -1;
    public String status = "";
}
