/*
 * Declares showing a splash for a float number of seconds and dismissing one by id.
 */
package sdk.protocol;

public interface ISplashProtocol {
    void showSplash(float seconds);

    void dissmissSplash(String id);
}
