/*
 * Holds the current order's values as Strings, each starting empty. RTGlobal keeps one final
 * instance, so a new order overwrites the old order's fields instead of replacing the object, and
 * any field the new order leaves unset still holds the previous order's value.
 */
package sdk.protocol.base;

/**
 * The game's current order, as event_pay and createOrder.do give it.
 */
public class RechargeInfo {
    /**
     * Written by both setGameCallbackUrl and setNotifyUrl, so the later of the two calls decides
     * it.
     */
    private String notifyUrl = "";
    /**
     * The amount is kept as text; nothing here parses or checks it, so a malformed amount passes
     * through as given.
     */
    private String gameCash = "";
    private String gameYuanbao = "";
    private String gameProductId = "";
    private String gameOrderNo = "";
    private String gameCount = "";
    private String gameProductName = "";
    private String gameCallbackInfo = "";
    private String ext = "";

    /**
     * The NotifyUrl key and the pay payload's callbackUrl name the same notify address.
     */
    public void setGameCallbackUrl(String gameCallbackUrl) {
        this.notifyUrl = gameCallbackUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getGameCash() {
        return gameCash;
    }

    public void setGameCash(String gameCash) {
        this.gameCash = gameCash;
    }

    public String getGameYuanbao() {
        return gameYuanbao;
    }

    public void setGameYuanbao(String gameYuanbao) {
        this.gameYuanbao = gameYuanbao;
    }

    public String getGameProductId() {
        return gameProductId;
    }

    public void setGameProductId(String gameProductId) {
        this.gameProductId = gameProductId;
    }

    public String getGameOrderNo() {
        return gameOrderNo;
    }

    public void setGameOrderNo(String gameOrderNo) {
        this.gameOrderNo = gameOrderNo;
    }

    public String getGameCount() {
        return gameCount;
    }

    public void setGameCount(String gameCount) {
        this.gameCount = gameCount;
    }

    public String getGameProductName() {
        return gameProductName;
    }

    public void setGameProductName(String gameProductName) {
        this.gameProductName = gameProductName;
    }

    public void setGameCallbackInfo(String gameCallbackInfo) {
        this.gameCallbackInfo = gameCallbackInfo;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }
}
