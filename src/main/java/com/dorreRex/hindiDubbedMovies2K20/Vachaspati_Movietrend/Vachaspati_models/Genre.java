/*
 * Plain holder of one genre name, with no behaviour.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models;

public class Genre {
    public String name;
}
