package com.selderix.clouddesktop.data.event;

/**
 *  App install or uninstall event
 */

public class AppInstallOrUninstallEvent {

    /**
     * Carries no data; receivers react to the event type alone.
     */
    public AppInstallOrUninstallEvent() {
    }
}
