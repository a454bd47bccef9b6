/*
 * Keeps only the connection it was built with and overrides nothing, so each listener callback
 * runs the interface's own default body.
 */
package app.download;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Service_PP.Hiranyagarbha_MusicPlaybackService_PP;

/**
 * The queue's progress listener on the playback service; the service reaches the fragment through
 * the connection that registered it.
 */
public class PlaybackHandle implements Hiranyagarbha_MusicPlaybackService_PP.PlaybackListener {
	public final PlaybackServiceConnection host;

	public PlaybackHandle(PlaybackServiceConnection host) {
		this.host = host;
	}
}
