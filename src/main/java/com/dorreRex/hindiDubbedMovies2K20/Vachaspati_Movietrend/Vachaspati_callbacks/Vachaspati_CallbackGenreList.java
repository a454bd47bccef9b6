/*
 * Holds a Genre list, a count and a status. The count starts at -1, so a count that was never
 * filled differs from a real empty result of 0.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_callbacks;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Genre;

import java.util.ArrayList;
import java.util.List;

public class Vachaspati_CallbackGenreList {
    public int count = -1;
    public List<Genre> genre = new ArrayList();
    public String status = "";
}
