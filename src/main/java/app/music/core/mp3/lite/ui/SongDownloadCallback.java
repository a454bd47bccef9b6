/*
 * Reports a finished download with a short toast. A success also broadcasts "intent.refresh".
 */
package app.music.core.mp3.lite.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vimuktatma_Http_MK.Vimuktatma_HttpCallback_web_MK;

import java.io.File;

/**
 * A song download that has ended. A saved song makes the downloaded list reload
 * ("intent.refresh").
 */
public class SongDownloadCallback extends Vimuktatma_HttpCallback_web_MK<File> {

    public final Context context;

    public SongDownloadCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess(File file) {
        // Only onSuccess sends the broadcast. A failure sends nothing, and its exception is never
        // shown to the user.
        context.sendBroadcast(new Intent("intent.refresh"));
        Toast.makeText(context, "Downloaded: " + file.getName(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFail(Exception e) {
        Toast.makeText(context, "Download failed", Toast.LENGTH_SHORT).show();
    }
}
