/*
 * Checks the periodic new-movie job end to end. SchedulePeriodicJob registers it with JobManager,
 * JobProxy.Common runs it as the job service would, and NewMovieWorker then compares the
 * catalogue's newest movie id with the "last_movie_id" preference. That preference and the
 * NotificationManager's notification list are the state shared between runs. Order matters: the
 * first run only records the id, and a later run posts a notice only when the stored id differs
 * from the newest.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobManager;
import com.evernote.android.job.JobProxy;
import com.evernote.android.job.JobRequest;
import com.evernote.android.job.util.JobCat;

import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ads.NewMovieWorker;
import stubsites.StubServers;

/** The periodic job the main screen schedules. */
@RunWith(RobolectricTestRunner.class)
public class Vachaspati_JobLauncherTest {

    @Test
    public void periodicJobPostsTheNewMovieNoticeWhenTheNewestMovieChanged() throws Exception {
        StubServers.start();
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Every start of the main screen schedules it: one job stays.
        Vachaspati_JobLauncher.SchedulePeriodicJob();
        Vachaspati_JobLauncher.SchedulePeriodicJob();
        Set<JobRequest> requests = JobManager.instance().getAllJobRequestsForTag(Vachaspati_JobLauncher.TAG);
        assertEquals(1, requests.size());
        JobRequest request = requests.iterator().next();
        // 300 minutes is five hours, that is 300 × 60 × 1000 = 18,000,000 ms.
        assertEquals(TimeUnit.MINUTES.toMillis(300), request.getIntervalMs());

        // Run as the job service runs it, through the job creators the application registered.
        // The first run only keeps the id of the catalogue's newest movie.
        Job.Result result = new JobProxy.Common(app, new JobCat("test"), request.getJobId()).executeJobRequest(request, null);
        assertEquals(Job.Result.SUCCESS, result);
        // The id may be written after the job has already returned SUCCESS, so the preference is
        // polled in real time, in 20 ms steps for up to ten seconds.
        long end = System.currentTimeMillis() + 10000;
        while (!prefs.contains("last_movie_id")) {
            if (System.currentTimeMillis() > end) {
                fail("the newest movie was not kept");
            }
            Thread.sleep(20);
        }
        String newest = prefs.getString("last_movie_id", null);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        // The same newest movie tells nothing; a newer one than the last seen posts the notice.
        NewMovieWorker worker = new NewMovieWorker((Vachaspati_JobLauncher) JobManager.instance().getJob(request.getJobId()), app);
        worker.run();
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
        // "older" is only a value that differs from the newest id, which makes the next run treat
        // the catalogue's newest movie as new.
        prefs.edit().putString("last_movie_id", "older").commit();
        worker.run();
        assertEquals(newest, prefs.getString("last_movie_id", null));
        Notification notice = shadowOf(manager).getNotification(0);
        assertEquals("New Movie \uD83D\uDD25!", notice.extras.getString(Notification.EXTRA_TITLE));
        // Tapping the notice opens the splash screen; the target is read back from the saved
        // intent of its PendingIntent.
        assertEquals(Vachaspati_Splash.class.getName(), shadowOf(notice.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
