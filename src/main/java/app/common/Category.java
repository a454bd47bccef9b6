/*
 * Plain mutable record; CategoryAdapter shows name and date and passes id and name on a tap.
 */
package app.common;

/**
 * A category of the catalogue: its id, the date it was last updated and its name.
 */
public class Category {
    public int id;
    public String date;
    public String name;
}
