package lib.music.app.ui.helpers;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vasudevaya_MvMusicApp_WE.Vasudevaya_MainActivity_WE;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vasudevaya_MvMusicApp_WE.Vasudevaya_ResultActivity_WE;

import java.util.HashMap;

/**
 * Opens the player with the song tapped in a list the loader filled, from the main screen or the
 * result screen.
 */
public class ResultItemClickListener implements AdapterView.OnItemClickListener {

    public final AppCompatActivity activity;
    public final SearchResultLoader loader;

    public ResultItemClickListener(AppCompatActivity activity, SearchResultLoader loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        HashMap<String, String> song = loader.songs.get(position);
        if (loader.isMain) {
            ((Vasudevaya_MainActivity_WE) activity).openPlayer(song.get("url"), song.get("title"));
        } else {
            ((Vasudevaya_ResultActivity_WE) activity).openPlayer(song.get("url"), song.get("title"), song.get("image"));
        }
    }
}
