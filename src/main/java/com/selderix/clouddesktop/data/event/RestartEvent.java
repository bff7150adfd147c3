package com.selderix.clouddesktop.data.event;

/**
 * Set to restart the event
 */

public class RestartEvent {
    /**
     * msg stays null until assigned, since no constructor sets it.
     */
    public String msg;
}
