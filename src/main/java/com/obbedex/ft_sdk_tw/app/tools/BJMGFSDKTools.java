package com.obbedex.ft_sdk_tw.app.tools;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.facebook.AccessToken;
import com.jalvivel.foundation.bean.PassPort;
import com.jalvivel.foundation.utils.StringUtility;
import com.jalvivel.foundation.utils.Utility;
import com.obbedex.ft_sdk_tw.model.entity.UserData;
import com.obbedex.ft_sdk_tw.ui.base.BJMGFDialog;
import com.obbedex.ft_sdk_tw.utils.AccountSDUtil;
import com.obbedex.ft_sdk_tw.utils.ReflectResourceId;
import com.obbedex.ft_sdk_tw.utils.SpUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The session's state: the signed-in passport, the online flag and the SDK switches.
 */
public class BJMGFSDKTools {
    private static final BJMGFSDKTools instance = new BJMGFSDKTools();

    /** Kept equal to isCurrUserStatusOnLine(); setCurrUserStatusOnLine writes both. */
    public boolean isCurrUserStatusOnLine = false;
    public boolean ISFACEBOOKLOGIN = false;
    public boolean isRegister = false;
    public boolean isShowUserName = false;
    /** Whether init asks appCheck.do for a newer version before it finishes. */
    public boolean isOpenAppCheckUpdate = true;
    /** The saved-account row picked last; the account login page fills in its account after a token expiry. */
    public int clickPositionForExpired = 0;
    private PassPort currentPassPort;
    private UserData currUserData;
    private AccessToken fbAccessToken;
    private boolean gameLoginStatus;
    private boolean googleLoginShow;
    private boolean offlineMsgFlag;
    private int wapRecharge;

    public static BJMGFSDKTools getInstance() {
        return instance;
    }

    public PassPort getCurrentPassPort() {
        return currentPassPort;
    }

    public void setCurrentPassPort(PassPort passPort) {
        currentPassPort = passPort;
    }

    /**
     * "Facebook", "Google", "Try" or "Account" by the passport's postfix; "" with nobody signed in.
     */
    public String getCurrentPassportType(Context context) {
        if (currentPassPort == null || currentPassPort.getPp() == null) {
            return "";
        }
        String pp = currentPassPort.getPp();
        return pp.endsWith("@fb") ? "Facebook" : pp.endsWith("@gg") ? "Google" : pp.endsWith("@t") ? "Try" : "Account";
    }

    public boolean isCurrUserStatusOnLine() {
        return isCurrUserStatusOnLine;
    }

    public void setCurrUserStatusOnLine(boolean online) {
        isCurrUserStatusOnLine = online;
    }

    public void setCurrUserData(UserData userData) {
        currUserData = userData;
    }

    /**
     * True for a Facebook passport, and with withGoogle also for a Google one.
     */
    public boolean isCurrUserGoogleOrFacebook(boolean withGoogle) {
        String type = getCurrentPassportType(null);
        return type.equals("Facebook") || (withGoogle && type.equals("Google"));
    }

    public void setGameLoginStatus(boolean inGame) {
        gameLoginStatus = inGame;
    }

    public AccessToken getFBAccessToken() {
        return fbAccessToken;
    }

    public void setFBAccessToken(AccessToken token) {
        fbAccessToken = token;
    }

    public boolean getOfflineMsgFlag() {
        return offlineMsgFlag;
    }

    public void setOfflineMsgFlag(boolean flag) {
        offlineMsgFlag = flag;
    }

    public String getCurrSDKVersion(Context context) {
        return Utility.getString("bjmgf_sdk_version", context);
    }

    public void setWapRecharge(int wapRecharge) {
        this.wapRecharge = wapRecharge;
    }

    public boolean isGoogleLoginShow() {
        return googleLoginShow;
    }

    public void setGoogleLoginShow(boolean show) {
        googleLoginShow = show;
    }

    /**
     * This build has no offline mode: the SDK always works against its servers.
     */
    public boolean isOnline() {
        return true;
    }

    /**
     * Auto-login is on while a login token is stored ("" means none).
     */
    public boolean isAutoLogin(Context context) {
        return !TextUtils.isEmpty(SpUtil.getStringValue(context, "CURRENT_USERA_TOKEN", ""));
    }

    /**
     * True when a dialog of this type is held and showing, so a second one must not open.
     */
    public boolean checkDialogType(BJMGFDialog dialog, int type) {
        return dialog != null && dialog.getPageType() == type && dialog.isShowing();
    }

    /**
     * A saved-account row: a guest shows the try-role name and its number, the others their pp;
     * the icon tells the login type apart.
     */
    public void setAccountLoginListIconAndTitle(Context context, PassPort passPort, TextView title, ImageView icon) {
        String pp = passPort.getPp();
        if (pp.endsWith("@t")) {
            title.setText(Utility.getString("bjmgf_sdk_account_role_try_name", context) + " " + pp.substring(0, pp.indexOf("@")));
        }
        String type = pp.endsWith("@fb") ? "facebook" : pp.endsWith("@gg") ? "google" : pp.endsWith("@t") ? "try" : "account";
        icon.setImageResource(ReflectResourceId.getDrawableId(context, "bjmgf_sdk_icon_" + type));
    }

    public String getBJMGFMac(Context context) {
        return ((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
    }

    /**
     * The guest key: the stored one (preferences, then the SD config), else a new one. It is kept in
     * both places.
     */
    public String getTryKey(Context context) {
        String tryKey = SpUtil.getStringValue(context, "trykey", "");
        if (tryKey.equals("")) {
            tryKey = AccountSDUtil.getInstance().getSDKConfigForKey(context, "trykey");
        }
        if (TextUtils.isEmpty(tryKey)) {
            tryKey = StringUtility.md5(getBJMGFMac(context) + Utility.getDeviceIMEI(context) + UUID.randomUUID());
        }
        SpUtil.setStringValue(context, "trykey", tryKey);
        AccountSDUtil.getInstance().compareSPAndSD(context, "trykey", tryKey);
        return tryKey;
    }

    /**
     * The guest key the old SDK made from its device ids.
     */
    public String getoldTryKey(Context context, String mac, String imei, String uuid) {
        return StringUtility.md5(mac + imei + uuid);
    }

    /**
     * The oldest SDK's saved credentials (uuid, userid, token) from its SD file; empty when none.
     */
    public Map<String, String> getAntiqueFile(Context context) {
        String json = AccountSDUtil.getInstance().getFiles(context, ".antique");
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(json)) {
            for (Map.Entry<String, Object> entry : JSON.parseObject(json).entrySet()) {
                map.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return map;
    }
}
