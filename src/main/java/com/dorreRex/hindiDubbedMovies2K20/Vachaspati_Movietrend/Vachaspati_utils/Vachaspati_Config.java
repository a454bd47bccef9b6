/*
 * One shared constant, so both grids change width together.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_utils;

public class Vachaspati_Config {
    /** Columns of the post and favorite grids. */
    public static final int GRID_SPAN_COUNT = 2;
}
