package com.selderix.clouddesktop.widget.crash;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes each uncaught exception to a crash file in CloudDesktop_Log on external storage (the
 * app files dir when that is not writable), then hands it to the previous default handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final CrashHandler INSTANCE = new CrashHandler();

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            writeLog(thread, ex);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    private void writeLog(Thread thread, Throwable ex) throws Exception {
        Date now = new Date();
        String name = "crash_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(now) + ".txt";
        File dir = new File(Environment.getExternalStorageDirectory(), "CloudDesktop_Log");
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !(dir.isDirectory() || dir.mkdirs()) || !dir.canWrite()) {
            dir = mContext.getFilesDir();
        }
        PrintWriter pw = new PrintWriter(new FileWriter(new File(dir, name)));
        try {
            pw.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now));
            pw.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE);
            pw.println("thread: " + thread.getName());
            ex.printStackTrace(pw);
        } finally {
            pw.close();
        }
    }
}
