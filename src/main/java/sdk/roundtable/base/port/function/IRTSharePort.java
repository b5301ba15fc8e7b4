/*
 * Share and invite requests, each with eight positional strings, plus callbacks for a share's
 * success, error, shareCannel and channel choice.
 */
package sdk.roundtable.base.port.function;

/**
 * Sharing and inviting, and how they ended.
 */
public interface IRTSharePort {
    void share(String p1, String p2, String p3, String p4, String p5, String p6, String p7, String p8);

    void invite(String p1, String p2, String p3, String p4, String p5, String p6, String p7, String p8);

    void shareSuccess(String p1, String p2);

    void shareError(String msg);

    void shareCannel();

    void shareChooseChannel(String p1, String p2);
}
