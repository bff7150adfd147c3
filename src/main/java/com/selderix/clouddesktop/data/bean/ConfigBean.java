/*
 * Public-field holder for one configuration record. Every field, including the times, is kept as a
 * string.
 */
package com.selderix.clouddesktop.data.bean;

public class ConfigBean {
    /**
     * 配置
     */
    public String id;
    public String company;
    public String appPackageName;
    public String appVersion;
    public String node;
    public String configPath;//！！！是链接
    public String updateTime;
}
