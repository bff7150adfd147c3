/*
 * Event carrying an optional text message; ScreenStatusEvent and AppSelfConfig extend it.
 */
package com.selderix.clouddesktop.data.event;

/**
 * Push event
 */

public class MessageEvent {
    public String msg;

    public MessageEvent() {}
}
