/*
 * Ten text fields of a finished purchase, each empty rather than null until set. The protocol
 * model's PurchaseInfo extends this class, so RTPlugin.rechargeFinish can hand a protocol purchase
 * on with a plain cast. RTPlugin's field-based JSON copy fills an instance from a TransactionInfo
 * by matching field names.
 */
package sdk.roundtable.entity;

/**
 * A finished purchase as the roundtable-world plugins see it.
 */
public class PurchaseInfo {
    private String money = "";
    private String contentId = "";
    private String contentType = "";
    private String currency = "";
    /**
     * loginPlatform through desc share their names with TransactionInfo's seven fields, and that
     * match is what lets RTPlugin's copy fill them. Renaming any of them on only one side drops
     * that value from the copy without any error.
     */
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

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getLoginPlatform() {
        return loginPlatform;
    }

    public void setLoginPlatform(String loginPlatform) {
        this.loginPlatform = loginPlatform;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
