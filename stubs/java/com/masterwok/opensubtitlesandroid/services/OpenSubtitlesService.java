// Stand-in for the OpenSubtitles Android client's OpenSubtitlesService: searches and downloads
// through okhttp3; both calls block.
package com.masterwok.opensubtitlesandroid.services;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.masterwok.opensubtitlesandroid.models.OpenSubtitleItem;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OpenSubtitlesService {
    private final OkHttpClient client = new OkHttpClient();

    public OpenSubtitleItem[] search(String userAgent, String url) throws Exception {
        Request request = new Request.Builder().url(url).header("X-User-Agent", userAgent).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("Subtitle search failed with HTTP " + response.code());
            }
            return new Gson().fromJson(response.body().string(), OpenSubtitleItem[].class);
        }
    }

    public void downloadSubtitle(Context context, OpenSubtitleItem item, Uri destination) throws Exception {
        Request request = new Request.Builder().url(item.SubDownloadLink).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("Subtitle download failed with HTTP " + response.code());
            }
            BufferedInputStream body = new BufferedInputStream(response.body().byteStream());
            // A gzip stream starts with the bytes 0x1f 0x8b.
            body.mark(2);
            boolean gzipped = body.read() == 0x1f && body.read() == 0x8b;
            body.reset();
            try (InputStream in = gzipped ? new GZIPInputStream(body) : body;
                 OutputStream out = "file".equals(destination.getScheme())
                         ? new FileOutputStream(new File(destination.getPath()))
                         : context.getContentResolver().openOutputStream(destination)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
        }
    }
}
