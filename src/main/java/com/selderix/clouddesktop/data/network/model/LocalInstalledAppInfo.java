package com.selderix.clouddesktop.data.network.model;

/**
 * A package installed on the device.
 */
public class LocalInstalledAppInfo {
    /**
     * Public mutable field with no accessors; null until set.
     */
    public String packageName;
}
