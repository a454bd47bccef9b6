/*
 * Ignores broadcasts for other downloads by comparing their id with task.downloadId, shows a toast
 * for the one that matches, and then unregisters, so it fires at most once.
 */
package lib.music.app.ui.helpers;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vasudevaya_MvMusicApp_WE.Vasudevaya_PlayerActivity_WE;

/**
 * Registered for one download: tells when that download is complete, then unregisters itself.
 */
public class DownloadCompleteReceiver extends BroadcastReceiver {

    public final Vasudevaya_PlayerActivity_WE.RedirectResolveTask task;

    public DownloadCompleteReceiver(Vasudevaya_PlayerActivity_WE.RedirectResolveTask task) {
        this.task = task;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without the id extra gives -1 and is ignored; downloadId must already be set
        // when the broadcast arrives.
        if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != task.downloadId) {
            return;
        }
        Toast.makeText(context, "Download Completed", Toast.LENGTH_SHORT).show();
        context.unregisterReceiver(this);
    }
}
