package com.selderix.clouddesktop.utils.toast;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Short toasts from any thread; they are always shown on the main thread.
 */
public class ToastUtils {

    /**
     * Application context, so no activity is held.
     */
    private static Context sContext;
    private static Handler sHandler;

    /**
     * Must run before any showToast; until then sContext and sHandler are null.
     */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
        sHandler = new Handler(Looper.getMainLooper());
    }

    public static void showToast(int resId) {
        // resId must be a string resource.
        showToast(sContext.getString(resId));
    }

    public static void showToast(final String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(sContext, text, Toast.LENGTH_SHORT).show();
        } else {
            sHandler.post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(sContext, text, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
