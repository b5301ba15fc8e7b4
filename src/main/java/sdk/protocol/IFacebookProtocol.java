/*
 * Declares three reporting calls; amounts, currencies and levels all pass as Strings.
 */
package sdk.protocol;

public interface IFacebookProtocol {
    void fbColAccountRegister(String registerType);

    void fbColRecharge(String money, String currency);

    void fbColLevel(String level);
}
