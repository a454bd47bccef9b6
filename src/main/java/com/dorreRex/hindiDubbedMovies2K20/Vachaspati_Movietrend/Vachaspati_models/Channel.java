/*
 * Plain holder of one post's fields, with no behaviour beyond construction and an id getter.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models;

/**
 * One post (an episode or a movie stream); also one row of the favorites table. fav_type is "-1"
 * for a post and the season count for a series.
 */
public class Channel {
    public String category_name;
    public String channel_id;
    public String channel_name;
    public String channel_image;
    public String channel_url;
    public String channel_description;
    public String channel_type;
    public String video_id;
    public String fav_type;

    /**
     * Sets only the id and leaves every other field null.
     */
    public Channel(String channel_id) {
        this.channel_id = channel_id;
    }

    /**
     * The argument order differs from the field order: video_id comes before channel_type and
     * channel_description, so callers must pass values in this order and not in declaration order.
     */
    public Channel(String category_name, String channel_id, String channel_name, String channel_image, String channel_url,
                   String video_id, String channel_type, String channel_description, String fav_type) {
        this.category_name = category_name;
        this.channel_id = channel_id;
        this.channel_name = channel_name;
        this.channel_image = channel_image;
        this.channel_url = channel_url;
        this.video_id = video_id;
        this.channel_type = channel_type;
        this.channel_description = channel_description;
        this.fav_type = fav_type;
    }

    public String getChannel_id() {
        return channel_id;
    }
}
