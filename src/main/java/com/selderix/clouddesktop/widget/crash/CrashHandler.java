package com.selderix.clouddesktop.widget.crash;

import android.content.Context;
import android.util.Log;

import com.selderix.clouddesktop.utils.log.DLog;

/**
 * Writes each uncaught exception (thread and stack trace) to the app's log file through DLog, so
 * that the diagnosis uploads carry it, then hands it to the previous default handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Call once: a second call would record this handler itself as the previous one.
     */
    public void init(Context context) {
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Logging failures are caught, so the exception still reaches the previous handler.
        try {
            DLog.e(CrashHandler.class, "thread: " + thread.getName() + "\n" + Log.getStackTraceString(ex));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            // With no previous handler, the process is ended here.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }
}
