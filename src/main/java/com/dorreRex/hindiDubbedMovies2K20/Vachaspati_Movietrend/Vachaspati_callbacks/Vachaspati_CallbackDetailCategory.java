/*
 * Carries one page of a category's posts with the reply status and total count; an unfilled object
 * holds an empty list and an empty status.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_callbacks;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Channel;

import java.util.ArrayList;
import java.util.List;

public class Vachaspati_CallbackDetailCategory {
    /**
     * count_total is the number of posts of the category, over all pages. -1 means it was never
     * set.
     */
    public int count_total = -1;
    public List<Channel> posts = new ArrayList();
    public String status = "";
}
