/*
 * Keeps the main activity's playbackService field in step with the binding: it is set from the
 * local binder on connect and set to null on disconnect.
 */
package app.listeners;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_MainActivity_PP;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Service_PP.Hiranyagarbha_MusicPlaybackService_PP;

public class MainServiceConnection implements ServiceConnection {

    public final Hiranyagarbha_MainActivity_PP activity;

    public MainServiceConnection(Hiranyagarbha_MainActivity_PP activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast holds only for the service's LocalBinder, which is returned for a bind within
        // the same process.
        activity.playbackService = ((Hiranyagarbha_MusicPlaybackService_PP.LocalBinder) service).service;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // After this, the field is null and callers must check it before use.
        activity.playbackService = null;
    }

}
