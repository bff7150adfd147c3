package com.selderix.clouddesktop.data.event;

/**
 * The desktop screen on and off events
 * */
public class ScreenStatusEvent extends MessageEvent{
    public String status;
    /**
     * Sets status only, so the inherited msg stays null.
     */
    public ScreenStatusEvent(String status){
        this.status = status;
    }
}
