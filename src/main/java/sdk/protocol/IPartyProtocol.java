/*
 * Declares a plugin's reporting calls; every argument is a String except the limit flag given with
 * an id.
 */
package sdk.protocol;

public interface IPartyProtocol {
    void doPartyRegister(String id);

    void doPartyLogin(String id);

    void doPartyLevel(String level);

    void doPartyBuy(String itemName, String itemPrice, String currency);

    /**
     * Custom events and custom params both pair an index with a name, both as Strings.
     */
    void doPartyCustomEvent(String index, String name);

    void doPartyCustomParam(String index, String name);

    void doPartyDisableAdOptimize();

    void doPartySetGooglePlayAdId(String id, boolean isLimit);
}
