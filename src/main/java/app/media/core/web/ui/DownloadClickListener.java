/*
 * Handles the player's download button. With no dir it only reports that the file is already
 * downloaded. Otherwise it opens a horizontal progress dialog the user cannot dismiss and asks the
 * HTTP client to save url into dir, passing a DownloadCallback that moves and then closes that
 * dialog.
 */
package app.media.core.web.ui;

import android.app.ProgressDialog;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vimuktatma_Http_MK.Vimuktatma_HttpClient_web_MK;
import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vimuktatma_UI_MK.Vimuktatma_VideoPlayActivity_MK;

/**
 * Downloads the playing file into the player's dir as its title plus the link's extension,
 * showing the progress. A file opened from the downloads list has no dir: it is there already.
 */
public class DownloadClickListener implements View.OnClickListener {

    public final Vimuktatma_VideoPlayActivity_MK activity;

    public DownloadClickListener(Vimuktatma_VideoPlayActivity_MK activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A null dir marks a file opened from the downloads list, which passes no dir extra.
        if (activity.dir == null) {
            Toast.makeText(activity, "This file is downloaded already", Toast.LENGTH_SHORT).show();
            return;
        }
        ProgressDialog progressDialog = new ProgressDialog(activity);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle("Downloading " + activity.title);
        // The range is 0 to 100, matching the percentage DownloadCallback sets.
        progressDialog.setMax(100);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Title "Song" with a url ending in song.mp3 gives Song.mp3. A url with no extension gives
        // "Song.", since the extension comes back empty.
        String fileName = activity.title + "." + MimeTypeMap.getFileExtensionFromUrl(activity.url);
        Vimuktatma_HttpClient_web_MK.downloadFile(activity.url, activity.dir, fileName, new DownloadCallback(activity, progressDialog));
    }
}
