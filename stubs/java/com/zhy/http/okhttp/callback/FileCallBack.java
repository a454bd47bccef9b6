// Stand-in for okhttputils' FileCallBack: writes the response body to destFileDir/destFileName,
// reporting the progress on the main thread as it goes.
package com.zhy.http.okhttp.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

public abstract class FileCallBack extends Callback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, final int id) throws Exception {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        final long total = response.body().contentLength();
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        byte[] buffer = new byte[2048];
        long sum = 0;
        int len;
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                sum += len;
                final float progress = sum * 1.0f / total;
                mainHandler.post(() -> inProgress(progress, total, id));
            }
            out.flush();
        }
        return file;
    }
}
