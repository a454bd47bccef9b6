/*
 * A single static helper that makes sure the download notification channel exists, then posts a
 * notice on it.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.dorreRex.hindiDubbedMovies2K20.R;

/**
 * Notices of the download manager.
 */
public class Utils {

    /**
     * Posts a notice with the given title and text; each call adds a new one.
     */
    public static void CreateNotificationMessageComplete(Context context, String title, String text) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O on; creating one with an existing id again does
            // not add a second channel.
            notificationManager.createNotificationChannel(new NotificationChannel("download_complete", "Downloads", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // On versions before O the channel id is not used by NotificationCompat.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "download_complete");
        builder.setSmallIcon(R.drawable.preetivardhana_stathd_prabhu);
        builder.setContentTitle(title);
        builder.setContentText(text);
        // Tapping the notice dismisses it.
        builder.setAutoCancel(true);
        // The id is the current time in milliseconds cast to int, so two notices posted in the
        // same millisecond share an id and the second replaces the first.
        notificationManager.notify((int) System.currentTimeMillis(), builder.build());
    }
}
