/*
 * Strategy record that toString and forStrategyBean serialise and parse with the application's
 * shared Gson instance. Most switches are ints, while time, fenceStatus, fence and appCenterConfig
 * are strings. A field absent from the parsed JSON keeps its Java default of 0 or null.
 */
package com.selderix.clouddesktop.data.bean;

import com.selderix.clouddesktop.app.CloudDesktopApplication;

/**
 * 策略
 */
public class StrategyBean {
    public String id;
    public String strategyMD5;
    public int battery;
    public String time;
    public int geo;
    public int dataflow;
    public int operator;
    public int imsi;
    public int callTime;
    public String fenceStatus;
    public int app;
    public String fence;
    public String appCenterConfig;

    @Override
    public String toString() {
        return CloudDesktopApplication.gson.toJson(this);
    }

    public static StrategyBean forStrategyBean(String json) {
        return CloudDesktopApplication.gson.fromJson(json,StrategyBean.class);
    }
}
