/*
 * Downloads the songs queued in the playlist database one at a time into its download directory,
 * and keeps a foreground notification showing the running download's progress. In-process clients
 * bind through LocalBinder, register a TaskUpdateCallback and receive per-song DownloadItem
 * updates, which are tracked in a static SparseArray keyed by song id. startNextDownload picks the
 * first queued song not in ERROR state and runs a DownloadTask on a new thread. That task streams
 * the HTTP response into a ".incomplete" file, renames it, has the media scanner index it, and
 * posts its status and result back through a Handler. onCreate sets up the database, notification
 * manager, media scanner and wake lock that everything else relies on, and onDestroy cancels the
 * running task and releases them.
 */
package com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_Service_PP;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.SparseArray;

import androidx.core.app.NotificationCompat;

import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_MainActivity_PP;
import com.dorreRex.hindiDubbedMovies2K20.Hiranyagarbha_MusicAppp_PP.Hiranyagarbha_MainApplication_PP;
import com.dorreRex.hindiDubbedMovies2K20.R;

import app.playlist.db.AppEntry;
import app.music.downloader.core.db.DownloadItem;
import app.playlist.db.DownloadState;
import app.playlist.db.PlaylistDatabase;
import app.playlist.db.SettingsStore;
import app.update.result.DownloadResult;
import app.scraper.SearchSite;
import app.playback.listener.DownloadRunnable;
import app.playback.listener.DownloadStatusRunnable;
import app.playback.listener.MediaScanListener;
import app.download.DownloadCallback;
import app.shared.tools.common.net.util.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class Hiranyagarbha_SongDownloadService_PP extends Service {
    /**
     * Every onBind returns this same binder, so bound clients reach the service instance through
     * LocalBinder.service and call its methods directly.
     */
    public final IBinder binder = new LocalBinder();
    /**
     * 50 * 1024 = 51200 bytes, the most taken from the stream per read, so status is posted at
     * most once per chunk of that size.
     */
    private static final int TEMP_BUFFER_SIZE = 50 * 1024;
    public Hiranyagarbha_MainApplication_PP app;
    public PlaylistDatabase playlistDb;
    public PowerManager.WakeLock wakeLock;

    // Callback so the parent activity can be updated with progress
    public TaskUpdateCallback callback;
    /**
     * Static, so removeTask and updateProgress can reach it from their static context, and it is
     * shared by every instance; onCreate clears it. Entries are created lazily by getOrCreateTask
     * and stay until removeTask or the next onCreate.
     */
    public static SparseArray<DownloadItem> downloadItems = new SparseArray<>();
    /**
     * Set by onDestroy on the main thread and read by the copy loop on the worker thread, which
     * stops writing at its next chunk.
     */
    public boolean destroyed = false;
    /**
     * Null means no download notification is showing: showNotification creates it,
     * clearNotification drops it, and updateForegroundNotification does nothing while it is null.
     */
    public NotificationCompat.Builder notificationBuilder;
    public NotificationManager notificationManager;
    /**
     * At most one download runs; this is null when none is running, and cancel() also sets it to
     * null so a cancelled task no longer blocks startNextDownload.
     */
    public DownloadTask currentTask;

    /**
     * The default implementation calls the deprecated onStart, so each startService call reaches
     * onStart below and tries to begin a download.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Connected in onCreate; finalizeDownload only asks it to scan while it reports being
     * connected.
     */
    public MediaScannerConnection mediaScanner = null;

    /**
     * Dropping the builder as well as cancelling the notification makes the next showNotification
     * build and post a fresh one.
     */
    public void clearNotification(){
        notificationManager.cancel(Hiranyagarbha_MainApplication_PP.DOWNLOAD_NOTIFICATION_ID);
        notificationBuilder = null;
    }
    /**
     * Rewrites the title, text and progress on the existing builder and posts it again through
     * startForeground with the same id, which replaces the visible notification. It is called once
     * from showNotification and then on every percentage change from updateProgress.
     */
    public final void updateForegroundNotification()
    {
        String contentText = "";
        if (notificationBuilder != null)
        {
            String subText = "";
            String title = getResources().getString(R.string.notification_downloading);
            notificationBuilder.setContentTitle(title);
            try
            {
                // setProgress takes the progress maximum, the progress and the indeterminate flag
                if (currentTask == null)
                {
                    // With no running task the bar is indeterminate, so the maximum and value
                    // passed are ignored.
                    notificationBuilder.setProgress(100, 100, true);
                }
                else
                {
                    // progress is written by the worker thread; this reads whatever value it holds
                    // at the moment.
                    int progress = currentTask.progress;
                    subText = "" + progress + "%";
                    // The song is looked up in the database on every refresh, so each percentage
                    // change costs one query.
                    AppEntry song = playlistDb.getSongById(currentTask.taskId);
                    if (song != null)
                    {
                        // The same title value is also the base of the saved file name.
                        contentText = "" + song.title;
                    }
                    notificationBuilder.setProgress(100, progress, false);
                }
            }
            catch (Exception ex){}
            // Any failure in the lookup above is swallowed, so the notification still posts with
            // whatever text was set before it.
            notificationBuilder.setContentText(contentText);
            notificationBuilder.setContentInfo(subText);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ){
                // The channel id is the package name, the same id showNotification gives its
                // builder, so the posted notification belongs to this channel. Creating a channel
                // that already exists does not reset its importance.
                String NOTIFICATION_CHANNEL_ID = getPackageName();
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "My Background Service", NotificationManager.IMPORTANCE_NONE);
                notificationChannel.setLightColor(Color.BLUE);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                manager.createNotificationChannel(notificationChannel);

                NotificationCompat.Builder channelBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
                channelBuilder.setOngoing(true);
                channelBuilder.setSmallIcon(R.mipmap.ic_launcher);
                channelBuilder.setContentTitle(getResources().getString(R.string.notification_downloading));
                // Priority and category of the notification
                channelBuilder.setPriority(Notification.PRIORITY_HIGH);
                channelBuilder.setCategory(Notification.CATEGORY_SERVICE);
                // The builder from showNotification carries the progress set above.
                startForeground(Hiranyagarbha_MainApplication_PP.DOWNLOAD_NOTIFICATION_ID, notificationBuilder.build());

            }else {
                startForeground(Hiranyagarbha_MainApplication_PP.DOWNLOAD_NOTIFICATION_ID, notificationBuilder.build());
            }
        }
    }

    /**
     * Receives a single item when one download changes, and null when the list as a whole changed
     * (a song was removed or the queue ran out).
     */
    public interface TaskUpdateCallback
    {
        void onTaskUpdate(app.playlist.db.DownloadTask task);
    }

    public class LocalBinder extends Binder
    {
        public final Hiranyagarbha_SongDownloadService_PP service = Hiranyagarbha_SongDownloadService_PP.this;
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // Shows the notification only if the queue has a song to download. Binding does not start
        // a download; onStart does that.
        showNotification();
        return this.binder;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();

        // Requires the application object to be Hiranyagarbha_MainApplication_PP, otherwise the
        // cast throws and the service fails to start.
        app = (Hiranyagarbha_MainApplication_PP) getApplication();
        playlistDb = app.getPlaylistDatabase();
        new SettingsStore(this);

        // Get a handle to the system notification manager
        notificationManager = (NotificationManager) this.getSystemService(NOTIFICATION_SERVICE);

        // MediaScanListener is given the service so it can react to connection and scan events;
        // connect() is asynchronous, which is why isConnected is checked before each use.
        mediaScanner = new MediaScannerConnection(this, new MediaScanListener(this));
        mediaScanner.connect();

        // Reset state
        downloadItems.clear();

        // The WakeLock is held until the service is destroyed
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        // A partial wake lock keeps the CPU running while the screen is off. It is acquired with
        // no timeout and is released only in onDestroy.
        wakeLock = powerManager
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, Hiranyagarbha_SongDownloadService_PP.class.getName());
        wakeLock.acquire();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Set before the cancel below, so the worker loop stops even if it checks this flag before
        // it sees the cancellation.
        destroyed = true;

        clearNotification();
        // Stop any downloads inprogress
        if (currentTask != null && !currentTask.cancelled)
        {
            // cancel() also marks the item CANCELLED and reports it through the callback while the
            // service shuts down.
            currentTask.cancel();
        }

        if (mediaScanner != null && mediaScanner.isConnected())
        {
            mediaScanner.disconnect();
        }
        mediaScanner = null;

        // The lock was acquired in onCreate, so it is released exactly once here.
        if (wakeLock != null) wakeLock.release();
    }

    @Override
    public void onStart(Intent intent, int startId)
    {
        super.onStart(intent, startId);
        // The notification goes up first, while a song is still queued, and then a download starts
        // unless one is already running.
        showNotification();
        startNextDownload();
    }

    // Update the status and message for a particular task
    public final void setTaskTitle(Integer taskId, String status)
    {
        // getOrCreateTask never returns null, so this branch always runs and an unknown id gets a
        // new tracked item.
        DownloadItem model = getOrCreateTask(taskId);
        if (model != null)
        {
            model.state = DownloadState.PROCESSING;
            model.title = status;
            if (callback != null)
            {
                callback.onTaskUpdate(model);
            }
        }
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one, and null stops the
     * updates.
     */
    public void setCallback(TaskUpdateCallback callback)
    {
        this.callback = callback;
    }

    public void cancelTasks(List<Integer> ids)
    {
        // Only the running download is affected: ids in the list that are not running are not
        // marked or removed.
        if (currentTask != null && ids.contains(currentTask.taskId))
        {
            currentTask.cancel();
            // Start next task
            startNextDownload();
        }
    }

    /**
     * Get the first task ID in the list of downloads whose download is not in error
     *
     * @return Int Task ID, or null if there is none
     */
    public final Integer findNextTaskId()
    {
        // The loop reads a row before moving, so getSongs must return a cursor already placed on
        // its first row. Songs in CANCELLED, DOWNLOADING or fresh states are all eligible; only
        // ERROR is skipped. Each visited row also gets a tracked item as a side effect.
        Cursor cursor = this.playlistDb.getSongs(PlaylistDatabase.QUEUE_PLAYLIST_ID);

        while (!cursor.isAfterLast())
        {
            Integer id = cursor.getInt(cursor.getColumnIndex("_id"));

            DownloadItem model = getOrCreateTask(id);

            // The model is never null here, so only the ERROR check decides. For example, with
            // queue ids 4, 9, 12 where 4 is in ERROR, the result is 9.
            if (model != null && model.state != DownloadState.ERROR)
            {
                // The cursor is closed on both exits, the early return and the end of the list.
                cursor.close();
                return id;
            }
            cursor.moveToNext();
        }
        cursor.close();
        return null;
    }

    public void startNextDownload()
    {
        // Only one download runs at a time
        if (currentTask != null && !currentTask.cancelled)
        {
            return;
        }

        Integer taskId = findNextTaskId();
        if (taskId != null)
        {
            DownloadItem model = getOrCreateTask(taskId);
            if (model != null)
            {
                model.state = DownloadState.PROCESSING;
                model.title = getString(R.string.message_download_starting);
                model.progress = 0;
                if (callback != null)
                {
                    callback.onTaskUpdate(model);
                }
            }

            // The DownloadTask is constructed on the calling thread, so its Handler binds to that
            // thread's Looper. Calling this from a thread without a Looper makes the Handler
            // constructor throw.
            currentTask = new DownloadTask(taskId);
            new Thread(currentTask).start();
        }
        else
        {
            // Download list is finished, cause the list to refresh
            if (callback != null)
            {
                // The registered callback must also implement DownloadCallback or this cast
                // throws; null tells it the queue has nothing left to download.
                DownloadCallback downloadCallback = (DownloadCallback) callback;
                downloadCallback.onTaskUpdate(null);
            }
        }
    }

    /**
     * Never returns null. The first call for id 7 creates and stores an item, and later calls
     * return that same object, so state set in one place is seen everywhere.
     */
    public final DownloadItem getOrCreateTask(int id)
    {
        DownloadItem model = downloadItems.get(id);
        if (model != null)
        {
            return model;
        }
        model = new DownloadItem(id);
        downloadItems.put(id, model);
        return model;
    }

    // Removes any residual .incomplete files in a directory
    public final void deletePartialFiles()
    {
        // Called after the finished file has been renamed, so that file no longer has the suffix
        // and survives. Leftover ".incomplete" files from earlier runs are removed.
        File directory = this.playlistDb.getDownloadDirectory();
        String files[] = directory.list();
        for (String fileName : files)
        {
            try
            {
                if (fileName.endsWith(".incomplete"))
                {
                    new File(directory.getAbsolutePath() + "/" + fileName).delete();
                }
            }
            catch (Exception ex) {}
        }
    }

    public final void markCancelled(Integer id)
    {
        DownloadItem task = getOrCreateTask(id);
        if (task != null)
        {
            task.state = DownloadState.CANCELLED;
            // The title doubles as the status message shown for the item, so it carries the
            // localized cancellation text.
            task.title = this.getString(R.string.message_download_canceled);
            if (callback != null)
            {
                callback.onTaskUpdate(task);
            }
        }
    }

    public final void markError(Integer id, String msg)
    {
        DownloadItem task = getOrCreateTask(id);
        if (task != null)
        {
            task.state = DownloadState.ERROR;
            task.title = msg;
            // A null message is replaced by the localized "interrupted" text, so the item always
            // shows a reason.
            if (msg == null)
            {
                task.title = this.getString(R.string.message_download_interrupted);
            }
        }

        // The callback fires even when the message was null, carrying the item updated above.
        if (callback != null)
        {
            callback.onTaskUpdate(task);
        }

        for (int i = 0; i < downloadItems.size(); i++)
        {
            int key = downloadItems.keyAt(i);
            DownloadItem item = downloadItems.get(key);
            if (item.state != DownloadState.ERROR)
            {
                return;
            }
        }
    }

    // Removes a song from the download playlist and from the tracked items
    public static void removeTask(Hiranyagarbha_SongDownloadService_PP service, Integer id)
    {
        // Static, so the service is passed in explicitly. The song leaves the queue playlist
        // first, then its tracked item is dropped, and null tells the listener to reload the whole
        // list.
        service.playlistDb.removeSong(PlaylistDatabase.QUEUE_PLAYLIST_ID, id);
        downloadItems.remove(id);
        if (service.callback != null)
        {
            service.callback.onTaskUpdate(null);
        }
    }

    // Records a changed download percentage and refreshes the listeners and the notification
    public static void updateProgress(Hiranyagarbha_SongDownloadService_PP service, int id, int progress)
    {
        DownloadItem task = service.getOrCreateTask(id);
        // Updates only when the percentage changes. For example, a chunk that leaves progress at
        // 50 again triggers no callback and no notification refresh, which limits the work done
        // per chunk.
        if (task != null && progress != task.progress)
        {
            task.state = DownloadState.DOWNLOADING;
            task.setProgress(progress);
            if (service.callback != null)
            {
                service.callback.onTaskUpdate(task);
            }
            service.updateForegroundNotification();
        }
    }

    public final void showNotification()
    {
        // Let the user know the download is starting
        if (this.notificationBuilder == null && findNextTaskId() != null)
        {
            this.notificationBuilder = new NotificationCompat.Builder(this, getPackageName());
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
            notificationBuilder.setContentTitle(getResources().getString(R.string.notification_downloading));
            notificationBuilder.setOngoing(true);
            Intent newIntent = new Intent(this, Hiranyagarbha_MainActivity_PP.class);
            // The extra carries the string resource id of the downloads tab, for the activity to
            // choose the tab it opens.
            newIntent.putExtra("tab", R.string.downloads_tab);
            // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent that has the
            // same request code (1) and intent.
            notificationBuilder.setContentIntent(PendingIntent.getActivity(this, 1, newIntent, PendingIntent.FLAG_UPDATE_CURRENT));

            this.notificationManager.notify(Hiranyagarbha_MainApplication_PP.DOWNLOAD_NOTIFICATION_ID, notificationBuilder.build());
            // Moves the service into the foreground using the builder just created.
            updateForegroundNotification();

        }
    }

    // Attempt to remove the incomplete extension from a downloaded file
    public final void finalizeDownload(File file, Integer id)
    {
        try
        {
            if (id != null)
            {
                // replace removes every occurrence of ".incomplete" in the absolute path, not just
                // the suffix. The return value of renameTo is not checked.
                String newName = file.getAbsolutePath().replace(".incomplete", "");
                file.renameTo(new File(newName));
                deletePartialFiles();

                if (mediaScanner != null && mediaScanner.isConnected())
                {
                    // A null MIME type leaves the scanner to work out the type from the file
                    // itself.
                    mediaScanner.scanFile(newName, null);
                }
            }
        }
        catch (Exception ex) {} // nothing to do, just leave as "incomplete"
    }

    /**
     * Runs on its own thread started by startNextDownload. Its cancelled and progress fields are
     * read from other threads: by the service, the notification and the status runnables.
     */
    public class DownloadTask implements Runnable
    {
        public boolean cancelled = false;
        public int taskId;
        public final Hiranyagarbha_SongDownloadService_PP service = Hiranyagarbha_SongDownloadService_PP.this;
        public int downloadedBytes = 0;
        /**
         * Created when the task is constructed, so posts run on the thread that called
         * startNextDownload, not on the download thread.
         */
        public Handler handler = new Handler();
        /**
         * Percentage from 0 to 100, set by the copy loop; it stays 0 when the size is unknown.
         */
        public int progress = 0;

        public DownloadTask(int id)
        {
            taskId = id;
        }

        public void cancel()
        {
            // The copy loop checks this flag after each read, so the download stops at its next
            // chunk rather than at once.
            cancelled = true;
            // Clearing the service's reference lets startNextDownload begin another download even
            // while this thread is still unwinding.
            currentTask = null;
            markCancelled(taskId);
        }

        /**
         * The result runnable clears currentTask and starts the next download.
         */
        public final void finish(DownloadResult result)
        {
            // Each path through run() calls this once, so exactly one result is posted per task.
            handler.post(new DownloadRunnable(this, result));
        }

        @Override
        public void run()
        {
            DownloadResult result = new DownloadResult();

            // Used to post in-progress updates for the MainActivity
            downloadedBytes = 0;
            progress = 0;
            postStatus(DownloadState.PROCESSING, 0, getString(R.string.message_download_connecting));

            // Load song file details
            AppEntry song = playlistDb.getSongById(taskId);
            // Makes sure a tracked item exists before any status is posted for this id.
            getOrCreateTask(taskId);

            // Temporary file the download is written to before it is renamed
            File tempFile = null;
            PlaylistDatabase db = playlistDb;
            int id = taskId;
            File outputDir = db.getDownloadDirectory();

            if (outputDir != null){

                StringBuilder filePath = new StringBuilder();
                String unsafeFileName = null;
                File songDir = db.getDownloadDirectory();
                if (songDir != null)
                {
                    AppEntry modelObj = db.getSongById(id);
                    if (modelObj != null)
                    {
                        String s = modelObj.title;
                        // Strips the characters | \ ? * < " : > + [ ] / and ' from the title. For
                        // example, "AC/DC: Live?" becomes "ACDC Live".
                        String baseName = s.replaceAll("[\\|\\\\?\\*<\":>\\+\\[\\]/']", "");
                        baseName = songDir.getPath() + "/" + baseName;
                        unsafeFileName = baseName + ".mp3";
                        File newFile = new File(unsafeFileName);
                        int count = 1;

                        // Find a free name by appending a counter
                        while (newFile.exists() && count < 100)
                        {
                            unsafeFileName = baseName + "_" + count + ".mp3";
                            newFile = new File(unsafeFileName);
                            count++;
                        }
                        unsafeFileName = newFile.getAbsolutePath();
                    }
                }
                // The ".incomplete" suffix is added after the free name was chosen, so existence
                // was checked on the final .mp3 name, not on the temporary one.
                unsafeFileName = filePath.append(unsafeFileName).append(".incomplete").toString();
                if (unsafeFileName != null){
                    tempFile = new File(unsafeFileName);
                    // An existing temporary file is reused; FileOutputStream later truncates it
                    // before writing.
                    if(!tempFile.exists()){
                        try {
                            tempFile.createNewFile();
                        }catch (IOException e){
                            //Unable to prepare the file
                            tempFile = null;
                        }
                    }
                }
            }

            if (tempFile == null)
            {
                result.error = getString(R.string.error_could_not_create_file);
            }
            else
            {

                String url = Utils.resolveUrl(song);

                //Extract additional header parameters from the search site if they exist
                SearchSite site = null;
                List<Header> headers = new ArrayList<>();
                if (song != null)
                {
                    // Headers come from the song's source site; a failure building them is ignored
                    // and the request goes out with only the default headers.
                    site = song.source.scraper;
                    if (site != null)
                    {
                        try
                        {
                            headers.addAll(site.createHeaders());
                        }
                        catch (Exception e)
                        {
                        }
                    }
                }

                // Try to load stream
                boolean hasData = false;
                String failMessage = "";
                HashMap<String, Object> data = null;
                try
                {
                    data = new HashMap<String, Object>();
                    if (url != null)
                    {
                        // Encode the URL without double encoding: the port is kept, and the query,
                        // whose values a source has already encoded, is appended as it is.
                        url = url.replace(" ", "%20");
                        URL oldUrl = new URL(url);
                        URI uri = new URI(oldUrl.getProtocol(), oldUrl.getAuthority(), oldUrl.getPath().replace("%20", " "), null, null);
                        url = uri.toASCIIString() + (oldUrl.getQuery() != null ? "?" + oldUrl.getQuery() : "");
                    }

                    HttpGet httpget = new HttpGet(url);
                    HttpClient httpclient = new DefaultHttpClient();
                    HttpParams httpParameters = httpclient.getParams();
                    // The 30-second socket timeout also applies to each read from the response
                    // stream later. A stalled server therefore raises a timeout, which is an
                    // IOException and not a SocketException, and ends as "Error writing temp
                    // file".
                    HttpConnectionParams.setConnectionTimeout(httpParameters, 30000);
                    HttpConnectionParams.setSoTimeout(httpParameters, 30000);
                    String ua = "Mozilla/5.0 (Linux; Android 4.0.4; Galaxy Nexus Build/IMM76B) AppleWebKit/535.19 (KHTML, like Gecko) Chrome/18.0.1025.133 Mobile Safari/535.19";
                    httpget.setHeader("User-Agent", ua);

                    // Add any custom headers for this site
                    for (Header header : headers)
                    {
                        // setHeader replaces any header with the same name, so a site header can
                        // override the User-Agent set above.
                        httpget.setHeader(header);
                    }

                    // Open connection to site
                    HttpResponse response = httpclient.execute(httpget);
                    int status = response.getStatusLine().getStatusCode();

                    Header contentTypeHeader = response.getLastHeader("Content-Type");
                    // Any status other than 200, or an HTML body such as an error page served with
                    // 200, counts as unavailable.
                    if (status != 200 || (contentTypeHeader != null && contentTypeHeader.getValue().contains("text/html")))
                    {
                        // File is not available
                        hasData = false;
                        failMessage = "File is not available";
                        data = null;
                    }
                    else
                    {
                        // File download request was accepted, determine the file size to download
                        Header[] contentLengthHeader = response.getHeaders("Content-Length");
                        int len = 0;
                        if (contentLengthHeader.length > 0)
                        {
                            String line = contentLengthHeader[0].getValue();
                            // Only the first Content-Length header is used. A non-numeric value,
                            // or one above Integer.MAX_VALUE, throws here and ends in the catch
                            // below as "Error requesting file".
                            len = new Integer(line);
                        }
                        data.put("contentSize", len);
                        data.put("stream", response.getEntity().getContent());
                        hasData = true;
                    }
                }
                catch (Exception ex)
                {
                    // Any failure while building or sending the request, including URL parsing,
                    // lands here with a generic message.
                    hasData = false;
                    failMessage = "Error requesting file";
                    data = null;
                }

                if (hasData)
                {
                    InputStream inputStream = (InputStream) data.get("stream");
                    if (inputStream == null)
                    {
                        result.error = getString(R.string.error_stream_missing);
                    }
                    else
                    {
                        // The size is 0 when the server gave no length; the progress formula below
                        // handles that case.
                        int totalSize = (Integer) data.get("contentSize");
                        FileOutputStream filewriter = null;
                        try
                        {
                            // Opening in the default mode truncates whatever the temporary file
                            // already held.
                            filewriter = new FileOutputStream(tempFile);
                        }
                        catch (IOException e)
                        {
                            result.error = "Error writing temp file";
                            Utils.closeQuietly(filewriter);
                            Utils.closeQuietly(inputStream);
                            // finish and return here skip the finish at the end of run(), so the
                            // result is posted only once.
                            finish(result);
                            return;
                        }
                        catch (Exception ex)
                        {
                            result.error = "Bad error writing file";
                            Utils.closeQuietly(filewriter);
                            Utils.closeQuietly(inputStream);
                            finish(result);
                            return;
                        }
                        try
                        {
                            byte[] tempBuffer = new byte[TEMP_BUFFER_SIZE];
                            int bytesRead;
                            while (((bytesRead = inputStream.read(tempBuffer, 0, tempBuffer.length)) != -1))
                            {
                                // Checked after the read, so the chunk just read is discarded when
                                // the download is cancelled or the service is destroyed.
                                if (cancelled || destroyed)
                                {
                                    break;
                                }
                                filewriter.write(tempBuffer, 0, bytesRead);
                                downloadedBytes += bytesRead;
                                // Example: 512000 of 1024000 bytes gives 50. totalSize is 0 when
                                // the server sent no Content-Length, and the progress then stays 0.
                                progress = totalSize > 0 ? Float.valueOf(((float) downloadedBytes / (float) totalSize) * 100).intValue() : 0;
                                postStatus(DownloadState.DOWNLOADING, progress, "");
                            }
                            if (cancelled)
                            {
                                result.error = getResources().getString(R.string.message_download_canceled);
                            }
                            else
                            {
                                postStatus(DownloadState.PROCESSING, 0, getString(R.string.message_writing_file));
                                // Only a download that was not cancelled is renamed and scanned. A
                                // cancelled one keeps its ".incomplete" name until some later
                                // deletePartialFiles call.
                                finalizeDownload(tempFile, id);
                                result.success = true;
                            }
                        }
                        catch (SocketException exception)
                        {
                            // For example, a connection reset mid-transfer ends here, with the
                            // partly written temporary file left in place.
                            result.error = "Connection interrupted";
                        }
                        catch (IOException ex)
                        {
                            result.error = "Error writing temp file";
                        }
                        catch (Exception ex)
                        {
                            result.error = "Bad error writing file";
                        }
                        catch (Throwable t)
                        {
                            // Errors that are not Exceptions are only printed, so the result
                            // carries neither an error message nor success.
                            t.printStackTrace();
                        }
                        finally
                        {
                            // Both streams are closed on every path out of the copy, including a
                            // cancellation break and each failure.
                            Utils.closeQuietly(filewriter);
                            Utils.closeQuietly(inputStream);
                        }
                    }
                }
                else
                {
                    // An unavailable file or failed request posts its message here and returns
                    // early, skipping the finish at the end.
                    result.error = failMessage;
                    finish(result);
                    return;
                }
            }
            // Reached after a file-creation failure, a missing stream, or a completed or cancelled
            // copy.
            finish(result);
        }

        /**
         * Called once per chunk while downloading, with an empty message. A 10 MB file (10485760
         * bytes) read in 51200-byte chunks therefore posts at least 205 times.
         */
        public void postStatus(DownloadState state, Integer percent, String message)
        {
            // Posts a status change for this download to the handler's thread
            handler.post(new DownloadStatusRunnable(this, state, percent, message));
        }
    }
}
