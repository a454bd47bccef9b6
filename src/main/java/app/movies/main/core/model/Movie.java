package app.movies.main.core.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One movie or show of the FG API, with the twenty text fields the API sends.
 */
public class Movie {
    public String name, alias, cover, backdrop, description, director, star, tvshow, rating, tags,
            subtitle, duration, releaseDate, trailer, quality, year, episodesCount, imdb, trakt, season;

    public Movie(String name, String alias, String cover, String backdrop, String description, String director,
                 String star, String tvshow, String rating, String tags, String subtitle, String duration,
                 String releaseDate, String trailer, String quality, String year, String episodesCount,
                 String imdb, String trakt, String season) {
        this.name = name;
        this.alias = alias;
        this.cover = cover;
        this.backdrop = backdrop;
        this.description = description;
        this.director = director;
        this.star = star;
        this.tvshow = tvshow;
        this.rating = rating;
        this.tags = tags;
        this.subtitle = subtitle;
        this.duration = duration;
        this.releaseDate = releaseDate;
        this.trailer = trailer;
        this.quality = quality;
        this.year = year;
        this.episodesCount = episodesCount;
        this.imdb = imdb;
        this.trakt = trakt;
        this.season = season;
    }

    /**
     * A movie object of the API; every one of the twenty keys must be there.
     */
    public static Movie fromJson(JSONObject obj) throws JSONException {
        return new Movie(obj.getString("name"), obj.getString("alias"), obj.getString("cover"),
                obj.getString("backdrop"), obj.getString("description"), obj.getString("director"), obj.getString("star"),
                obj.getString("tvshow"), obj.getString("rating"), obj.getString("tags"), obj.getString("subtitle"),
                obj.getString("duration"), obj.getString("releaseDate"), obj.getString("trailer"), obj.getString("quality"),
                obj.getString("year"), obj.getString("episodesCount"), obj.getString("imdb"), obj.getString("trakt"),
                obj.getString("season"));
    }
}
