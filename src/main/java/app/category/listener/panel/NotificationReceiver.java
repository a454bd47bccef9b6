/*
 * Local broadcast receiver for the main panel that registers itself when it is built. A
 * "registrationComplete" broadcast subscribes the device to the "global" Firebase messaging topic.
 * A "pushNotification" broadcast shows its "message" extra in a long toast.
 */
package app.category.listener.panel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_trend.panel.Vachaspati_MainBlue;

public class NotificationReceiver extends BroadcastReceiver {

    private final Vachaspati_MainBlue panel;

    public NotificationReceiver(Vachaspati_MainBlue panel) {
        this.panel = panel;
        // Listens for the two actions among the app's local broadcasts.
        IntentFilter filter = new IntentFilter("registrationComplete");
        filter.addAction("pushNotification");
        // Because registration happens in the constructor, creating the object is enough to start
        // receiving. It stays registered until unregisterReceiver is called for it.
        LocalBroadcastManager.getInstance(panel).registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("registrationComplete")) {
            FirebaseMessaging.getInstance().subscribeToTopic("global");
        } else if (intent.getAction().equals("pushNotification")) {
            String message = intent.getStringExtra("message");
            // A missing "message" extra gives null, which the string concatenation shows as
            // "null".
            Toast.makeText(panel.getApplicationContext(), "Push notification: " + message, Toast.LENGTH_LONG).show();
        }
    }
}
