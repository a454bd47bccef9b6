package app.ads;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_JobLauncher;

/**
 * The periodic job's work, run on its own thread: tells the user that new movies are in.
 */
public class AdsWorker implements Runnable {
    public final Vachaspati_JobLauncher job;

    public AdsWorker(Vachaspati_JobLauncher job) {
        this.job = job;
    }

    @Override
    public void run() {
        job.openNotification();
    }
}
