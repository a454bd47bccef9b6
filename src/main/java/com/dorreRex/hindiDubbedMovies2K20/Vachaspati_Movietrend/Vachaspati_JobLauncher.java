/*
 * Schedules a periodic background job. Each run hands the job and its context to NewMovieWorker on
 * a new thread, and openNotification posts a notification that opens the splash screen. Instances
 * are made by Vachaspati_JobSinglton, which the application registers with the job manager; create
 * here does not make jobs. The job manager must exist before SchedulePeriodicJob is called.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.StrictMode;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.evernote.android.job.Job;
import com.evernote.android.job.JobCreator;
import com.evernote.android.job.JobRequest;

import com.dorreRex.hindiDubbedMovies2K20.R;

import app.ads.NewMovieWorker;

import java.util.concurrent.TimeUnit;

/**
 * Periodic job that starts NewMovieWorker on a background thread. It also builds the "new movie"
 * notification.
 */
public class Vachaspati_JobLauncher extends Job implements JobCreator {

    /**
     * Used both to schedule the request and, in Vachaspati_JobSinglton, to map the tag back to
     * this class.
     */
    public static final String TAG = "JOB";

    public static void SchedulePeriodicJob() {
        // Runs about every 300 minutes (5 hours) within a 5-minute flex window. The job manager
        // keeps the schedule across device reboots; a new schedule replaces the old one.
        new JobRequest.Builder(Vachaspati_JobLauncher.TAG).setPeriodic(TimeUnit.MINUTES.toMillis(300), TimeUnit.MINUTES.toMillis(5)).setUpdateCurrent(true).build().schedule();
    }

    @Override
    public Job create(@NonNull String tag) {
        // Returns null for every tag, so no job comes from this creator.
        return null;
    }

    @NonNull
    @Override

    public Result onRunJob(@NonNull Params params) {
        // Lifts StrictMode thread checks for the thread that runs onRunJob; a thread policy
        // applies only to the thread that sets it.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // The job reports SUCCESS as soon as the thread starts. It does not wait for NewMovieWorker to
        // finish.
        new Thread(new NewMovieWorker(this, getContext())).start();

        return Result.SUCCESS;
    }

    public void openNotification() {
        // "notify_001" must match the channel id created below for the notification to show on
        // Android 8 and later.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(getContext(), "notify_001");

        Intent intent = new Intent(getContext(), Vachaspati_Splash.class);

        // Tapping the notification opens the splash screen, which runs the normal startup flow
        // again.
        PendingIntent pendingIntent = PendingIntent.getActivity(getContext(), 0, intent, 0);

        NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle();
        bigText.bigText("A New Movie has been added \uD83D\uDD25, Enjoy!");


        bigText.setBigContentTitle("New Movie \uD83D\uDD25!");
        bigText.setSummaryText("A New Movie has been added \uD83D\uDD25, Enjoy!");

        notificationBuilder.setContentIntent(pendingIntent);
        notificationBuilder.setSmallIcon(R.drawable.preetivardhana_stathd_prabhu);
        notificationBuilder.setContentTitle("New Movie \uD83D\uDD25!");
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_launcher));

        notificationBuilder.setContentText("A New Movie has been added \uD83D\uDD25, Enjoy!");

        // The notification is removed once the user taps it.
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);


        notificationBuilder.setStyle(bigText);

        NotificationManager mNotificationManager = (NotificationManager) getContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // Notification channels exist only from API 26; creating a channel whose id already exists
        // is allowed on every call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("notify_001", "A New Movie has been added \uD83D\uDD25, Enjoy!", NotificationManager.IMPORTANCE_DEFAULT);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
        // The fixed id 0 makes each new notification replace the previous one instead of stacking.
        mNotificationManager.notify(0, notificationBuilder.build());
    }


}
