/*
 * Forwards a click on one TV show row to the item listener that the TV show adapter holds, passing
 * the view, the category and the position captured when the listener was built.
 */
package app.adapter.dashboard.listeners;

import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_adapters.Vachaspati_dashboard.Vachaspati_AdapterTVShow;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Category;

public class TvShowItemClickListener implements View.OnClickListener {
    public final Vachaspati_AdapterTVShow adapter;
    public final Category category;
    public final int position;

    public TvShowItemClickListener(Vachaspati_AdapterTVShow adapter, Category category, int position) {
        this.adapter = adapter;
        this.category = category;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Reading the adapter's field on each click picks up a listener set after binding; if it
        // is null, the click is ignored.
        Vachaspati_AdapterTVShow.OnItemClickListener mOnItemClickListener = this.adapter.mOnItemClickListener;
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, this.category, this.position);
        }
    }
}
