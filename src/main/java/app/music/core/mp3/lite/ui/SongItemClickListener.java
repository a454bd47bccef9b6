/*
 * Switches playback to the tapped row. It stores the adapter's item as the current song and stops
 * the seek updates. It then resets the shared media player, gives it the song's url and starts
 * asynchronous preparation. Last, Picasso loads the song's pic into the cover view.
 */
package app.music.core.mp3.lite.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_Bean_DF.Mp3Bean;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_Ui_DF.Devabhridguru_MainActivity_DF;
import com.squareup.picasso.Picasso;

import java.io.IOException;

/**
 * Plays the song tapped, in place of the one playing, and shows its cover.
 */
public class SongItemClickListener implements AdapterView.OnItemClickListener {

    public final Devabhridguru_MainActivity_DF activity;

    public SongItemClickListener(Devabhridguru_MainActivity_DF activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.currentSong = (Mp3Bean) activity.adapter.getItem(position);
        // The seek updater is removed before reset so it does not poll the player while the player
        // has no source.
        activity.handler.removeCallbacks(activity.seekUpdater);
        activity.mediaPlayer.reset();
        try {
            activity.mediaPlayer.setDataSource(activity.currentSong.url);
        } catch (IOException e) {
            Toast.makeText(activity, "Cannot play this song", Toast.LENGTH_SHORT).show();
            // After an IOException the player stays reset with no source, and the progress bar is
            // not shown.
            return;
        }
        activity.progressBar.setVisibility(View.VISIBLE);
        // prepareAsync returns at once, so the cover request below starts while the stream is
        // still being prepared.
        activity.mediaPlayer.prepareAsync();
        Picasso.get().load(activity.currentSong.pic).into(activity.coverImage);
    }
}
