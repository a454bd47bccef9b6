/*
 * Background scan of StoragePaths.downloadFolder. doInBackground builds a Music entry for each MP3
 * file off the UI thread. onPostExecute, back on the UI thread, hands the result to both the
 * fragment and its adapter and refreshes the list.
 */
package app.music.core.mp3.lite.ui;

import android.os.AsyncTask;

import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_Ui_DF.Devabhridguru_DownloadedFragment_DF;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vimuktatma_Bean_MK.Music;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.music.core.mp3.lite.util.StoragePaths;

/**
 * Reads the MP3 files of the download folder, by name, into the fragment's list.
 */
public class LoadDownloadedMusicTask extends AsyncTask<Void, Void, List<Music>> {

    public final Devabhridguru_DownloadedFragment_DF fragment;

    public LoadDownloadedMusicTask(Devabhridguru_DownloadedFragment_DF fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<Music> doInBackground(Void... voids) {
        List<Music> musicList = new ArrayList<>();
        File[] files = StoragePaths.downloadFolder().listFiles();
        // listFiles returns null when the folder is missing or unreadable; the empty list then
        // leaves the screen blank.
        if (files == null) {
            return musicList;
        }
        // File's natural order compares paths, so entries end up in file-name order within the
        // folder.
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName();
            // Skips folders and non-MP3 files. The check ignores case, so SONG.MP3 counts.
            if (!file.isFile() || !name.toLowerCase().endsWith(".mp3")) {
                continue;
            }
            Music music = new Music();
            // Strips the four-character extension: "Song.mp3" becomes "Song".
            music.title = name.substring(0, name.length() - 4);
            music.fileName = name;
            music.path = file.getAbsolutePath();
            music.fileSize = file.length();
            music.type = Music.Type.LOCAL;
            music.from = Music.From.MyMp3;
            musicList.add(music);
        }
        return musicList;
    }

    @Override
    protected void onPostExecute(List<Music> musicList) {
        // The fragment and the adapter get the same list instance, so click positions match the
        // rows shown.
        fragment.musicList = musicList;
        fragment.adapter.musicList = musicList;
        fragment.adapter.notifyDataSetChanged();
    }
}
