/*
 * Helper routines for the SDK: reading string resources by name, deciding whether a new SDK dialog
 * may open over the one held in a shared static field, checking a server version response against
 * the installed version, mapping a region number to a language code, and building the query string
 * for a Gash payment. isUpdateVersion depends on compareVersion, which returns a positive number
 * when its second argument is the newer version.
 */
package com.obbedex.ft_sdk_tw.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.jalvivel.foundation.bean.AppGameInfo;
import com.jalvivel.foundation.bean.AppInfoData;
import com.jalvivel.foundation.bean.UpdateBean;
import com.jalvivel.foundation.utils.Utility;
import com.alibaba.fastjson.JSON;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.ft_sdk_tw.app.tools.BJMGFSDKTools;
import com.obbedex.ft_sdk_tw.congfig.LanguageCode;
import com.obbedex.ft_sdk_tw.ui.base.BJMGFDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkUtils {
    private static final String TAG = SdkUtils.class.getCanonicalName();

    /**
     * Holds the last dialog passed to or created by showTryChangeDialog. The delayed task reads
     * this field when it runs, so a second call made before the delay ends replaces the dialog it
     * checks.
     */
    private static BJMGFDialog ftDialog;

    public static String getString(Context mContext, String name) {
        int stringId = ReflectResourceId.getStringId(mContext, name);
        return mContext.getResources().getString(stringId);
    }

    /**
     * After delayTime millis, opens a new dialog of type 8 unless checkDialogType reports a dialog that blocks it
     */
    public static void showTryChangeDialog(final Activity activity, int delayTime, BJMGFDialog dialog) {
        // Posting to the activity's main looper makes the dialog show on the UI thread, even when
        // this method is called from another thread.
        Handler handler = new Handler(activity.getMainLooper());
        ftDialog = dialog;

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if(!checkDialogType(ftDialog, 8)) {
                    ftDialog = new BJMGFDialog(activity, activity, 8);
                    ftDialog.show();
                }
            }
        }, delayTime);
    }

    /**
     * A null dialog, or a request for type 1, 7 or 8, gives false without further checks.
     * Otherwise it gives true when the held dialog already has the requested type, or when a
     * showing dialog has type 1 or 7. A showing type 2 dialog is dismissed and false is returned,
     * so the caller can open its own. Example: a showing type 7 and a request for 3 give true; a
     * showing type 2 and a request for 3 dismiss it and give false.
     */
    public static boolean checkDialogType(BJMGFDialog dialog, int type) {
        if(dialog != null) {
            if(type!= 1 && type!=7 && type!=8){
                if (dialog.getPageType() == type) {
                    LogProxy.i(TAG, "has open same dialog " + type);
                    return true;
                } else if (dialog.isShowing()) {
                    if (dialog.getPageType() == 1) {
                        LogProxy.i(TAG, "has open init dialog");
                        return true;
                    } else if(dialog.getPageType() == 7) {
                        LogProxy.i(TAG, "has open login dialog");
                        return true;
                    } else if(dialog.getPageType() == 2){
                        LogProxy.i(TAG, "has open logout dialog");
                        dialog.dismiss();
                    }
                }
            }
        }

        return false;
    }


    /**
     * Returns the parsed bean only when the server version is newer than the installed version
     * name. An empty or null response, or an equal or older version, gives null. Parse errors and
     * the exception compareVersion throws on a null version reach the caller.
     */
    public static UpdateBean isUpdateVersion(Context mContext, String res) throws Exception {
        if(res!=null&&!res.equals("")){
            UpdateBean updateBean = JSON.parseObject(res, UpdateBean.class);
            LogProxy.d(TAG, "server back version" + updateBean.getVersion() + "; local version" + Utility.getVersionName(mContext));
            if(SdkUtils.compareVersion(Utility.getVersionName(mContext), updateBean.getVersion()) > 0)
                return updateBean;
        }

        return null;
    }

    /**
     * Compares dot-separated versions segment by segment and returns a positive number when
     * version2 is newer, a negative one when it is older, and 0 when they are equal. The arrays
     * are split in swapped order to get this sign.
     */
    public static int compareVersion(String version1, String version2) throws Exception {
        if (version2 == null || version1 == null) {
            throw new Exception("compareVersion error:illegal params.");
        }
        String[] versionArray1 = version2.split("\\.");
        String[] versionArray2 = version1.split("\\.");
        int idx = 0;
        int minLength = Math.min(versionArray1.length, versionArray2.length);
        int diff = 0;
        // Within a segment, the longer digit string wins first, and String.compareTo decides only
        // between equal lengths. So local 1.2.9 against server 1.2.10 gives 1, since segment 10 is
        // longer than 9.
        while (idx < minLength
                && (diff = versionArray1[idx].length()
                - versionArray2[idx].length()) == 0
                && (diff = versionArray1[idx].compareTo(versionArray2[idx])) == 0) {
            ++idx;
        }
        // When all shared segments match, the version with more segments counts as newer, e.g. 1.2
        // against 1.2.1 gives 3 - 2 = 1.
        diff = (diff != 0) ? diff : versionArray1.length - versionArray2.length;
        return diff;
    }

    /**
     * Maps 0, 1 and 2 to the lower-cased names of CN, TW and US. Any other number gives an empty
     * string.
     */
    public static String getLocalStr(int type) {
        String localStr = "";
        switch (type)
        {
            //中国大陆
            case 0:
                localStr = LanguageCode.CN.name().toLowerCase();
                break;
            //中国台灣
            case 1:
                localStr = LanguageCode.TW.name().toLowerCase();
                break;
            //美国
            case 2:
                localStr = LanguageCode.US.name().toLowerCase();
                break;
            default:
                break;
        }

        return localStr;
    }

    /**
     * 构建游戏跳转gash支付的url链接
     */
    public static String assembleGashPaymentData(Context mContext,
                                                 String amount,
                                                 String gashType,
                                                 String gashGoodsName)
    {
        StringBuilder builder = new StringBuilder();
        builder.append("platformid=" + AppInfoData.getPlatformId());
        builder.append("&uuid=" + SpUtil.getStringValue(mContext, "uuid", ""));
        builder.append("&redirect=" + "2");
        builder.append("&appid=" + AppInfoData.getAppId());
        builder.append("&token=" + BJMGFSDKTools.getInstance().getCurrentPassPort().getToken());

        // Joins server id, role id, role name, app id, amount, Gash type and goods name with
        // backticks, in that fixed order.
        String ext = AppGameInfo.getInstance().getServerId()
                + "`" + AppGameInfo.getInstance().getRoleId()
                + "`" + AppGameInfo.getInstance().getRoleName()
                + "`" + AppInfoData.getAppId() + "`" + amount + "`" + gashType + "`" + gashGoodsName;

        // The joined string becomes the single ext field of a JSON object, and that JSON text is
        // URL-encoded as UTF-8. If encoding throws, ext keeps the raw backtick string instead.
        JSONObject extJson = new JSONObject();
        try {
            extJson.put("ext", ext);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            ext = URLEncoder.encode(extJson.toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        builder.append("&ext=" + ext);

        // the assembled data carries the session token, so only the ext part is logged
        LogProxy.d(TAG, "game payment ext is = " + ext);

        return builder.toString();
    }
}
