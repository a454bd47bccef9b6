/*
 * Receives the HTTP client's download events for the player's download button. Progress arrives as
 * a fraction and is shown out of 100. Success shows the saved path and broadcasts
 * intent.refresh_web, while failure shows a short message. The dialog is closed only in onFinish.
 */
package app.media.core.web.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vimuktatma_Http_MK.Vimuktatma_HttpCallback_web_MK;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vimuktatma_UI_MK.Vimuktatma_VideoPlayActivity_MK;

import java.io.File;

/**
 * Moves the download's progress bar; a saved file is announced with intent.refresh_web, which the
 * downloads list reloads on.
 */
public class DownloadCallback extends Vimuktatma_HttpCallback_web_MK<File> {

    public final Vimuktatma_VideoPlayActivity_MK activity;
    public final ProgressDialog progressDialog;

    public DownloadCallback(Vimuktatma_VideoPlayActivity_MK activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onProgress(float progress) {
        // The fraction is scaled and then truncated: 0.37 shows 37, and 0.999 shows 99.
        progressDialog.setProgress((int) (progress * 100));
    }

    @Override
    public void onSuccess(File file) {
        Toast.makeText(activity, "Saved to " + file.getPath(), Toast.LENGTH_LONG).show();
        activity.sendBroadcast(new Intent("intent.refresh_web"));
    }

    @Override
    public void onFail(Exception e) {
        Toast.makeText(activity, "Download failed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish() {
        // The dialog cannot be cancelled by the user, so this is the only place it goes away.
        progressDialog.dismiss();
    }
}
