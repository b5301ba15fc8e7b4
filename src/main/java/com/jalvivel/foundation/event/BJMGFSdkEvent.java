package com.jalvivel.foundation.event;

/**
 * An SDK event on the event bus: its id and an optional value.
 */
public class BJMGFSdkEvent {
    private final int eventId;
    private final String eventNum;

    public BJMGFSdkEvent(int eventId) {
        this(eventId, "");
    }

    public BJMGFSdkEvent(int eventId, String eventNum) {
        this.eventId = eventId;
        this.eventNum = eventNum;
    }

    public int getEventId() {
        return eventId;
    }

    public String getEventNum() {
        return eventNum;
    }
}
