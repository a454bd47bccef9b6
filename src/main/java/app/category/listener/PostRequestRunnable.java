/*
 * Runnable that holds a page number and, when run, asks the category activity to request that page
 * of posts. This lets the request be handed to anything that runs a Runnable.
 */
package app.category.listener;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.Vachaspati_ActivityCategory;

public class PostRequestRunnable implements Runnable {

    private final Vachaspati_ActivityCategory activity;
    private final int page;

    public PostRequestRunnable(Vachaspati_ActivityCategory activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void run() {
        activity.Vachaspati_requestPostApi(page);
    }
}
