/*
 * Declares the catalogue endpoints for Retrofit. Each method returns a Call that the caller
 * enqueues, and its query parameters are appended to the base url set in RestAdapter. The listing
 * calls take page and count, the TV index takes a genre and a year filter, and the recent, search
 * and report calls all share the Vachaspati_CallbackChannel reply type.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_rests;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_callbacks.Vachaspati_CallbackCategories;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_callbacks.Vachaspati_CallbackChannel;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_callbacks.Vachaspati_CallbackDetailCategory;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_callbacks.Vachaspati_CallbackGenreList;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_callbacks.Vachaspati_CallbackYear;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The catalogue API. "selectgenre" and "selectyear" stand for no genre and no year filter.
 */
public interface Vachaspati_ApiInterface {

    @GET("get_genre_list_v2/")
    Call<Vachaspati_CallbackGenreList> getGenreListV2();

    /**
     * Two separate year lists exist: this one for the TV category index, and the next one for
     * movies.
     */
    @GET("get_category_year_list_v2/")
    Call<Vachaspati_CallbackYear> getCategoryYearListV2();

    @GET("get_movie_year_list_v2/")
    Call<Vachaspati_CallbackYear> getMovieYearListV2();

    @GET("get_recent_tv_shows/")
    Call<Vachaspati_CallbackChannel> getRecentTVShows(@Query("page") int page, @Query("count") int count);

    @GET("get_recent_movies/")
    Call<Vachaspati_CallbackChannel> getRecentMovies(@Query("page") int page, @Query("count") int count);

    /**
     * Both filters are sent as strings, so the no-filter placeholders travel in the same
     * parameters as real values.
     */
    @GET("get_tv_show_indexv2/")
    Call<Vachaspati_CallbackCategories> getTVShowv2(@Query("genre") String genre, @Query("releaseyear") String releaseyear);

    /** Posts of one category; season "0" gives the posts of a movie. */
    @GET("get_category_posts/")
    Call<Vachaspati_CallbackDetailCategory> getCategoryDetailsByPage(@Query("id") int id, @Query("season") String season, @Query("page") int page, @Query("count") int count);

    /**
     * Search takes no page parameter, so only one batch of up to count results can be asked for.
     */
    @GET("get_search_results/")
    Call<Vachaspati_CallbackChannel> getSearchPosts(@Query("search") String search, @Query("count") int count);

    /**
     * Reporting reuses the channel reply type, and the post is identified only by its int id.
     */
    @GET("report_channel/")
    Call<Vachaspati_CallbackChannel> reportShow(@Query("id") int id);
}
