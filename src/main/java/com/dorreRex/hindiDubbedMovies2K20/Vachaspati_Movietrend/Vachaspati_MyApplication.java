package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.evernote.android.job.JobManager;
import com.facebook.ads.internal.settings.AdInternalSettings;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.liulishuo.filedownloader.services.DownloadMgrInitialParams;

import java.net.Proxy;

/**
 * Keeps the application context in a static field and sets up the job manager and file downloader
 * at process start.
 */
public class Vachaspati_MyApplication extends MultiDexApplication {

    public static final String TAG = "MyApplication";

    public static Context CONTEXT;

    @Override
    public void onCreate() {

        super.onCreate();
        // Holds the application rather than an activity, so it stays valid for the whole process.
        CONTEXT = this;

        // If they are running your application in an AVD, or on a device that is not listed,
        // they will want to enable test mode for that device. To do this, just find the "hashed device ID" in the logcat,
        // or from the toast that will be displayed on screen on a test device,
        // and add a call to the addTestDevice() method that passes in that ID.
        AdInternalSettings.addTestDevice("a636f115-2329-44eb-b0ea-66dcfed9c67f");

        // register the creator for the periodic job
        JobManager.create(this).addJobCreator(new Vachaspati_JobSinglton());

        // downloader connections: 15 s timeouts, no proxy
        FileDownloadUrlConnection.Configuration config = new FileDownloadUrlConnection.Configuration()
                .readTimeout(15000)
                .connectTimeout(15000)
                .proxy(Proxy.NO_PROXY);

        DownloadMgrInitialParams.InitCustomMaker builder = FileDownloader.setupOnApplicationOnCreate(this);
        // Replaces the downloader's default connection creator, so downloads use the configuration
        // above.
        builder.connectionCreator(new FileDownloadUrlConnection.Creator(config));

    }
}
