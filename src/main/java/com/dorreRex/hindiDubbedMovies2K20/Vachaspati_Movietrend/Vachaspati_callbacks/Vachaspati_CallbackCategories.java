/*
 * Holds a list of Category items, a count and a status. The count starts at -1, a value no real
 * count takes, so an unfilled count can be told apart.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_callbacks;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Category;

import java.util.ArrayList;
import java.util.List;

public class Vachaspati_CallbackCategories {
    public List<Category> categories = new ArrayList();
    public int count = -1;
    public String status = "";
}
