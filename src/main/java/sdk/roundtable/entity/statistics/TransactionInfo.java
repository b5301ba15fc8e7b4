/*
 * Transaction fields for the GMS statistics, each empty until set.
 * RTPlugin.Event.statisticsTransaction turns an instance into a protocol PurchaseInfo by matching
 * field names through JSON, not through setters.
 */
package sdk.roundtable.entity.statistics;

/**
 * A transaction for the GMS statistics.
 */
public class TransactionInfo {
    /**
     * Each of these seven field names also exists in PurchaseInfo, and that match is what carries
     * each value across. Renaming a field here but not there makes the copy lose it.
     */
    private String loginPlatform = "";
    private String cash = "";
    private String currency = "";
    private String time = "";
    private String userId = "";
    private String transactionId = "";
    private String desc = "";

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

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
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
