package com.jalvivel.foundation.event;

/**
 * The host's listener for every SDK event.
 */
public interface SdkListenter {
    void onBJMGFEvent(int eventId, String eventValue);
}
