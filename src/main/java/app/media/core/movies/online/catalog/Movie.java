/*
 * Plain mutable record of one featured movie. Every field is a string except the int id.
 */
package app.media.core.movies.online.catalog;

/**
 * A featured movie: its poster, the link of its video and what the grid shows of it.
 */
public class Movie {
    public int id;
    public String name;
    public String image;
    public String link;
    public String description;
    public String category;
    public String duration;
}
