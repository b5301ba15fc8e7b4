package sdk.protocol.model;

/**
 * Real-name certification results.
 */
public enum AuthStatus {
    adult, young, nonage
}
