/*
 * Names each playback state, from LOADING and BUFFERING to FAILED or COMPLETE.
 */
package app.playlist.db;

public enum PlaybackState {
    PLAYING,
    STOPPED,
    PAUSED,
    LOADING,
    BUFFERING,
    FAILED,
    COMPLETE
}
