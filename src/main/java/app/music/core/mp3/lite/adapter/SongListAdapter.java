/*
 * Adapter that pages songs from a pending queue into the visible list. Mp3ListCallback fills
 * pending; loadNextPage then moves up to PAGE_SIZE songs across, increments page and tells the
 * list view its load is done. Each row gets its own download listener bound to that row's song.
 */
package app.music.core.mp3.lite.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_Bean_DF.Mp3Bean;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_Ui_DF.Devabhridguru_MainActivity_DF;

import java.util.ArrayList;
import java.util.List;

import app.music.core.mp3.lite.ui.SongDownloadClickListener;

/**
 * The songs found, each row with a download button. page is the next page to load: 1 before a
 * search has shown anything.
 */
public class SongListAdapter extends BaseAdapter {
    public static final int PAGE_SIZE = 10;

    public final Devabhridguru_MainActivity_DF activity;
    public int page = 1;
    public List<Mp3Bean> songs = new ArrayList<>();
    /** Songs of the MP3 list that were found but are not shown yet. */
    public List<Mp3Bean> pending = new ArrayList<>();

    public SongListAdapter(Devabhridguru_MainActivity_DF activity) {
        this.activity = activity;
    }

    /**
     * Shows the next page of the MP3 list's songs.
     */
    public void loadNextPage() {
        // subList is a view of pending, so clearing it removes those songs from pending itself.
        // With 23 pending, the first call moves 10 and leaves 13. With 0 pending it moves nothing
        // but still increments page.
        List<Mp3Bean> next = pending.subList(0, Math.min(PAGE_SIZE, pending.size()));
        songs.addAll(next);
        next.clear();
        page++;
        notifyDataSetChanged();
        // finishLoading is called even when nothing was added, so every load-more request gets its
        // end signal.
        activity.songList.finishLoading();
    }

    @Override
    public int getCount() {
        return songs.size();
    }

    @Override
    public Object getItem(int position) {
        return songs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.devabhridguru_vv_item_song, parent, false);
        }
        Mp3Bean song = songs.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(song.title);
        ((TextView) convertView.findViewById(R.id.tv_artist)).setText(song.artist);
        // A new listener is set on every getView call, so a recycled row's button always downloads
        // the song now at that position.
        convertView.findViewById(R.id.btn_download).setOnClickListener(new SongDownloadClickListener(activity, song));
        return convertView;
    }
}
