// Stand-in for okhttputils' Callback: parseNetworkResponse runs on the worker thread, the other
// methods on the main thread.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Lacks the onBefore hook that okhttputils' Callback declares.
 */
public abstract class Callback<T> {
    public void onAfter(int id) {
    }

    public void inProgress(float progress, long total, int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
