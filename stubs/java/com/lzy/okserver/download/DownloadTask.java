// Replacement for the unserved download library: one download on okhttp, resumable with a Range header.
package com.lzy.okserver.download;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;

import okhttp3.Call;

public class DownloadTask implements Runnable {
    private static final long PROGRESS_INTERVAL = 300;
    private static final int START = 0, PROGRESS = 1, ERROR = 2, FINISH = 3, REMOVE = 4;

    public Progress progress;
    private final Request<File, ? extends Request> request;
    private final Map<Object, DownloadListener> listeners = new ConcurrentHashMap<>();
    /** One worker at a time writes the file. */
    private final Object runLock = new Object();
    private volatile Future<?> future;
    private volatile Call call;

    public DownloadTask(Progress progress, Request<File, ? extends Request> request) {
        this.progress = progress;
        this.request = request;
    }

    /** Stores the record so DownloadManager finds it after a restart. */
    public DownloadTask save() {
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    /** Replaces any listener with the same tag. */
    public DownloadTask register(DownloadListener listener) {
        listeners.put(listener.tag, listener);
        return this;
    }

    public void unRegister(String tag) {
        listeners.remove(tag);
    }

    /** Queues the download; it goes on from what is on disk, or anew after a finished one. */
    public void start() {
        if (isRunning()) return;
        if (progress.status == Progress.FINISH) reset();
        progress.status = Progress.WAITING;
        progress.exception = null;
        save();
        notifyListeners(START, null);
        future = OkDownload.getInstance().getExecutor().submit(this);
    }

    public void pause() {
        if (!isRunning()) return;
        stop(Progress.PAUSE);
        save();
        notifyListeners(PROGRESS, null);
    }

    /** Downloads again from the beginning. */
    public void restart() {
        stop(Progress.NONE);
        reset();
        start();
    }

    /** Stops, forgets the task and its record, and deletes the file if asked. */
    public DownloadTask remove(boolean deleteFile) {
        stop(Progress.NONE);
        OkDownload.getInstance().removeTask(progress.tag);
        DownloadManager.getInstance().delete(progress.tag);
        if (deleteFile) new File(progress.filePath).delete();
        notifyListeners(REMOVE, null);
        return this;
    }

    private boolean isRunning() {
        return progress.status == Progress.WAITING || progress.status == Progress.LOADING;
    }

    /** A running worker sees the new status and ends without reporting. */
    private void stop(int status) {
        if (!isRunning()) return;
        progress.status = status;
        progress.speed = 0;
        Future<?> f = future;
        if (f != null) f.cancel(false);
        Call c = call;
        if (c != null) c.cancel();
    }

    private void reset() {
        new File(progress.filePath).delete();
        progress.currentSize = 0;
        progress.totalSize = 0;
        progress.fraction = 0;
        progress.speed = 0;
    }

    @Override
    public void run() {
        synchronized (runLock) {
            if (progress.status != Progress.WAITING) return;
            progress.status = Progress.LOADING;
            notifyListeners(PROGRESS, null);
            File file = new File(progress.filePath);
            try {
                download(file);
            } catch (Throwable e) {
                if (progress.status != Progress.LOADING) return;
                progress.exception = e;
                progress.speed = 0;
                progress.status = Progress.ERROR;
                save();
                notifyListeners(ERROR, null);
                return;
            }
            if (progress.status != Progress.LOADING) return;
            progress.totalSize = progress.currentSize;
            progress.fraction = 1f;
            progress.speed = 0;
            progress.status = Progress.FINISH;
            save();
            notifyListeners(FINISH, file);
        }
    }

    private void download(File file) throws IOException {
        long start = progress.currentSize > 0 && file.exists() ? file.length() : 0;
        okhttp3.Request.Builder builder = request.createRequest().newBuilder();
        if (start > 0) builder.header("Range", "bytes=" + start + "-");
        call = OkGo.getInstance().getOkHttpClient().newCall(builder.build());
        try (okhttp3.Response response = call.execute()) {
            if (!response.isSuccessful()) throw new IOException("HTTP " + response.code() + " " + response.message());
            if (response.code() != 206) start = 0;
            long length = response.body().contentLength();
            progress.totalSize = length < 0 ? -1 : start + length;
            progress.currentSize = start;
            file.getParentFile().mkdirs();
            InputStream in = response.body().byteStream();
            try (OutputStream out = new FileOutputStream(file, start > 0)) {
                byte[] buffer = new byte[8192];
                long lastTime = System.currentTimeMillis();
                long lastSize = start;
                int n;
                while (progress.status == Progress.LOADING && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    progress.currentSize += n;
                    long now = System.currentTimeMillis();
                    if (now - lastTime >= PROGRESS_INTERVAL) {
                        progress.speed = (progress.currentSize - lastSize) * 1000 / (now - lastTime);
                        if (progress.totalSize > 0) progress.fraction = (float) progress.currentSize / progress.totalSize;
                        lastTime = now;
                        lastSize = progress.currentSize;
                        save();
                        notifyListeners(PROGRESS, null);
                    }
                }
            }
        } finally {
            call = null;
        }
    }

    /** Calls the listeners registered at delivery time, on the main thread. */
    private void notifyListeners(final int event, final File file) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                for (DownloadListener listener : listeners.values()) {
                    switch (event) {
                        case START:
                            listener.onStart(progress);
                            listener.onProgress(progress);
                            break;
                        case PROGRESS:
                            listener.onProgress(progress);
                            break;
                        case ERROR:
                            listener.onProgress(progress);
                            listener.onError(progress);
                            break;
                        case FINISH:
                            listener.onProgress(progress);
                            listener.onFinish(file, progress);
                            break;
                        case REMOVE:
                            listener.onRemove(progress);
                            break;
                    }
                }
            }
        });
    }
}
