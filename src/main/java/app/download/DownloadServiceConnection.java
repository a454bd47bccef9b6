/*
 * Links a download fragment to the song download service. On connect it stores the service in the
 * fragment, registers a DownloadCallback so that task updates refresh the views, and starts the
 * next download; on disconnect it detaches the callback and clears the reference.
 */
package app.download;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Service_PP.Hiranyagarbha_SongDownloadService_PP;

public class DownloadServiceConnection implements ServiceConnection {
	public final DownloadFragment fragment;

	public DownloadServiceConnection(DownloadFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		DownloadFragment.setDownloadService(fragment, ((Hiranyagarbha_SongDownloadService_PP.LocalBinder) service).service);
		DownloadFragment.getDownloadService(fragment).setCallback(new DownloadCallback(this));
		// The callback is set before this call so the first task update already reaches the
		// fragment.
		DownloadFragment.getDownloadService(fragment).startNextDownload();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		if (DownloadFragment.getDownloadService(fragment) != null) {
			DownloadFragment.getDownloadService(fragment).setCallback(null);
			DownloadFragment.setDownloadService(fragment, null);
		}
	}
}
