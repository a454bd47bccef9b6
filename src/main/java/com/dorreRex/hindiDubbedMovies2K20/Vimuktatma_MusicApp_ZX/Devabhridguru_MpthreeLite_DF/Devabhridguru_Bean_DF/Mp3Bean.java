/*
 * When built by parseSongs, title and url are always set, artist may be empty, and pic may be
 * null.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_Bean_DF;

/**
 * One song found by either source: what the list shows, the file it streams and downloads, and
 * its cover.
 */
public class Mp3Bean {
    public String title;
    public String artist;
    public String url;
    public String pic;
}
