/*
 * Keys for the configuration map; CONFIG_READY records whether configure() has run.
 */
package com.selderix.clouddesktop.app.config;

public enum ConfigType {
    CONFIG_READY
}
