/*
 * Marker interface with no members; the album and artist fragments implement it.
 */
package app.download;

public interface MediaTab
{
}
