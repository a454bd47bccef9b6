/*
 * Keeps one download queue for the whole process. modelList holds the rows, and the download
 * screen's adapter shares this very list. taskSparseArray maps a row id to its running task. The
 * screen calls onCreate when it opens and onDestroy when it closes, so the service connect
 * listener exists only while the screen is shown.
 */
package com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.controller;

import android.util.SparseArray;
import android.webkit.URLUtil;

import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.InternetDownloadManagerActivity;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.model.TasksManagerModel;
import com.dorreRex.hindiDubbedMovies2K20.Vachaspati_Movietrend.Vachaspati_download.view.TaskItemViewHolder;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.download.ui.callbacks.DataChangeCallback;

/**
 * The download queue, kept for the whole process: its rows and the running task of each row.
 */
public class TasksManager {

    /**
     * The instance is made when Holder is first touched, and JVM class initialisation makes that
     * happen exactly once.
     */
    public static class Holder {
        public static final TasksManager INSTANCE = new TasksManager();
    }

    public final List<TasksManagerModel> modelList = new ArrayList<>();
    public final SparseArray<BaseDownloadTask> taskSparseArray = new SparseArray<>();
    public DataChangeCallback listener;

    public List<TasksManagerModel> getModelList() {
        return modelList;
    }

    public void clearAllModelList() {
        // Only rows are removed; tasks held in taskSparseArray stay.
        modelList.clear();
    }

    /**
     * Adds a row for url, saved under the url's file name; a url already queued is not added again.
     */
    public void addTask(String url, String name, String image) {
        // The file name is guessed from the url alone, so a url ending in movie.mp4 is saved as
        // movie.mp4 under the default root.
        String path = FileDownloadUtils.getDefaultSaveRootPath() + File.separator + URLUtil.guessFileName(url, null, null);
        // The id derives from url and path together, so the same url always gives the same id,
        // which the loop below uses to drop repeats.
        int id = FileDownloadUtils.generateId(url, path);
        for (TasksManagerModel model : modelList) {
            if (model.id == id) return;
        }
        TasksManagerModel model = new TasksManagerModel();
        model.id = id;
        model.name = name;
        model.url = url;
        model.path = path;
        model.image = image;
        modelList.add(model);
    }

    public void addTaskForViewHolder(BaseDownloadTask task) {
        taskSparseArray.put(task.getId(), task);
    }

    public void removeTaskForViewHolder(int id) {
        taskSparseArray.remove(id);
    }

    /**
     * Points the running task of this id, if any, at the row now showing it.
     */
    public void updateViewHolder(int id, TaskItemViewHolder holder) {
        BaseDownloadTask task = taskSparseArray.get(id);
        // Rows are recycled, so the tag moves to whichever holder now shows this id; with no
        // running task nothing changes.
        if (task != null) task.setTag(holder);
    }

    /**
     * Connects to the download service; the list is redrawn once it is connected or lost.
     */
    public void onCreate(WeakReference<InternetDownloadManagerActivity> activityReference) {
        listener = new DataChangeCallback(this, activityReference);
        FileDownloader.getImpl().addServiceConnectListener(listener);
        // Binds only when not already connected.
        if (!FileDownloader.getImpl().isServiceConnected()) {
            FileDownloader.getImpl().bindService();
        }
    }

    public void onDestroy() {
        FileDownloader.getImpl().removeServiceConnectListener(listener);
        // Nulled after removal, so the activity reference the callback holds can be freed.
        listener = null;
    }
}
