/*
 * Plain mutable record with no logic; TaskItemAdapter reads every field when it binds a row or
 * starts that row's download.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.model;

/**
 * One row of the download queue: what to fetch, where it goes and how it is shown.
 */
public class TasksManagerModel {
    /**
     * The downloader's id of this url and path.
     */
    public int id;
    public String name;
    public String url;
    public String path;
    public String image;
}
