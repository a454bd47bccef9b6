/*
 * Holds the latest and minimum version numbers and a status, starting at 0, 0 and an empty string.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_callbacks;

public class Vachaspati_CallbackAppVersion {
    public int latestVersion = 0;
    public int minVersion = 0;
    public String status = "";
}
