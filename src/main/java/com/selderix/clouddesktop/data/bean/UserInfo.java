package com.selderix.clouddesktop.data.bean;

/**
 * The user that login returns (data of the CommonModel); the app keeps only the name.
 */
public class UserInfo {
    /**
     * Public field, read and written directly with no accessors.
     */
    public String userName;
}
