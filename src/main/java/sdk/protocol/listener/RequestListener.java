package sdk.protocol.listener;

/**
 * Receives a request's reply as a single String.
 */
public interface RequestListener {
    void callback(String response);
}
