/*
 * Each instance is bound to one row's song. A click toasts the title, then hands the song's url,
 * the download folder path and a file name to the HTTP client, with a SongDownloadCallback that
 * reports the result.
 */
package app.music.core.mp3.lite.ui;

import android.view.View;
import android.widget.Toast;

import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_Bean_DF.Mp3Bean;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_Ui_DF.Devabhridguru_MainActivity_DF;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vimuktatma_Http_MK.Vimuktatma_HttpClient_web_MK;

import app.music.core.mp3.lite.util.StoragePaths;

/**
 * A row's download button: saves its song as "title.mp3" in the download folder.
 */
public class SongDownloadClickListener implements View.OnClickListener {

    public final Devabhridguru_MainActivity_DF activity;
    public final Mp3Bean song;

    public SongDownloadClickListener(Devabhridguru_MainActivity_DF activity, Mp3Bean song) {
        this.activity = activity;
        this.song = song;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(activity, "Downloading " + song.title, Toast.LENGTH_SHORT).show();
        // The title is used unchanged as the file name, so "Song" is saved as "Song.mp3". The
        // activity also serves as the callback's Context.
        Vimuktatma_HttpClient_web_MK.downloadFile(song.url, StoragePaths.downloadFolder().getPath(), song.title + ".mp3", new SongDownloadCallback(activity));
    }
}
