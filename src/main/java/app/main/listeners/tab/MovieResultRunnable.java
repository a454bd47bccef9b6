package app.main.listeners.tab;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_callbacks.Vachaspati_CallbackMovie;

/** Posted to the UI thread to apply a successful movie categories response. */
public class MovieResultRunnable implements Runnable {
    public final MovieCategoriesCallback callback;
    public final Vachaspati_CallbackMovie resp;

    public MovieResultRunnable(MovieCategoriesCallback callback, Vachaspati_CallbackMovie resp) {
        this.callback = callback;
        this.resp = resp;
    }

    @Override
    public void run() {
        // MovieCategoriesCallback posts this through runOnUiThread, so the display call runs on
        // the main thread.
        callback.fragment.Vachaspati_displayApiResult(resp.categories);
    }
}
