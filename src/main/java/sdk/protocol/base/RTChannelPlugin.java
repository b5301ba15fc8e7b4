package sdk.protocol.base;

import java.util.Map;

import sdk.protocol.ICollectProtocol;
import sdk.protocol.listener.InterceptEventListener;
import sdk.protocol.listener.SplashListener;
import sdk.protocol.model.Params;

/**
 * The channel plugin: the one whose title is the project's channel code. It logs the player in,
 * takes payments and sees every game event first.
 */
public abstract class RTChannelPlugin extends RTPlugin {
    private boolean login;
    private final Params intentParams = new Params();
    protected boolean sdkExit;

    public abstract void login();

    public abstract void logout();

    public abstract void recharge();

    /**
     * Runs the event unchanged; exceptions reach the caller.
     */
    public void interceptEvent(String eventName, String json, InterceptEventListener listener) {
        listener.keepOn(new Params());
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public void putIntentParams(Params params) {
        intentParams.setParams(params);
    }

    public String getImei(ICollectProtocol collectProtocol) {
        return "";
    }

    public boolean isSelfUpdate() {
        return false;
    }

    public void statistic(Params params) {
    }

    public void setExtend(Params params) {
    }

    public void loginRequestParams(Map<String, String> params) {
    }

    public void rechargeRequestParams(Map<String, String> params) {
    }

    public boolean requestCreateOrder() {
        return true;
    }

    public String ext() {
        return "";
    }

    /**
     * Hands over the channel's splash drawables for each orientation, named in the channel params
     * as backtick-separated lists.
     */
    public void startSplash(SplashListener listener) {
        listener.success(names(mGlobal.getChannelParams().getString("splash_landscape")),
                names(mGlobal.getChannelParams().getString("splash_portrait")));
    }

    private static String[] names(String list) {
        return list == null || list.isEmpty() ? new String[0] : list.split("`");
    }

    /**
     * The channel SDK shows its own exit dialog.
     */
    public void useSdkExit() {
        sdkExit = true;
    }
}
