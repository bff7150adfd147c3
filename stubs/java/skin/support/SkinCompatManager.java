// Replaces the skin library's SkinCompatManager: loads a skin by name, keeps it across restarts, re-skins live views.
package skin.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatSupportable;

/**
 * A skin is a name: with skin "night" loaded, colour "text" resolves to "text_night" where that
 * resource exists. The empty name is the default theme. On every change the views implementing
 * SkinCompatSupportable in the live activities get applySkin().
 */
public class SkinCompatManager {

    private static final String PREFS = "skin_prefs";
    private static final String KEY_SKIN_NAME = "skin_name";
    private static volatile SkinCompatManager sInstance;

    private final Application mApp;
    private final SharedPreferences mPrefs;
    private final List<WeakReference<Activity>> mActivities = new ArrayList<>();

    private SkinCompatManager(Application app) {
        mApp = app;
        mPrefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        SkinCompatResources.init(app);
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                mActivities.add(new WeakReference<>(activity));
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Iterator<WeakReference<Activity>> it = mActivities.iterator();
                while (it.hasNext()) {
                    Activity a = it.next().get();
                    if (a == null || a == activity) {
                        it.remove();
                    }
                }
            }
        });
    }

    /** Sets up skinning for the whole application; later calls for it return the same manager. */
    public static SkinCompatManager withoutActivity(Application app) {
        if (sInstance == null || sInstance.mApp != app) {
            synchronized (SkinCompatManager.class) {
                if (sInstance == null || sInstance.mApp != app) {
                    sInstance = new SkinCompatManager(app);
                }
            }
        }
        return sInstance;
    }

    public static SkinCompatManager getInstance() {
        return sInstance;
    }

    /** Loads the skin saved by the last loadSkin (the default theme if none). */
    public void loadSkin() {
        loadSkin(getCurSkinName());
    }

    /** Loads the skin with this name, saves it and re-skins the live views. */
    public void loadSkin(String skinName) {
        String name = skinName == null ? "" : skinName;
        mPrefs.edit().putString(KEY_SKIN_NAME, name).apply();
        SkinCompatResources.getInstance().setSkinName(name);
        notifyUpdateSkin();
    }

    public void restoreDefaultTheme() {
        loadSkin("");
    }

    /** The loaded skin's name, "" for the default theme. */
    public String getCurSkinName() {
        return mPrefs.getString(KEY_SKIN_NAME, "");
    }

    private void notifyUpdateSkin() {
        for (WeakReference<Activity> ref : new ArrayList<>(mActivities)) {
            Activity activity = ref.get();
            if (activity != null && activity.getWindow() != null) {
                applySkin(activity.getWindow().getDecorView());
            }
        }
    }

    private static void applySkin(View view) {
        if (view instanceof SkinCompatSupportable) {
            ((SkinCompatSupportable) view).applySkin();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applySkin(group.getChildAt(i));
            }
        }
    }
}
