// Stand-in for okhttputils' OkHttpUtils: keeps the first OkHttpClient it is given, which every
// request of the stand-in then goes through.
package com.zhy.http.okhttp;

import okhttp3.OkHttpClient;

/**
 * Has no get() entry point, unlike okhttputils, whose OkHttpUtils.get() returns a GetBuilder.
 */
public class OkHttpUtils {
    private static volatile OkHttpUtils instance;

    private final OkHttpClient okHttpClient;

    private OkHttpUtils(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient != null ? okHttpClient : new OkHttpClient();
    }

    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils(okHttpClient);
                }
            }
        }
        return instance;
    }

    public static OkHttpUtils getInstance() {
        return initClient(null);
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
