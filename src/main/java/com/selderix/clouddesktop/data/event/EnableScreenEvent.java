/*
 * Event object carrying one public message string, null until set.
 */
package com.selderix.clouddesktop.data.event;

public class EnableScreenEvent {
    public String msg;
}
