package com.selderix.clouddesktop.support;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mpush.android.MPush;
import com.selderix.clouddesktop.app.CloudDesktopApplication;
import com.selderix.clouddesktop.utils.poll.PollCheckDeviceStates;
import com.selderix.clouddesktop.utils.sp.ConfigParam;
import com.selderix.clouddesktop.utils.time.LocationTimerUtil;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part for tests: what a device gives the app (battery state, device id, permissions),
 * the stand-in server on a free loopback port with the app's host/port settings pointed at it, a
 * main looper that runs while background work finishes, and a clean slate for the app's
 * process-wide singletons between tests.
 */
public final class TestHost {
    public static final String DEVICE_ID = "device-0001";

    private TestHost() {
    }

    /** Device state that a real device always has; resets singletons kept from earlier tests. */
    public static Application device() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Sticky, so a later registerReceiver for battery changes gets it at once: level 80 of
        // scale 100, that is 80 percent.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        // Process-wide statics outlive a test, so each is cleared before the next one runs.
        CloudDesktopApplication.appComponent = null;
        // With defaultInstance set to null, EventBus.getDefault() builds a new bus, dropping
        // subscribers left by earlier tests' screens.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        armClicks();
        return app;
    }

    /**
     * Butter Knife's click guard is static and comes back on only when the main looper runs after a
     * click, which never happens for a view outside a window (a list row made by getView) or after the
     * test that clicked has ended.
     */
    private static void armClicks() throws Exception {
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    /** Puts a package with a launcher activity (package.Main) on the device. */
    public static void install(String pkg, int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.installPackage(info);
        // The launcher activity is the package name plus ".Main", e.g. "com.example.101.Main".
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    /** Starts the stand-in server from the sample state and points the app at it. */
    public static StandInServer server() throws Exception {
        device();
        StandInServer server = StandInServer.start(0, 0, new File("stubs/server/state.json"));
        ConfigParam.saveServerHost("http://127.0.0.1");
        // The port is known only after the server has started.
        ConfigParam.saveServerPort(String.valueOf(server.httpPort()));
        return server;
    }

    /** Stops the server, the app's timers and the push client, which outlive a test otherwise. */
    public static void stop(StandInServer server) {
        MPush.I.stop();
        LocationTimerUtil.stopTimer();
        PollCheckDeviceStates.stopTimer();
        // Accepts null so the timers and push client still stop.
        if (server != null) {
            server.stop();
        }
    }

    /** Runs the main looper until the condition holds or the timeout passes; returns the condition. */
    public static boolean waitFor(Callable<Boolean> condition, long timeoutMillis) throws Exception {
        // Uses the wall clock, because background threads run in real time and not on the looper's
        // clock.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            // Idles before the first check, so posted work runs and the condition is checked at
            // least once, even with a timeout of 0.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            // Checked after the condition, so a condition that holds at the deadline still counts.
            // The 20 ms sleep lets background threads make progress.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
    }

    /** Calls the stand-in server's admin API: a GET without a body, else a POST of the JSON. */
    public static String admin(StandInServer server, String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        if (json != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(json.getBytes("UTF-8"));
        }
        // The "\\A" delimiter reads the whole body as one token. An empty body makes next() throw.
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** The text view under root that shows this text, or null. */
    public static TextView find(View root, String text) {
        // contentEquals also matches styled text. Children are searched depth first, in child
        // order, and the first match wins.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Clicks a view, then runs the main looper. */
    public static void click(View view) throws Exception {
        // Re-armed before every click, because the guard stays off after a click whose looper
        // never ran.
        armClicks();
        view.performClick();
        // run(0) idles the main looper once.
        run(0);
    }

    /** Clicks the button of the latest dialog that shows this text, then runs the main looper. */
    public static void clickInDialog(String text) throws Exception {
        // If no view in the dialog shows the text, find gives null and the click throws.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /** Waits until the latest toast shows this text. */
    public static boolean toastShows(final String text) throws Exception {
        return waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        }, 5000);
    }

    /** Runs the main looper for the given time. */
    public static void run(long millis) throws Exception {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Never true, so the looper runs for the whole given time.
                return false;
            }
        }, millis);
    }
}
