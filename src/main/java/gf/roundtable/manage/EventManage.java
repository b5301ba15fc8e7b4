/*
 * Turns results reported by plugins (init, login, logout, recharge, certification) into updates of
 * shared state, then notifies the plugin basic event listener held in RTGlobal. A login that
 * succeeds copies the credentials both into the channel plugin's intent params and into RTGlobal's
 * game info, and logout clears them. Recharge results go to Postcard before the listener. Login,
 * pay and role requests, as well as push tokens, go to the listener with the caller's callback.
 * onPlugin2Proxy reaches the proxy callback by reflection.
 */
package gf.roundtable.manage;

import com.haowanyou.proxy.utils.LogUtil;
import com.haowanyou.proxy.utils.ReflectUtil;

import gf.roundtable.Postcard;
import gf.roundtable.util.FTMediator;

import java.util.Map;

import sdk.protocol.base.RTBasePlugin;
import sdk.protocol.base.RTGlobal;
import sdk.protocol.listener.RequestListener;
import sdk.protocol.model.AccountInfo;
import sdk.protocol.model.AuthStatus;
import sdk.protocol.model.Params;
import sdk.protocol.model.PurchaseInfo;

public class EventManage {

    private static volatile EventManage instance = null;
    private RTGlobal mGlobal = RTGlobal.getInstance();


    public static EventManage getInstance() {
        if (instance == null) {
            synchronized (EventManage.class) {
                if (instance == null) {
                    instance = new EventManage();
                }
            }
        }
        return instance;
    }

    /**
     * The plugin's init flag is set before the listener runs, so the listener sees the new state.
     * If others is null it is replaced, so the read of "msg" on failure cannot hit null.
     */
    public void initFinish(RTBasePlugin self, Params others, boolean success) {
        if (others == null) {
            others = new Params();
        }

        self.setInit(success);


        if (success) {
            /**
             * 初始化成功触发
             */
            mGlobal.getPluginBasicEventListener().initSuccess();
        } else {

            String msg = others.getString("msg");
            /**
             * 初始化失败触发
             */
            mGlobal.getPluginBasicEventListener().initError(msg);
        }


    }


    public void login(AccountInfo accountInfo) {
        // If the account info is null, it becomes an empty AccountInfo. If any of the four fields
        // is null, length() throws, the exception is printed, and no listener is notified.
        try {


            /**
             * 处理登录逻辑
             */
            if (accountInfo == null) {
                accountInfo = new AccountInfo();
            }


            String passport = accountInfo.getPassport();
            String password = accountInfo.getPassword();
            String uid = accountInfo.getUid();
            String token = accountInfo.getToken();
            // The login fails only when passport, password, uid and token are all empty. For
            // example, a uid of "42" with the other three empty still counts as a success.
            boolean isLoginSuccess = !(passport.length() == 0 && password.length() == 0 && uid.length() == 0 && token.length() == 0);


            if (!isLoginSuccess) {
                /**
                 * 用户登录失败
                 */
                LogUtil.i("login error because all empty");
                // The channel is marked as logged out before loginFail passes on the account's
                // message.
                FTMediator.getInstance().getChannel().setLogin(false);
                mGlobal.getPluginBasicEventListener().loginFail(accountInfo.getMsg());
            } else {
                LogUtil.i("login success");
                FTMediator.getInstance().getChannel().setLogin(true);


                // The credentials reach the channel under the rt_sdk_login_* keys, through its
                // intent params.
                Params loginParams = new Params();
                loginParams.put("rt_sdk_login_passport", accountInfo.getPassport());
                loginParams.put("rt_sdk_login_password", accountInfo.getPassword());
                loginParams.put("rt_sdk_login_uid", accountInfo.getUid());
                loginParams.put("rt_sdk_login_token", accountInfo.getToken());
                FTMediator.getInstance().getChannel().putIntentParams(loginParams);


                // The game info is filled before loginSuccess runs, so the listener can already
                // read the stored credentials.
                mGlobal.getGameInfo().setPassport(accountInfo.getPassport());
                mGlobal.getGameInfo().setPassword(accountInfo.getPassword());
                mGlobal.getGameInfo().setUid(accountInfo.getUid());
                mGlobal.getGameInfo().setToken(accountInfo.getToken());


                mGlobal.getPluginBasicEventListener().loginSuccess(accountInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sdkRegisterFinish(AccountInfo accountInfo) {
        Postcard.getInstance().sdkRegisterFinish(accountInfo);
    }

    public void logout() {
        // The channel is marked as logged out, and passport, password, uid, token and sid are all
        // cleared before the listener's logout runs.
        FTMediator.getInstance().getChannel().setLogin(false);

        mGlobal.getGameInfo().clearPassport();
        mGlobal.getGameInfo().clearPassword();
        mGlobal.getGameInfo().clearUid();
        mGlobal.getGameInfo().clearToken();
        mGlobal.getGameInfo().clearSid();

        mGlobal.getPluginBasicEventListener().logout();
    }

    /**
     * Notifies logout but leaves the stored game info in place.
     */
    public void logoutNoClearInfo(){
        FTMediator.getInstance().getChannel().setLogin(true);
        mGlobal.getPluginBasicEventListener().logout();
    }


    public void rechargeFinish(PurchaseInfo purchaseInfo, boolean success) {

        // A null purchase becomes an empty PurchaseInfo, so both Postcard and the listener get a
        // non-null object. Postcard is always told first.
        if (purchaseInfo == null) {
            purchaseInfo = new PurchaseInfo();
        }

        Postcard.getInstance().rechargeFinish(purchaseInfo);

        if (success) {
            mGlobal.getPluginBasicEventListener().rechargeSuccess(purchaseInfo);
        } else {
            mGlobal.getPluginBasicEventListener().rechargeFail(purchaseInfo);
        }

    }


    public void exitGame() {
        mGlobal.getPluginBasicEventListener().exitGame();
    }


    public void certAuth(AuthStatus authStatus) {
        // Only adult, young and nonage are handled, and any other status notifies nothing. A null
        // status throws NullPointerException at the switch.
        switch (authStatus) {
            case adult:
                mGlobal.getPluginBasicEventListener().onCertSuccessAdult();
                break;

            case young:
                mGlobal.getPluginBasicEventListener().onCertSuccessYoung();
                break;

            case nonage:
                mGlobal.getPluginBasicEventListener().onCertSuccessNonage();
                break;
        }
    }


    /**
     * Any answer comes back through the given callback, and this method returns nothing itself.
     */
    public void loginRequest(Map<String, String> params, RequestListener callback) {
        this.mGlobal.getPluginBasicEventListener().loginRequest(params, callback);
    }


    public void payRequest(Map<String, String> params, RequestListener callback) {
        this.mGlobal.getPluginBasicEventListener().payRequest(params, callback);
    }


    public void registerPush(String deviceToken){
        this.mGlobal.getPluginBasicEventListener().registerPush(deviceToken);
    }

    public void roleInfoRequest(String params, RequestListener callback) {
        this.mGlobal.getPluginBasicEventListener().roleInfoRequest(params, callback);
    }

    public void onPlugin2Proxy(String eventName, Object... args) {
        // Calls a method named "acceptCallback" by name on the proxy callback object, passing
        // eventName and the varargs array.
        ReflectUtil.invoke(RTGlobal.getInstance().getProxyCallback(), "acceptCallback", eventName, args);
    }



}
