/*
 * Holds a lazily created singleton whose init registers a PluginBasicEventListener on RTGlobal,
 * turning SDK callbacks into named events sent back to the game through
 * GameProxyUtil.onProxyToGame. Until init is called, this class registers no such listener. A
 * successful SDK login either finishes at once or goes on to the server login in LoginRequest,
 * depending on whether the game info holds a sid.
 */
package sdk.oldproxy;

import com.alibaba.fastjson.JSONObject;

import com.haowanyou.proxy.utils.GameProxyUtil;
import com.haowanyou.proxy.utils.StringUtil;

import gf.roundtable.launcher.RTProxyer;

import java.util.Map;

import sdk.oldproxy.request.LoginRequest;
import sdk.protocol.base.RTGlobal;
import sdk.protocol.listener.PluginBasicEventListener;
import sdk.protocol.listener.RequestListener;
import sdk.protocol.model.AccountInfo;
import sdk.protocol.model.PurchaseInfo;

public class ProxyBasic {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private volatile static ProxyBasic instance = null;
    private RTGlobal mGlobal = RTGlobal.getInstance();

    public static ProxyBasic getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from building two instances.
        if (instance == null) {
            synchronized (ProxyBasic.class) {
                if (instance == null) {
                    instance = new ProxyBasic();
                }
            }
        }
        return instance;
    }


    public void init() {
        // Every callback sends to mGlobal.getActivity(), so the activity must be set in RTGlobal
        // by the time events arrive.
        mGlobal.setPluginBasicEventListener(new PluginBasicEventListener() {
            @Override
            public void initSuccess() {
                GameProxyUtil.onProxyToGame(mGlobal.getActivity(), "v2_sdk_init_finish", "");
            }

            @Override
            public void initError(String msg) {
                GameProxyUtil.onProxyToGame(mGlobal.getActivity(), "v2_sdk_init_fail", "");
            }

            @Override
            public void loginSuccess(AccountInfo accountInfo) {
                // With no sid, the SDK login is final: RTProxyer is told through both overloads
                // and the game gets v2_sdk_login_finish. With a sid, LoginRequest calls login.do
                // and the game hears v2_proxy_login_finish from there instead.
                if (StringUtil.isEmpty(mGlobal.getGameInfo().getSid())) {
                    RTProxyer.getInstance().sdkLoginFinish();
                    RTProxyer.getInstance().sdkLoginFinish(accountInfo);
                    GameProxyUtil.onProxyToGame(mGlobal.getActivity(), "v2_sdk_login_finish", "");
                } else {
                    LoginRequest.request(accountInfo);
                }
            }

            @Override
            public void loginFail(String msg) {
                GameProxyUtil.onProxyToGame(mGlobal.getActivity(), "v2_sdk_login_fail", "");
            }

            @Override
            public void logout() {
                GameProxyUtil.onProxyToGame(mGlobal.getActivity(), "event_logout_finish", "");
            }

            @Override
            public void exitGame() {

            }

            @Override
            public void rechargeSuccess(PurchaseInfo purchaseInfo) {
                // Success and failure both send event_cash_finish with an empty payload, so the
                // game learns only that the recharge flow ended.
                GameProxyUtil.onProxyToGame(mGlobal.getActivity(), "event_cash_finish", "");
            }

            @Override
            public void rechargeFail(PurchaseInfo purchaseInfo) {
                GameProxyUtil.onProxyToGame(mGlobal.getActivity(), "event_cash_finish", "");
            }

            @Override
            public void onCertSuccessAdult() {
                // Certification results map to codes sent as strings: adult 1, nonage 2, young 0.
                GameProxyUtil.onProxyToGame(mGlobal.getActivity(), "send_certificate_state", "1");
            }

            @Override
            public void onCertSuccessNonage() {
                GameProxyUtil.onProxyToGame(mGlobal.getActivity(), "send_certificate_state", "2");
            }

            @Override
            public void onCertSuccessYoung() {
                GameProxyUtil.onProxyToGame(mGlobal.getActivity(), "send_certificate_state", "0");
            }

            @Override
            public void loginRequest(Map<String, String> params, RequestListener requestListener) {
                // Login parameters built by the plugin go straight to login.do, and the listener
                // gets the raw response.
                LoginRequest.request(params, requestListener);
            }

            @Override
            public void payRequest(Map<String, String> params, RequestListener requestListener) {

            }

            @Override
            public void roleInfoRequest(String sid, RequestListener requestListener) {

            }

            @Override
            public void registerPush(String token) {
                // The push token is wrapped as an object with a deviceToken key, so the game
                // receives JSON rather than a bare string.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("deviceToken", token);
                GameProxyUtil.onProxyToGame(mGlobal.getActivity(), "event_push_token", jsonObject);
            }
        });
    }
}
