/*
 * Item click handler for the downloads fragment that owns one MediaPlayer for all taps. Each tap
 * resets it, points it at the tapped file's path, prepares it synchronously on the UI thread and
 * starts it.
 */
package app.music.core.mp3.lite.ui;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_Ui_DF.Devabhridguru_DownloadedFragment_DF;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vimuktatma_Bean_MK.Music;

import java.io.IOException;

/**
 * Plays the downloaded song tapped, in place of the one playing.
 */
public class DownloadedItemClickListener implements AdapterView.OnItemClickListener {

    public final Devabhridguru_DownloadedFragment_DF fragment;
    public final MediaPlayer mediaPlayer = new MediaPlayer();

    public DownloadedItemClickListener(Devabhridguru_DownloadedFragment_DF fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes fragment.musicList, which must be the same list the adapter displays.
        Music music = fragment.musicList.get(position);
        // reset stops any song in progress and returns the player to the idle state that
        // setDataSource requires.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(music.path);
            mediaPlayer.prepare();
        } catch (IOException e) {
            Toast.makeText(fragment.getActivity(), "Cannot play this song", Toast.LENGTH_SHORT).show();
            // On IOException nothing plays, and the reset player stays idle until the next tap.
            return;
        }
        mediaPlayer.start();
        Toast.makeText(fragment.getActivity(), "Playing: " + music.title, Toast.LENGTH_SHORT).show();
    }
}
