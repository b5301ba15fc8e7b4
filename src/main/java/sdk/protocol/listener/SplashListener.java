package sdk.protocol.listener;

/**
 * Receives the splash names for each orientation; an array may be empty.
 */
public interface SplashListener {
    void success(String[] landscape, String[] portrait);
}
