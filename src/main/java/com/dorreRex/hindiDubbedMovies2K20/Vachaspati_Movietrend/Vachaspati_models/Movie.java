/*
 * Category's fields without totalseasons, and not Serializable, so it cannot travel as an intent
 * extra the way Category does.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models;

/**
 * One movie of the movie index. A releaseyear of 0 means the year is not known.
 */
public class Movie {
    public int cid;
    public String category_name;
    public String category_image;
    public int releaseyear;
}
