package com.selderix.clouddesktop.data.event;

/**
 * Reset the polling interval
 */

public class RestartPollTimeEvent {
    /**
     * msg is the only payload, and it is null until assigned.
     */
    public String msg;

}
