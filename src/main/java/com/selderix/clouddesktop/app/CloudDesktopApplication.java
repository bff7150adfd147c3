/*
 * Sets up process-wide state when the app process starts and acts as a static access point to it.
 * onCreate installs a certificate into the shared OkhttpManager, runs the Selderix configuration
 * chain, registers a background listener, opens the greenDAO session, clears two preference
 * entries and asks a separate service package to start. Other code reaches this state through
 * getInstance, getAppComponent and getDaoSession, and each of these depends on onCreate having run
 * first. The class also keeps a set of tracked activities and a per-package map of
 * InstalledTimerUtil objects that refuses duplicate package names.
 */
package com.selderix.clouddesktop.app;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.google.gson.Gson;
import com.selderix.clouddesktop.app.config.OkhttpManager;
import com.selderix.clouddesktop.app.config.Selderix;
import com.selderix.clouddesktop.data.db.ReleaseOpenHelper;
import com.selderix.clouddesktop.data.db.model.DaoMaster;
import com.selderix.clouddesktop.data.db.model.DaoSession;
import com.selderix.clouddesktop.data.event.ScreenStatusEvent;
import com.selderix.clouddesktop.di.component.ApplicationComponent;
import com.selderix.clouddesktop.di.component.DaggerApplicationComponent;
import com.selderix.clouddesktop.di.module.ApplicationModule;
import com.selderix.clouddesktop.ui.home.view.MainActivity;
import com.selderix.clouddesktop.utils.sp.PreferenceUtil;
import com.selderix.clouddesktop.utils.time.InstalledTimerUtil;
import com.selderix.clouddesktop.widget.callback.ForegroundCallbacks;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class CloudDesktopApplication extends Application {

    /**
     * Set in onCreate, so it stays null until the framework has created the Application, and the
     * static getters return null before that.
     */
    private static CloudDesktopApplication instance;
    public static ApplicationComponent appComponent;
    public static Gson gson = new Gson();

    public static boolean showFlag = false;
    public MainActivity mainActivity;
    public DaoSession daoSession;
    private Set<Activity> allActivities;
    /**
     * Keyed by package name. addMapValue keeps the first entry for a name and removeMapValue drops
     * it.
     */
    private Map<String, InstalledTimerUtil> map = new HashMap();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        try {
            // Registered before the Selderix chain because withNet builds the OkHttp client from this
            // same OkhttpManager. If the asset cannot be opened, the error is only printed and
            // startup continues.
            OkhttpManager.getInstance().setTrustrCertificates(getAssets().open("yindu_provide.crt"));
        } catch (IOException e) {
            e.printStackTrace();
        }

        Selderix.init()
                .withToast(getApplicationContext())
                .withLog()
                .withCrashHandler(getApplicationContext())
                .withCreateLogFile(getApplicationContext())
                .withNetBaseUrlSave()
                .withNet(this)
                .withSkinLoad(this)
                .configure();
        initAppStatusListener();

        // Opens or creates the database file "lenve.db" in writable mode. The resulting session is
        // kept for the whole process and returned by getDaoSession.
        ReleaseOpenHelper releaseOpenHelper = new ReleaseOpenHelper(getApplicationContext(), "lenve.db", null);
        DaoMaster daoMaster = new DaoMaster(releaseOpenHelper.getWritableDb());
        daoSession = daoMaster.newSession();

        // Both preference entries are reset to empty strings on every process start, so any value
        // stored by an earlier run is discarded before other code reads them.
        PreferenceUtil.put(PreferenceUtil.STRATEGY_MD5, "");

        PreferenceUtil.put(PreferenceUtil.All_APP, "");
        CloudDesktopApplication.openAppService(this);
    }

    private void initAppStatusListener() {
        ForegroundCallbacks.init(this).addListener(new ForegroundCallbacks.Listener() {
            @Override
            public void onBecameForeground() {
            }

            @Override
            public void onBecameBackground() {
                // Only the background transition is reported. Subscribers on the default EventBus
                // receive a ScreenStatusEvent carrying "onBackground".
                EventBus.getDefault().post(new ScreenStatusEvent("onBackground"));
            }
        });
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Multidex is installed here, before onCreate, so classes in secondary dex files can be
        // loaded during the rest of startup.
        MultiDex.install(this);
    }

    public void addActivity(Activity act) {
        // The set is created on first use. Adding the same activity twice keeps one entry because
        // it is a HashSet.
        if (allActivities == null) {
            allActivities = new HashSet();
        }
        allActivities.add(act);
    }

    public void removeActivity(Activity act) {
        if (allActivities != null)
            allActivities.remove(act);
    }

    /**
     * Builds the Dagger component on the first call and reuses it afterwards. It passes the static
     * instance into ApplicationModule, so it must be called after onCreate has set that field.
     */
    public static ApplicationComponent getAppComponent() {
        if (appComponent == null) {
            appComponent = DaggerApplicationComponent.builder()
                    .applicationModule(new ApplicationModule(instance))
                    .build();
        }
        return appComponent;
    }

    public static synchronized CloudDesktopApplication getInstance() {
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    public static void openAppService(Context c) {
        try {
            Intent intent = new Intent();
            // Targets an explicit component in the package com.selderix.clouddesktop.service, so
            // the intent goes only to that service class.
            intent.setComponent(new ComponentName("com.selderix.clouddesktop.service", "com.selderix.clouddesktop.service.AppService"));
            c.startService(intent);
        }catch(Exception e){
            Log.d("aa", e.toString());
        }
    }

    /**
     * Returns true when the timer was stored. Returns false and leaves the existing timer in place
     * when the package name is already present.
     */
    public boolean addMapValue(String packageName, InstalledTimerUtil installedTimerUtil) {
        if (map == null)
            map = new HashMap<>();
        if (map.containsKey(packageName))
            return false;
        else {
            map.put(packageName, installedTimerUtil);
            return true;
        }
    }

    public void removeMapValue(String packageName) {
        if (map == null)
            map = new HashMap<>();
        if (map.containsKey(packageName))
            map.remove(packageName);
    }


}
