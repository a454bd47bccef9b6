package movies.app.core.base.model;

/**
 * One genre of the catalogue: its id, name and picture.
 */
public class Genre {
    public String id;
    public String name;
    public String image;

    public Genre(String id, String name, String image) {
        this.id = id;
        this.name = name;
        this.image = image;
    }
}
