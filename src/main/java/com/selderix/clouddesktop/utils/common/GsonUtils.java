/*
 * Serializes objects to JSON through one shared Gson instance that is created when the class
 * loads.
 */
package com.selderix.clouddesktop.utils.common;

import com.google.gson.Gson;
import com.selderix.clouddesktop.utils.log.DLog;

/**
 * json工具类
 *
 */
public class GsonUtils {
    private static Gson mGson;

    static {
        mGson = new Gson();
    }

    /**
     * Returns an empty string instead of throwing when Gson fails, after printing and logging the
     * error.
     */
    public static String toJson(Object object) {
        String json = "";
        try {
            json = mGson.toJson(object);
        } catch (Exception e) {
            e.printStackTrace();
            DLog.d(GsonUtils.class, e.toString());
        }
        return json;
    }
}
