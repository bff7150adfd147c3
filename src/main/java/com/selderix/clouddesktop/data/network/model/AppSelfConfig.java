package com.selderix.clouddesktop.data.network.model;

import com.selderix.clouddesktop.data.event.MessageEvent;

/**
 * @describe:Configuration management platform returns data
 */

public class AppSelfConfig extends MessageEvent {
    /**
     * Default configuration
     */
    public String pushHost = "http://192.168.1.4";//Default Host
    /**
     * Every value is a string, even the numeric port and poll time, so readers must parse them.
     */
    public String pushPort = "9999";//Default Port
    public String skinColor = "#008eec";//Default theme
    public String pollTime = "2";//Default poll time
    public String showCommonArea = "false";//Default common display area
    public String showCommonFunction = "false";//Default common display function button
}
