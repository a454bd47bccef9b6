/*
 * Asks the favorite adapter's load-more listener for another page once the last row becomes
 * visible. The adapter's loading flag blocks repeat requests until it is reset elsewhere.
 */
package app.adapter.listeners;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_adapters.Vachaspati_AdapterFavorite;

public class FavoriteScrollListener extends RecyclerView.OnScrollListener {
    public final Vachaspati_AdapterFavorite adapter;
    public final LinearLayoutManager layoutManager;

    public FavoriteScrollListener(Vachaspati_AdapterFavorite adapter, LinearLayoutManager layoutManager) {
        this.adapter = adapter;
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // With an empty list this is RecyclerView.NO_POSITION (-1), which equals 0 - 1, so an
        // empty list requests page 0.
        int lastVisible = this.layoutManager.findLastVisibleItemPosition();

        // Requests the next page of 15 items once the last item is reached
        if (!this.adapter.loading && lastVisible == this.adapter.getItemCount() - 1) {
            Vachaspati_AdapterFavorite adapter = this.adapter;
            if (adapter.onLoadMoreListener != null) {
                // The page number is the item count divided by 15, rounded down: 30 items ask for
                // page 2, and so do 35.
                int next_page = adapter.getItemCount() / 15;
                if (adapter.onLoadMoreListener != null) {
                    adapter.onLoadMoreListener.onLoadMore(next_page);
                }
                // The flag is set only when a load-more listener exists, so without one the check
                // runs again on every scroll.
                this.adapter.loading = true;
            }
        }
    }
}
