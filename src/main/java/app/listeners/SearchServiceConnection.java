/*
 * Passes the search activity its playback service through attachPlaybackService: the bound service
 * on connect and null on disconnect.
 */
package app.listeners;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_SearchActivity_PP;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Service_PP.Hiranyagarbha_MusicPlaybackService_PP;

public class SearchServiceConnection implements ServiceConnection {

    public final Hiranyagarbha_SearchActivity_PP activity;

    public SearchServiceConnection(Hiranyagarbha_SearchActivity_PP activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast holds only for the service's LocalBinder, which is returned for a bind within
        // the same process.
        Hiranyagarbha_SearchActivity_PP.attachPlaybackService(activity, ((Hiranyagarbha_MusicPlaybackService_PP.LocalBinder) service).service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Hiranyagarbha_SearchActivity_PP.attachPlaybackService(activity, null);
    }

}
