/*
 * Broadcast receiver that sets the activity's rltNoConnect view on every connectivity broadcast.
 * It checks the network again through ApiUtils instead of reading the intent.
 */
package app.movies.main.core.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dorreRex.hindiDubbedMovies2K20.R;

/**
 * Shows the screen's no-connection view while there is no network, and hides it again.
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    public final Activity activity;

    public ConnectivityReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        View noConnect = activity.findViewById(R.id.rltNoConnect);
        // Screens without that view get null here and are left unchanged.
        if (noConnect != null) {
            noConnect.setVisibility(ApiUtils.isNetworkAvailable(context) ? View.GONE : View.VISIBLE);
        }
    }
}
