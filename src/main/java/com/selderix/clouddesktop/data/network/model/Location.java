package com.selderix.clouddesktop.data.network.model;

/**
 * Gets the information structure classes
 */
public class Location {
    /**
     * status is an int; result stays null when not supplied.
     */
    public String message;
    public LocationResult result;
    public int status;
}
