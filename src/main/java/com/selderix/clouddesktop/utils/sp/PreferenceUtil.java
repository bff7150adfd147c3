package com.selderix.clouddesktop.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.selderix.clouddesktop.app.CloudDesktopApplication;
import com.selderix.clouddesktop.app.constants.AppConstant;

/**
 * Static access to the app's SharedPreferences file (AppConstant.CommonParam.PREF_NAME).
 */
public class PreferenceUtil {

    /**
     * Last full app list (its toString), compared to detect server changes.
     */
    public static final String All_APP = "all_app";
    public static final String STRATEGY_MD5 = "strategy_md5";
    /**
     * Fence JSON of the last strategy.
     */
    public static final String GEO_FENCE_STRATEGY = "geo_fence_strategy";

    /**
     * Looked up on every call, so the application instance must exist before the first read or
     * write.
     */
    private static SharedPreferences sp() {
        return CloudDesktopApplication.getInstance()
                .getSharedPreferences(AppConstant.CommonParam.PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * apply() writes to disk in the background; a read right after already sees the new value in
     * memory.
     */
    public static void put(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static void put(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    /**
     * A missing key reads as an empty string; use the two-argument form to tell a missing key from
     * a stored empty one.
     */
    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    /**
     * Reading a key that was stored with another type throws ClassCastException.
     */
    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
