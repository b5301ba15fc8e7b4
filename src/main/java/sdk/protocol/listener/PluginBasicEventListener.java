/*
 * Declares the callbacks plugins use to report init, login, logout, exit, payment and
 * certification results. The request methods hand back the reply string through a RequestListener.
 * RTGlobal holds the one instance that plugins reach.
 */
package sdk.protocol.listener;

import java.util.Map;

import sdk.protocol.model.AccountInfo;
import sdk.protocol.model.PurchaseInfo;

/**
 * What the plugins' results become for the game; ProxyBasic implements it.
 */
public interface PluginBasicEventListener {
    void initSuccess();

    void initError(String msg);

    void loginSuccess(AccountInfo accountInfo);

    void loginFail(String msg);

    void logout();

    void exitGame();

    void rechargeSuccess(PurchaseInfo purchaseInfo);

    void rechargeFail(PurchaseInfo purchaseInfo);

    /**
     * These three certification callbacks match the three AuthStatus values.
     */
    void onCertSuccessAdult();

    void onCertSuccessNonage();

    void onCertSuccessYoung();

    void loginRequest(Map<String, String> params, RequestListener requestListener);

    void payRequest(Map<String, String> params, RequestListener requestListener);

    void roleInfoRequest(String sid, RequestListener requestListener);

    void registerPush(String token);
}
