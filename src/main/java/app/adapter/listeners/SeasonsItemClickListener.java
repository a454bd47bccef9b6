/*
 * Forwards a click on one season row to the seasons adapter's item listener, passing only the view
 * and the bound position.
 */
package app.adapter.listeners;

import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_adapters.Vachaspati_SeasonsAdapter;

public class SeasonsItemClickListener implements View.OnClickListener {
    public final Vachaspati_SeasonsAdapter adapter;
    public final int position;

    public SeasonsItemClickListener(Vachaspati_SeasonsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Vachaspati_SeasonsAdapter.OnItemClickListener mOnItemClickListener = this.adapter.mOnItemClickListener;
        if (mOnItemClickListener != null) {
            // No item object is passed, so the receiver must find the season from the position.
            mOnItemClickListener.onItemClick(v, null,this.position);
        }
    }
}
