/*
 * Applies the result of a search request to ActivitySearch. An ok body inserts its posts into the
 * adapter and shows the not-found view when the list is empty. Any other result calls
 * onFailRequest.
 */
package app.ui.search.listeners;

import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_callbacks.Vachaspati_CallbackChannel;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.serach.ActivitySearch;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchRequestCallback implements Callback<Vachaspati_CallbackChannel> {
    public final ActivitySearch searchActivity;

    public SearchRequestCallback(ActivitySearch activity) {
        this.searchActivity = activity;
    }

    @Override
    public void onResponse(Call<Vachaspati_CallbackChannel> call, Response<Vachaspati_CallbackChannel> response) {
        Vachaspati_CallbackChannel resp = response.body();
        if (resp != null && resp.status.equals("ok")) {
            searchActivity.adapter.insertData(resp.posts);
            if (resp.posts.size() == 0) {
                searchActivity.Vachaspati_showNotFoundView(true);
            }
        } else {
            searchActivity.onFailRequest();
        }
        // The progress bar is hidden on every outcome, in both callbacks.
        searchActivity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(Call<Vachaspati_CallbackChannel> call, Throwable t) {
        // Every transport failure, cancellation included, goes to onFailRequest, since isCanceled
        // is not checked here.
        searchActivity.onFailRequest();
        searchActivity.progressBar.setVisibility(View.GONE);
    }
}
