/*
 * HTTP callback for the MP3 list request. On success, the songs are queued in the adapter's
 * pending list and the next page is shown. On failure, the spinner is hidden, the list's loading
 * state is ended and a toast reports the failure.
 */
package app.music.core.mp3.lite.ui;

import android.view.View;
import android.widget.Toast;

import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_Bean_DF.Mp3Bean;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Devabhridguru_MpthreeLite_DF.Devabhridguru_Ui_DF.Devabhridguru_MainActivity_DF;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vimuktatma_Http_MK.Vimuktatma_HttpCallback_web_MK;

import java.util.List;

/**
 * The MP3 list's songs: kept in the adapter, which shows them a page at a time.
 */
public class Mp3ListCallback extends Vimuktatma_HttpCallback_web_MK<List<Mp3Bean>> {

    public final Devabhridguru_MainActivity_DF activity;

    public Mp3ListCallback(Devabhridguru_MainActivity_DF activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<Mp3Bean> songs) {
        activity.progressBar.setVisibility(View.GONE);
        // Appending rather than replacing keeps songs from earlier responses queued; loadNextPage
        // then shows at most PAGE_SIZE of them.
        activity.adapter.pending.addAll(songs);
        activity.adapter.loadNextPage();
    }

    @Override
    public void onFail(Exception e) {
        activity.progressBar.setVisibility(View.GONE);
        activity.songList.finishLoading();
        Toast.makeText(activity, "Search failed, please try again", Toast.LENGTH_SHORT).show();
    }
}
