package sdk.roundtable.entity;

/**
 * What a Facebook event carries: the level, or the money and its currency.
 */
public class FBInfo {
    private String level = "";
    private String money = "";
    private String currency = "";

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
