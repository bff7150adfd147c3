/*
 * Turns a fence JSON string into one circular geofence with the AMap GeoFenceClient. When the
 * fence is created, it registers a pending intent whose broadcast action GeoFenceReceiver checks
 * for. A single instance, made with the first Context passed in, holds the client, and later calls
 * reuse that client whatever context they pass. Each call to initGeoFence replaces existing
 * fences, so at most one fence defined here is active.
 */
package com.selderix.clouddesktop.utils.gps;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.fence.GeoFence;
import com.amap.api.fence.GeoFenceClient;
import com.amap.api.fence.GeoFenceListener;
import com.amap.api.location.DPoint;
import com.google.gson.Gson;
import com.selderix.clouddesktop.data.bean.GeoFanceInfo;
import com.selderix.clouddesktop.utils.log.DLog;

import java.util.List;

public class GeoFanceUtil {
    GeoFenceClient mGeoFenceClient;
    private static GeoFanceUtil instance = null;
    Gson gson = null;

    /**
     * Shared with GeoFenceReceiver, which ignores intents with any other action.
     */
    public static final String GEOFENCE_BROADCAST_ACTION = "com.location.apis.geofencedemo.broadcast";

    private GeoFanceUtil(Context context) {
        mGeoFenceClient = new GeoFenceClient(context);
    }

    /**
     * Lazily created. Contexts passed after the first call are not used.
     */
    public static GeoFanceUtil getInstance(Context context) {
        if (instance == null) {
            instance = new GeoFanceUtil(context);
        }
        return instance;
    }

    /**
     * The Gson instance is created on first parse and reused. The JSON must map to GeoFanceInfo's
     * lat, lng and radius fields.
     */
    private GeoFanceInfo praseGeoFance(String fancesJson) {
        if (gson == null) {
            gson = new Gson();
        }
        GeoFanceInfo geoFanceInfo = gson.fromJson(fancesJson, GeoFanceInfo.class);
        return geoFanceInfo;
    }

    public void initGeoFence(String fences) {
        // Null or empty input leaves the current fences untouched.
        if (!TextUtils.isEmpty(fences)) {
            // Existing fences are cleared first so that the new fence replaces them rather than
            // adding to them.
            if (mGeoFenceClient != null && mGeoFenceClient.getAllGeoFence() != null && mGeoFenceClient.getAllGeoFence().size() > 0) {
                mGeoFenceClient.removeGeoFence();
            }

            // Both entering and leaving trigger a broadcast, and the receiver needs both to lock
            // and unlock.
            mGeoFenceClient.setActivateAction(GeoFenceClient.GEOFENCE_IN | GeoFenceClient.GEOFENCE_OUT);
            GeoFanceInfo geoFanceInfo = praseGeoFance(fences);
            double geoFencelat = geoFanceInfo.lat;
            double geoFencelng = geoFanceInfo.lng;
            // The stored lat and lng go through GpsUtil.bd09_To_Gcj02. Index 0 of the result is
            // used as latitude and index 1 as longitude for the fence centre.
            double[] gcj02 = GpsUtil.bd09_To_Gcj02(geoFencelat, geoFencelng);
            geoFencelat = gcj02[0];
            geoFencelng = gcj02[1];
            DPoint centerPoint = new DPoint();
            centerPoint.setLatitude(geoFencelat);
            centerPoint.setLongitude(geoFencelng);
            //添加高德地理围栏
            mGeoFenceClient.addGeoFence(centerPoint, (float) geoFanceInfo.radius, "geofence");
            mGeoFenceClient.setGeoFenceListener(new GeoFenceListener() {
                @Override
                public void onGeoFenceCreateFinished(List<GeoFence> list, int errorCode, String customID) {
                    if (errorCode == GeoFence.ADDGEOFENCE_SUCCESS) {
                        DLog.I(GeoFanceUtil.class, "地理围栏创建成功");
                        // The pending intent is registered only after a successful add. A failed
                        // add is logged with its error code and sends no broadcasts.
                        mGeoFenceClient.createPendingIntent(GEOFENCE_BROADCAST_ACTION);
                    } else {
                        DLog.I(GeoFanceUtil.class, "创建有问题,错误码为:" + errorCode);
                    }
                }
            });
        }
    }

    public void cancelGeoFence() {
        // Removes fences only when the client reports at least one.
        if (mGeoFenceClient != null && mGeoFenceClient.getAllGeoFence() != null && mGeoFenceClient.getAllGeoFence().size() > 0) {
            mGeoFenceClient.removeGeoFence();
        }
    }

    public void resumeGeoFence() {
        if (mGeoFenceClient != null) {
            mGeoFenceClient.resumeGeoFence();
        }
    }
}
