/*
 * Geofence settings that convert to and from JSON through the application's shared Gson instance.
 * toString produces that JSON and forStrategyBean parses it back. violation is held as a string
 * even though its codes are numeric.
 */
package com.selderix.clouddesktop.data.bean;

import com.selderix.clouddesktop.app.CloudDesktopApplication;

/**
 * 电子围栏
 */
public class GeoFanceInfo {
    public int fencescope;//是否开启，0关闭，1开启
    public double radius;//半径
    public double lng;//经度
    public double lat;//纬度
    public String violation;//0  ：不提醒  1：提醒 2：锁屏  3：全盘清除，4：恢复全盘

    @Override
    public String toString() {
        return CloudDesktopApplication.gson.toJson(this);
    }

    public static GeoFanceInfo forStrategyBean(String json) {
        return CloudDesktopApplication.gson.fromJson(json,GeoFanceInfo.class);
    }
}
