/*
 * Feeds a ListView with the downloaded files using the platform's two-line row: the title on the
 * first line and a size formatted for reading, such as KB or MB, on the second. The list is empty
 * until setList swaps in another and tells the view to redraw.
 */
package app.media.core.web.adapter;

import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vimuktatma_Bean_MK.Music;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the downloaded files: the title and the file size.
 */
public class DownloadListAdapter extends BaseAdapter {

    public final FragmentActivity activity;
    public List<Music> musicList = new ArrayList<>();

    public DownloadListAdapter(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setList(List<Music> musicList) {
        // Kept by reference, not copied; LoadDownloadsTask passes the fragment's own musicList, so
        // the adapter and the click listener index the same entries.
        this.musicList = musicList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return musicList.size();
    }

    @Override
    public Music getItem(int position) {
        return musicList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so an id names whatever entry sits at that position after
        // a reload.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The ListView offers rows for reuse; a new row is inflated only when none is offered.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        Music music = musicList.get(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(music.getTitle());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(Formatter.formatFileSize(activity, music.getFileSize()));
        return convertView;
    }
}
