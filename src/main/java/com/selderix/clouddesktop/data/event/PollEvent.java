/*
 * Event type with no fields, so an instance carries no data.
 */
package com.selderix.clouddesktop.data.event;

/**
 * Polling event
 */

public class PollEvent {

    public PollEvent() {}
}
