/*
 * The game's collection report calls: network errors, behaviour, download and start events, GAM
 * status reports and application events. Every argument is text except reportEventToGam's status.
 * BJMCollectMediator's u3d methods fill these arguments from the game's params by key.
 */
package sdk.roundtable.base.port.function;

/**
 * The game's collection reports.
 */
public interface IRTCollectionPort {
    void networkError(String code, String errorInfo, String url);

    void collectGameBehaviour(String eventType, String moduleId, String plid, String buttonId, String valueMap,
            String atStep, String errorCode, String error, String url, String result);

    void collectGameDownload(String eventType, String patchId, String processState, String errorCode,
            String errorInfo, String url, String extraParams);

    void collectGameStart(String eventId, String startUpType, String errorCode, String errorInfo, String url,
            String extraParams);

    /**
     * BJMCollectMediator passes an empty string for firstReportTime when the report comes from
     * another plugin rather than from the game.
     */
    void reportEventToGam(int status, String firstReportTime);

    void collectApplication(String eventId);
}
