package app.ui.search.listeners;

import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_callbacks.Vachaspati_CallbackChannel;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.serach.ActivitySearch;

import p.K;
import p.d_2;
import p.f_2;

public class SearchRequestCallback implements f_2<Vachaspati_CallbackChannel> {
    public final ActivitySearch searchActivity;

    public SearchRequestCallback(ActivitySearch activity) {
        this.searchActivity = activity;
    }

    @Override
    public void a(d_2<Vachaspati_CallbackChannel> call, K<Vachaspati_CallbackChannel> response) {
        Vachaspati_CallbackChannel resp = response.b;
        // An "ok" result is inserted even when posts is empty. Zero posts then shows the not-found
        // view instead of counting as a failure.
        if (resp != null && resp.status.equals("ok")) {
            searchActivity.adapter.insertData(resp.posts);
            if (resp.posts.size() == 0) {
                searchActivity.Vachaspati_showNotFoundView(true);
            }
        } else {
            // A null resp or any status other than "ok" is handled like a failed call.
            searchActivity.onFailRequest();
        }
        // The progress bar is hidden on every path, success or failure.
        searchActivity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void a(d_2<Vachaspati_CallbackChannel> call, Throwable t) {
        searchActivity.onFailRequest();
        searchActivity.progressBar.setVisibility(View.GONE);
    }
}
