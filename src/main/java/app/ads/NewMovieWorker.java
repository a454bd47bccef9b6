/*
 * Makes one request for the most recent movie post and takes the first post's channel_id. It
 * compares that id with the one stored under "last_movie_id" in the default shared preferences,
 * then overwrites the stored value. Each run is therefore compared with the previous successful
 * run. For example, stored "12" and newest "15" give one notification and store "15"; a later run
 * that still sees "15" stays silent.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_JobLauncher;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_callbacks.Vachaspati_CallbackChannel;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_rests.RestAdapter;

import java.io.IOException;

/**
 * The periodic job's work, run on its own thread: asks the catalogue for its newest movie post and
 * tells the user when it differs from the one seen on the previous run. The first run only keeps
 * the post's id; a failed request tells nothing.
 */
public class NewMovieWorker implements Runnable {
    /**
     * The launcher whose openNotification() is called when the newest id differs from the stored
     * one.
     */
    public final Vachaspati_JobLauncher job;
    public final Context context;

    public NewMovieWorker(Vachaspati_JobLauncher job, Context context) {
        this.job = job;
        this.context = context;
    }

    @Override
    public void run() {
        Vachaspati_CallbackChannel newest;
        try {
            newest = RestAdapter.createAPI().getRecentMovies(1, 1).execute().body();
        } catch (IOException e) {
            return;
        }
        // A missing body or an empty post list returns before the preference is touched, so the
        // last seen id is kept for the next comparison.
        if (newest == null || newest.posts.isEmpty()) {
            return;
        }
        String id = newest.posts.get(0).channel_id;
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String seen = prefs.getString("last_movie_id", null);
        if (seen != null && !seen.equals(id)) {
            job.openNotification();
        }
        // commit() writes synchronously and runs after every successful fetch, including the
        // first, when it only records the id.
        prefs.edit().putString("last_movie_id", id).commit();
    }
}
