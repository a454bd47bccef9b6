/*
 * Runs GET requests through the okhttp-utils GetBuilder and reports back through
 * Vimuktatma_HttpCallback_web_MK. downloadFile writes the response body into a file and forwards
 * each library event to the matching callback method. getFileName fetches an HTML page and returns
 * the own text of its first h4 element with class video-title-selected. Both methods return at
 * once, and the outcome arrives later through the callback.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vimuktatma_Http_MK;

import android.webkit.WebSettings;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_MainApplication_PP;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;
import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * 网络请求工具类
 */
public class Vimuktatma_HttpClient_web_MK {
    /**
     * Saves fileUrl into directory dirPath under filename. The request sends the WebView default
     * User-Agent. Progress, failure, success and the finish event are all passed on to
     * httpCallback.
     */
    public static void downloadFile(String fileUrl, String dirPath, final String filename, final Vimuktatma_HttpCallback_web_MK<File> httpCallback) {
        // The User-Agent is read from the static application instance, so that instance must
        // already be set when this runs.
        new GetBuilder()
                .url(fileUrl)
                .addHeader("User-Agent", WebSettings.getDefaultUserAgent(Hiranyagarbha_MainApplication_PP.instance))
                .build()
                .execute(new FileCallBack(dirPath, filename) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        httpCallback.onFail(e);
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        httpCallback.onSuccess(response);
                    }

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        httpCallback.onProgress(progress);
                    }

                    @Override
                    public void onAfter(int id) {
                        // The library calls onAfter once the request ends, so onFinish follows
                        // either onFail or onSuccess.
                        httpCallback.onFinish();
                    }
                });
    }

    /**
     * 获取页面中的视频标题
     */
    public static void getFileName(final Vimuktatma_HttpCallback_web_MK<String> httpCallback, String url) {
        // Unlike downloadFile, this request adds no User-Agent header.
        new GetBuilder()
                .url(url)
                .build()
                .execute(new Callback<String>() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        httpCallback.onFail(e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        httpCallback.onSuccess(response);
                    }

                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        // Parsing happens before onResponse, so onSuccess gets only the title
                        // text, never the page.
                        Document homePage = Jsoup.parse(response.body().string());
                        Elements videoTitle = homePage.select("h4.video-title-selected");
                        // ownText skips text inside child elements: for an h4 holding the word
                        // Song and a child b element holding HD, it returns Song. With no matching
                        // element, first() is null and the call throws; the library reports that
                        // exception through onError, so the caller sees onFail.
                        return videoTitle.first().ownText();
                    }
                });

    }
}
