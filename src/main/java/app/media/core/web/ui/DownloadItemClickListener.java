/*
 * Handles taps in the downloads list. It takes the entry at the tapped position from the
 * fragment's musicList and starts the player with that file's local path as url and its title.
 * Without a dir extra, the player's download button declines.
 */
package app.media.core.web.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vimuktatma_Bean_MK.Music;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vimuktatma_UI_MK.Vimuktatma_DownloadedFragment_MK;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vimuktatma_UI_MK.Vimuktatma_VideoPlayActivity_MK;

/**
 * Plays the tapped downloaded file in the player. No dir is passed: the file needs no download.
 */
public class DownloadItemClickListener implements AdapterView.OnItemClickListener {

    public final Vimuktatma_DownloadedFragment_MK fragment;

    public DownloadItemClickListener(Vimuktatma_DownloadedFragment_MK fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The position indexes musicList directly, which works because the adapter was handed this
        // same list.
        Music music = fragment.musicList.get(position);
        Intent intent = new Intent(fragment.getActivity(), Vimuktatma_VideoPlayActivity_MK.class);
        intent.putExtra("url", music.getPath());
        intent.putExtra("title", music.getTitle());
        fragment.startActivity(intent);
    }
}
