package com.selderix.clouddesktop.data.event;

/**
 * Refresh height event
 */

public class RefreshHeigthEvent {
    /**
     * msg stays null unless the sender assigns it before posting.
     */
    public String msg;
}
