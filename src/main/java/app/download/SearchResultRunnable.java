/*
 * Applies one search page result on the thread that runs it: appends the page's songs to the
 * search adapter and records the page count in the task's state, then refreshes the views.
 */
package app.download;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Fragments_PP.Hiranyagarbha_SearchView_PP;

import app.playlist.db.AppEntry;
import app.update.result.DownloadResult;

import java.util.List;
import java.util.Map;

public class SearchResultRunnable implements Runnable {

    public final DownloadResult result;

    public final Hiranyagarbha_SearchView_PP.SearchTask owner;

    public SearchResultRunnable(Hiranyagarbha_SearchView_PP.SearchTask task, DownloadResult result) {
        this.owner = task;
        this.result = result;
    }

    @Override
    public void run() {
        // On success data is a map whose "songs" list is appended, not swapped in, so pages build
        // up; a "total" of 5 sets maxPages to 5 and a missing "total" gives 1.
        if (result.success) {
            final Map<String, Object> data = (Map<String, Object>) result.data;
            Hiranyagarbha_SearchView_PP.getSongAdapter(owner.searchView).getSongs().addAll((List<AppEntry>) data.get("songs"));
            owner.getState(owner).maxPages = data.containsKey("total") ? (Integer) data.get("total") : 1;
        }
        // Runs on failure too, so the views redraw with whatever songs were already loaded.
        owner.searchView.refreshViews();
    }
}
