/*
 * Handles the Retrofit response for one page of the channel list. On success it gives the fragment
 * the server's total count and that page's posts; on any failure it passes back the page number
 * that failed.
 */
package app.main.listeners.tab;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_callbacks.Vachaspati_CallbackChannel;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.tab.Vachaspati_FragmentRecent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Callback for the paginated channel list API request. */
public class ChannelCallback implements Callback<Vachaspati_CallbackChannel> {

    public final Vachaspati_FragmentRecent fragment;
    public final int page;

    public ChannelCallback(Vachaspati_FragmentRecent fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public void onResponse(Call<Vachaspati_CallbackChannel> call, Response<Vachaspati_CallbackChannel> response) {
        Vachaspati_CallbackChannel resp = response.body();
        // A null body, from an error status or an empty response, fails the same way as a status
        // other than "ok".
        if (resp != null && resp.status.equals("ok")) {
            // post_total is stored before the posts are shown; ChannelLoadMoreListener compares it
            // with the adapter's item count to decide whether more pages exist.
            fragment.post_total = resp.count_total;
            fragment.Vachaspati_displayApiResult(resp.posts);
        } else {
            fragment.onFailRequest(page);
        }
    }

    @Override
    public void onFailure(Call<Vachaspati_CallbackChannel> call, Throwable t) {
        // A cancelled call is not reported as a failure, such as the one
        // ChannelSwipeRefreshListener cancels before a refresh.
        if (!call.isCanceled()) {
            fragment.onFailRequest(page);
        }
    }
}
