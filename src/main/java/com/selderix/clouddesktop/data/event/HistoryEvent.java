package com.selderix.clouddesktop.data.event;

/**
 * Search history event
 */

public class HistoryEvent {

    /**
     * Has no fields; the event type alone signals a search history change.
     */
    public HistoryEvent() {}
}
