/*
 * Forwards a click on one movie row to the item listener that the movie adapter holds, passing the
 * clicked view, the movie and its position. Both the movie and the position were fixed when this
 * listener was built.
 */
package app.adapter.dashboard.listeners;

import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_adapters.Vachaspati_dashboard.Vachaspati_AdapterMovie;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_models.Movie;

public class MovieItemClickListener implements View.OnClickListener {
    public final Vachaspati_AdapterMovie adapter;
    public final Movie movie;
    public final int position;

    public MovieItemClickListener(Vachaspati_AdapterMovie adapter, Movie movie, int position) {
        this.adapter = adapter;
        this.movie = movie;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The adapter's listener is read on each click, so one set after binding still gets
        // clicks, and a null one drops them.
        Vachaspati_AdapterMovie.OnItemClickListener mOnItemClickListener = this.adapter.mOnItemClickListener;
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, this.movie, this.position);
        }
    }
}
