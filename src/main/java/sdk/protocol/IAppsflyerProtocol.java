/*
 * Declares the event-tracking calls a plugin of this kind must answer; the purchase call leaves
 * three of its arguments untyped.
 */
package sdk.protocol;

public interface IAppsflyerProtocol {
    void trackLevelEvent(String level);

    /**
     * contentType, contentId and currency are plain Objects, so each implementation decides how to
     * read them.
     */
    void trackPurchaseEvent(String money, Object contentType, Object contentId, Object currency);

    void trackCompleteRegistration();

    void trackUpdate(String contentId);

    void trackSelfDefine(String eventName);

    String getUnigueId();

    void trackLoginEvent();

    void trackUpdateServerUninstallToken(String token);
}
