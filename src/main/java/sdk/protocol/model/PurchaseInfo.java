package sdk.protocol.model;

/**
 * A finished payment as the channel reports it to the other plugins.
 */
public class PurchaseInfo {
    private String money = "";
    private String contentId = "";
    private String contentType = "";
    private String currency = "";
    private String loginPlatform = "";
    private String cash = "";
    private String time = "";
    private String userId = "";
    private String transactionId = "";
    private String desc = "";

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setLoginPlatform(String loginPlatform) {
        this.loginPlatform = loginPlatform;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
