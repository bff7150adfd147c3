/*
 * Mutable bean that describes one app by name, version and package name, plus a boolean flag. The
 * three constructors set fewer or more fields, and any field left unset keeps its Java default:
 * null for strings and false for the flag. The accessors use lower-case names such as getappName,
 * so tools that look for standard getter names may not match them.
 */
package com.selderix.clouddesktop.data.network.model;

public class AppInfo {
    private String appName;// app name
    private String appVersion;// app version
    private String appPackageName;// app package name
    /**
     * Stays false when the object is built with the no-argument or three-argument constructor.
     */
    private boolean appTypeFlag;// Sign app whether a third party

    public AppInfo() {
        super();
    }

    public AppInfo(String appName, String appVersion, String appPackageName) {
        super();
        this.appName = appName;
        this.appVersion = appVersion;
        this.appPackageName = appPackageName;
    }

    public AppInfo(String appName, String appVersion, String appPackageName, boolean appTypeFlag) {
        super();
        this.appName = appName;
        this.appVersion = appVersion;
        this.appPackageName = appPackageName;
        this.appTypeFlag = appTypeFlag;
    }

    public String getappName() {
        return appName;
    }

    public void setappName(String appName) {
        this.appName = appName;
    }

    public String getappVersion() {
        return appVersion;
    }

    public void setappVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getappPackageName() {
        return appPackageName;
    }

    public void setappPackageName(String packageName) {
        this.appPackageName = packageName;
    }

    /**
     * Reads the flag through a method named after the field, with no get or is prefix.
     */
    public boolean appTypeFlag() {
        return appTypeFlag;
    }

    /**
     * Despite its name, this writes appTypeFlag; there is no separate user-app field.
     */
    public void setUserApp(boolean userApp) {
        this.appTypeFlag = userApp;
    }

    @Override
    public String toString() {
        // Includes all four fields, and unset strings appear as the text "null".
        return "[appName=" + appName + ", appVersion=" + appVersion + ", appPackageName="
            + appPackageName + ", appTypeFlag=" + appTypeFlag + "]";
    }
}
