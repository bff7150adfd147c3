// Replacement for the unserved download library: the download tasks by tag and their folder.
package com.lzy.okserver;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OkDownload {
    private static OkDownload instance;

    private final Map<String, DownloadTask> tasks = new ConcurrentHashMap<>();
    /** At most three downloads run at once, the others wait. */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private String folder;

    private OkDownload() {
    }

    public static synchronized OkDownload getInstance() {
        if (instance == null) instance = new OkDownload();
        return instance;
    }

    /** The task for the tag; a new one (NONE) saving into the folder under the URL's file name if there is none. */
    public static DownloadTask request(String tag, Request<File, ? extends Request> request) {
        OkDownload okDownload = getInstance();
        DownloadTask task = okDownload.tasks.get(tag);
        if (task == null) {
            Progress progress = new Progress();
            progress.tag = tag;
            progress.url = request.getUrl();
            String name = progress.url.substring(progress.url.lastIndexOf('/') + 1);
            int query = name.indexOf('?');
            progress.filePath = new File(okDownload.getFolder(), query >= 0 ? name.substring(0, query) : name)
                    .getAbsolutePath();
            task = new DownloadTask(progress, request);
            okDownload.tasks.put(tag, task);
        }
        return task;
    }

    /** The live task for the record's tag, or a task made from a saved record (a stopped download is paused). */
    public static DownloadTask restore(Progress progress) {
        OkDownload okDownload = getInstance();
        DownloadTask task = okDownload.tasks.get(progress.tag);
        if (task == null) {
            if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) {
                progress.status = Progress.PAUSE;
            }
            task = new DownloadTask(progress, OkGo.<File>get(progress.url));
            okDownload.tasks.put(progress.tag, task);
        }
        return task;
    }

    public OkDownload setFolder(String folder) {
        this.folder = folder;
        return this;
    }

    /** The set folder, else the app's external files folder, else its files folder. */
    public String getFolder() {
        // With no folder set, this stub uses the app's own files folder; OkDownload defaults to a
        // download folder on external storage.
        if (folder == null) {
            Context context = OkGo.getInstance().getContext();
            File dir = context.getExternalFilesDir(null);
            folder = (dir != null ? dir : context.getFilesDir()).getAbsolutePath();
        }
        return folder;
    }

    public DownloadTask getTask(String tag) {
        return tasks.get(tag);
    }

    public boolean hasTask(String tag) {
        return tasks.containsKey(tag);
    }

    public void removeTask(String tag) {
        tasks.remove(tag);
    }

    public ExecutorService getExecutor() {
        return executor;
    }
}
