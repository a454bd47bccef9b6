/*
 * Receives the outcome of an asynchronous request: subclasses must define onSuccess and onFail,
 * while onProgress and onFinish default to doing nothing.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vimuktatma_MusicApp_ZX.Vimuktatma_Http_MK;

/**
 * HttpClient 回调接口
 */
public abstract class Vimuktatma_HttpCallback_web_MK<T> {
	/**
	 * 下载进度
	 */
	public void onProgress(float progress) {
	}
	
	public void onFinish()
    {}

	/**
	 * 失败
	 */
	public abstract void onFail(Exception e);

	/**
	 * 成功
	 */
	public abstract void onSuccess(T t);
}
