/*
 * List adapter over musicList, which LoadDownloadedMusicTask replaces wholesale before calling
 * notifyDataSetChanged. Each row shows the song's title and its file size.
 */
package app.music.core.mp3.lite.adapter;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorreRex.hindiDubbedMovies2K20.R;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vimuktatma_Bean_MK.Music;

import java.util.ArrayList;
import java.util.List;

/**
 * The songs in the download folder, with their sizes.
 */
public class DownloadedMusicAdapter extends BaseAdapter {

    public final Context context;
    /**
     * Starts empty, so getCount is zero and the list is blank until the loader assigns its result.
     */
    public List<Music> musicList = new ArrayList<>();

    public DownloadedMusicAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return musicList.size();
    }

    @Override
    public Object getItem(int position) {
        return musicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a row only when the list offers no recycled one. A recycled row keeps its
        // layout and just receives new texts.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.devabhridguru_vv_item_downloaded, parent, false);
        }
        Music music = musicList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(music.title);
        ((TextView) convertView.findViewById(R.id.tv_size)).setText(Formatter.formatShortFileSize(context, music.fileSize));
        return convertView;
    }
}
