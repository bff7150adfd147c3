package com.selderix.clouddesktop.widget.callback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells listeners when the app comes to the foreground (an activity starts while none was
 * started) and goes to the background (the last started activity stops and no other starts
 * within a short delay, so switching between activities does not count).
 */
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    /**
     * Milliseconds to wait after the last stop. A start within this time cancels the background
     * call.
     */
    private static final long CHECK_DELAY = 500;

    /**
     * Only the first init registers; later calls return the same instance and ignore their
     * application.
     */
    private static ForegroundCallbacks instance;

    /**
     * Copy-on-write, so a listener can be added while events are being dispatched.
     */
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Count of activities that are started and not yet stopped; it never goes below 0.
     */
    private int started;
    private boolean foreground;
    /**
     * Pending background check, or null when there is none.
     */
    private Runnable check;

    public static ForegroundCallbacks init(Application application) {
        if (instance == null) {
            instance = new ForegroundCallbacks();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
        // A start cancels a pending check, so moving between activities within CHECK_DELAY sends
        // no background and foreground pair.
        if (check != null) {
            handler.removeCallbacks(check);
            check = null;
        }
        if (!foreground) {
            foreground = true;
            for (Listener l : listeners) {
                l.onBecameForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0) {
            started--;
        }
        if (started == 0 && foreground) {
            if (check != null) {
                handler.removeCallbacks(check);
            }
            // Replaces any earlier pending check. It runs on the main thread and tests the state
            // again, because an activity may have started in the meantime.
            handler.postDelayed(check = new Runnable() {
                @Override
                public void run() {
                    check = null;
                    if (started == 0 && foreground) {
                        foreground = false;
                        for (Listener l : listeners) {
                            l.onBecameBackground();
                        }
                    }
                }
            }, CHECK_DELAY);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
