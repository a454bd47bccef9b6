/*
 * Reads the download folder off the main thread and fills the downloads fragment's list.
 * doInBackground builds one Music entry per file, with its position as id, its name without the
 * last extension as title, its path and its size. onPostExecute runs on the main thread, replaces
 * the fragment's musicList contents and hands that same list to the adapter, which redraws.
 */
package app.media.core.web.ui;

import android.os.AsyncTask;
import android.os.Environment;

import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vimuktatma_Bean_MK.Music;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vimuktatma_UI_MK.Vimuktatma_DownloadedFragment_MK;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import app.media.core.common.ads.AdConfig;

/**
 * Lists the files of the download folder, newest first, into the fragment's musicList and
 * adapter.
 */
public class LoadDownloadsTask extends AsyncTask<Void, Void, List<Music>> {

    public final Vimuktatma_DownloadedFragment_MK fragment;

    public LoadDownloadsTask(Vimuktatma_DownloadedFragment_MK fragment) {
        this.fragment = fragment;
    }

    @Override
    protected List<Music> doInBackground(Void... voids) {
        List<Music> list = new ArrayList<>();
        File[] files = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), AdConfig.downloadFolder).listFiles();
        // listFiles returns null when the folder is missing or unreadable; the task then yields an
        // empty list instead of failing.
        if (files == null) {
            return list;
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Comparing b before a sorts by modification time in descending order, so the
                // newest file comes first.
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        for (File file : files) {
            String name = file.getName();
            Music music = new Music();
            // Ids run 0, 1, 2 in sorted order, matching the list positions.
            music.setId(list.size());
            music.setFileName(name);
            // Only a dot after the first character counts: "song.mp3" becomes "song", and both
            // ".hidden" and "readme" stay whole.
            music.setTitle(name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name);
            music.setPath(file.getPath());
            music.setFileSize(file.length());
            music.setType(Music.Type.LOCAL);
            music.setFrom(Music.From.MyMp3);
            list.add(music);
        }
        return list;
    }

    @Override
    protected void onPostExecute(List<Music> list) {
        // Cleared and refilled in place rather than replaced, so the list the click listener reads
        // remains the one the adapter holds.
        fragment.musicList.clear();
        fragment.musicList.addAll(list);
        fragment.adapter.setList(fragment.musicList);
    }
}
