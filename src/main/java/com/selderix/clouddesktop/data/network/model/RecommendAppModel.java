package com.selderix.clouddesktop.data.network.model;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * An app that the server publishes. Gson fills it from the server JSON (field names are the JSON
 * names); area "0" is the recommend grid, "1" the common strip. remark1 (install state),
 * installed and canChangeRecycler are local state.
 */
@Entity
public class RecommendAppModel {
    /**
     * The server id is the primary key, so insertOrReplace of a model with a known id replaces
     * that row.
     */
    @Id
    private String id;
    private String appName;
    private String appCode;
    private String appPackage;
    private String appUrl;
    private String appLogo;
    /**
     * Kept as a string like every server field; it must be parsed before any numeric comparison.
     */
    private String appVersionCode;
    private String appSize;
    private String appDesc;
    private String appFeature;
    private String appProducer;
    private String appLanguage;
    private String updateTime;
    private String isforce;
    private String area;
    /**
     * Local install state under a server-style name; it is left out of toString, so a state change
     * never counts as a server change.
     */
    private String remark1;
    /**
     * Local only and not in toString; Gson leaves it false when the JSON has no such field.
     */
    private boolean installed;
    private boolean canChangeRecycler;

    /**
     * The no-argument constructor is what Gson and greenDAO use to create instances.
     */
    public RecommendAppModel() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public String getAppVersionCode() {
        return appVersionCode;
    }

    public void setAppVersionCode(String appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public String getAppSize() {
        return appSize;
    }

    public void setAppSize(String appSize) {
        this.appSize = appSize;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public String getAppFeature() {
        return appFeature;
    }

    public void setAppFeature(String appFeature) {
        this.appFeature = appFeature;
    }

    public String getAppProducer() {
        return appProducer;
    }

    public void setAppProducer(String appProducer) {
        this.appProducer = appProducer;
    }

    public String getAppLanguage() {
        return appLanguage;
    }

    public void setAppLanguage(String appLanguage) {
        this.appLanguage = appLanguage;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getIsforce() {
        return isforce;
    }

    public void setIsforce(String isforce) {
        this.isforce = isforce;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getRemark1() {
        return remark1;
    }

    public void setRemark1(String remark1) {
        this.remark1 = remark1;
    }

    public boolean isInstalled() {
        return installed;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public boolean isCanChangeRecycler() {
        return canChangeRecycler;
    }

    public void setCanChangeRecycler(boolean canChangeRecycler) {
        this.canChangeRecycler = canChangeRecycler;
    }

    /**
     * Every server field, so a change on the server changes the string (HttpUtil compares it).
     */
    @Override
    public String toString() {
        // remark1, installed and canChangeRecycler are not in the string, so local state changes
        // leave it equal. A new server field must be added here too, or changes to it go unseen.
        return "RecommendAppModel{id='" + id + '\''
                + ", appName='" + appName + '\''
                + ", appCode='" + appCode + '\''
                + ", appPackage='" + appPackage + '\''
                + ", appUrl='" + appUrl + '\''
                + ", appLogo='" + appLogo + '\''
                + ", appVersionCode='" + appVersionCode + '\''
                + ", appSize='" + appSize + '\''
                + ", appDesc='" + appDesc + '\''
                + ", appFeature='" + appFeature + '\''
                + ", appProducer='" + appProducer + '\''
                + ", appLanguage='" + appLanguage + '\''
                + ", updateTime='" + updateTime + '\''
                + ", isforce='" + isforce + '\''
                + ", area='" + area + '\''
                + '}';
    }
}
