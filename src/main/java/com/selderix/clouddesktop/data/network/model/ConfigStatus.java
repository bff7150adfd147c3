package com.selderix.clouddesktop.data.network.model;

import java.util.List;

public class ConfigStatus {
    /**
     * alias : xxx
     * lockPwd : xxx
     * status : xxx
     * forbiddenDetail : xxx
     * tag : xxx
     * thirdAppConfig : []
     * fences : xxx
     * appCenterConfig : xxx
     */
    public String alias;//Device of alias
    public String lockPwd;//Device hiding password
    /**
     * Kept as a String, so the status codes must be compared as text.
     */
    public String status;//The management platform of the device status. 0 regular status 1 control status 2 border control
    public String forbiddenDetail;//Equipment prohibited describe information depicting tips
    public String tag;//Equipment tag information
    public List<String> thirdAppConfig;
    /**
     * Only fences starts as an empty string; every other field is null until set.
     */
    public String fences = "";//Fence information analytic method fence
    public String appCenterConfig;
}
