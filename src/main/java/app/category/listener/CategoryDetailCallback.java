/*
 * Retrofit callback for one page of the category list. It remembers the page number it was made
 * for. A body whose status is "ok" sets the activity's post_total and passes the posts on for
 * display. Any other outcome reports that page as failed, so a retry can ask for the same page.
 */
package app.category.listener;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_callbacks.Vachaspati_CallbackDetailCategory;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.Vachaspati_ActivityCategory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryDetailCallback implements Callback<Vachaspati_CallbackDetailCategory> {

    private final Vachaspati_ActivityCategory activity;
    private final int page;

    public CategoryDetailCallback(Vachaspati_ActivityCategory activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onResponse(Call<Vachaspati_CallbackDetailCategory> call, Response<Vachaspati_CallbackDetailCategory> response) {
        Vachaspati_CallbackDetailCategory resp = response.body();
        // A null body, as with an HTTP error response, and a status other than "ok" both go to the
        // failure path.
        if (resp != null && resp.status.equals("ok")) {
            activity.post_total = resp.count_total;
            activity.Vachaspati_displayApiResult(resp.posts);
        } else {
            activity.onFailRequest(page);
        }
    }

    @Override
    public void onFailure(Call<Vachaspati_CallbackDetailCategory> call, Throwable t) {
        // A call that was cancelled on purpose is not reported, so no failure handling runs for
        // it.
        if (!call.isCanceled()) activity.onFailRequest(page);
    }
}
