package app.category.listener;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_adapters.Vachaspati_AdapterChannel;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.Vachaspati_ActivityCategory;

public class LoadMoreListener implements Vachaspati_AdapterChannel.OnLoadMoreListener {

    private final Vachaspati_ActivityCategory activity;

    public LoadMoreListener(Vachaspati_ActivityCategory activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(int current_page) {
        // Asks for the next page only while fewer items are shown than post_total and the page is
        // nonzero; for example, 20 of 45 shown on page 2 requests page 3.
        if (activity.post_total > activity.adapterChannel.getItemCount() && current_page != 0) {
            activity.requestAction((current_page + 1));
        } else {
            // Otherwise marks loading as finished, so no further page is requested.
            activity.adapterChannel.setLoaded();
        }
    }
}
