/*
 * Display and polling settings, all held as strings. toString and forStrategyBean convert them to
 * and from JSON with the application's shared Gson. pollTime is a string, so callers must parse it
 * before using it as a number.
 */
package com.selderix.clouddesktop.data.bean;

import com.selderix.clouddesktop.app.CloudDesktopApplication;

public class OtherSettingInfo {
    public String showCommonArea;//是否开启常用功能区
    public String showCommonFunction;//是否开启工作台常用功能
    public String pollTime;//自动轮询时间
    public String skinColor;//皮肤切换

    @Override
    public String toString() {
        return CloudDesktopApplication.gson.toJson(this);
    }

    public static OtherSettingInfo forStrategyBean(String json) {
        return CloudDesktopApplication.gson.fromJson(json,OtherSettingInfo.class);
    }
}
