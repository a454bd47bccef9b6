/*
 * Reacts to audio focus changes for the playback service. A transient loss pauses playback only if
 * it was playing and remembers to resume, and the next full gain resumes only in that case. A
 * permanent loss unregisters the media button receiver and the remote control client, gives up
 * focus and calls the service's stop. The resume flag is the only state kept between callbacks.
 */
package app.playback.listener;

import android.media.AudioManager;

import app.playlist.db.PlaybackState;
import app.update.remote.RemoteControlCompat;
import app.update.remote.RemoteControlHolder;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Service_PP.Hiranyagarbha_MusicPlaybackService_PP;

public class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    public final Hiranyagarbha_MusicPlaybackService_PP service;
    /**
     * Set only by a transient loss while PLAYING. Every change other than a transient loss clears
     * it, so only a gain that directly follows such a pause resumes playback.
     */
    public boolean resumeOnFocus;

    public AudioFocusListener(Hiranyagarbha_MusicPlaybackService_PP service) {
        this.service = service;
        resumeOnFocus = false;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            if (service.state == PlaybackState.PLAYING) {
                resumeOnFocus = true;
                service.pause();
            }
        } else if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
            if (resumeOnFocus) {
                service.play();
            }
            resumeOnFocus = false;
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            resumeOnFocus = false;
            Hiranyagarbha_MusicPlaybackService_PP.getAudioManager(service).unregisterMediaButtonEventReceiver(Hiranyagarbha_MusicPlaybackService_PP.getMediaButtonReceiver(service));
            AudioManager audioManager = Hiranyagarbha_MusicPlaybackService_PP.getAudioManager(service);
            RemoteControlHolder remoteControl = Hiranyagarbha_MusicPlaybackService_PP.getRemoteControl(service);
            // the remote control client is unregistered through reflection where that API exists
            if (RemoteControlCompat.available) {
                try {
                    // A failure of the reflective call is ignored, so focus is still abandoned and
                    // stop still runs.
                    RemoteControlCompat.unregisterMethod.invoke(audioManager, remoteControl.getClient());
                } catch (Exception e) {
                }
            }
            // Runs after both unregister steps and before stop.
            Hiranyagarbha_MusicPlaybackService_PP.getAudioManager(service).abandonAudioFocus(Hiranyagarbha_MusicPlaybackService_PP.getAudioFocusListener(service));
            service.stop();
        } else {
            // Any other change, such as a loss where ducking is allowed, drops a pending resume
            // without pausing.
            resumeOnFocus = false;
        }
    }
}
