/*
 * Plain serializable holder; Vachaspati_ActivityCategory sends cid and totalseasons in its posts
 * request and shows category_name as the title.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models;

import java.io.Serializable;

/**
 * A TV series or a movie, passed between screens as a serializable extra. totalseasons holds the
 * number of seasons, or the one season a screen shows; "0" stands for a movie.
 */
public class Category implements Serializable {
    public int cid;
    public String category_name;
    public String category_image;
    public int releaseyear;
    public String totalseasons;
}
