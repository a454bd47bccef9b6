package app.listeners;

/**
 * Marker type of the Application's notification-open handler constructor; callers pass null.
 */
public final class EmptyHolder {
}
