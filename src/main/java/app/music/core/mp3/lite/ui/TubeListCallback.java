/*
 * Handles one reply to a tube list request. A success appends the songs, advances the adapter's
 * page counter and ends the list's loading state. A failure ends the loading state and shows a
 * toast.
 */
package app.music.core.mp3.lite.ui;

import android.view.View;
import android.widget.Toast;

import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_Bean_DF.Mp3Bean;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_Ui_DF.Devabhridguru_MainActivity_DF;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vimuktatma_Http_MK.Vimuktatma_HttpCallback_web_MK;

import java.util.List;

import app.music.core.mp3.lite.state.TubeListState;

/**
 * One page of the tube list: added below the songs shown. After the last page the list stops
 * asking for more.
 */
public class TubeListCallback extends Vimuktatma_HttpCallback_web_MK<List<Mp3Bean>> {

    public final Devabhridguru_MainActivity_DF activity;

    public TubeListCallback(Devabhridguru_MainActivity_DF activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<Mp3Bean> songs) {
        activity.progressBar.setVisibility(View.GONE);
        activity.adapter.songs.addAll(songs);
        // The page advances only after a reply succeeds, so it counts the pages actually received.
        activity.adapter.page++;
        activity.adapter.notifyDataSetChanged();
        activity.songList.finishLoading();
        // Loading more stays enabled only while TubeListState.pageToken is non-empty. An empty
        // token disables it, so scrolling to the end stops requesting pages.
        activity.songList.setEnable(!TubeListState.pageToken.isEmpty());
    }

    @Override
    public void onFail(Exception e) {
        activity.progressBar.setVisibility(View.GONE);
        // On failure the songs and the page counter are left untouched, so the list keeps what it
        // showed.
        activity.songList.finishLoading();
        Toast.makeText(activity, "Search failed, please try again", Toast.LENGTH_SHORT).show();
    }
}
