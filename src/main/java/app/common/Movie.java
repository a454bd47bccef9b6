/*
 * Mutable record. Rating, quality and counts are kept as text, and id is the value the favourites
 * lookup uses.
 */
package app.common;

/**
 * A movie of a category, as the catalogue lists it.
 */
public class Movie {
    public int id;
    public String title;
    public String poster;
    public String imdbRating;
    public String quality;
    public String totalUsers;
    public String totalViews;
}
