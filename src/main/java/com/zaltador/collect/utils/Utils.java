package com.zaltador.collect.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.http.HttpUtility;
import com.obbedex.http.callback.StringCallback;
import com.obbedex.http.config.HttpMethod;
import com.zaltador.collect.ZaltadorCollect;
import com.zaltador.collect.config.CollectEventConstants;
import com.zaltador.collect.info.impl.NetWorkErrorInfo;
import com.zaltador.collect.info.impl.StartInfo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;
import sdk.protocol.base.RTGlobal;

/**
 * Device data and switches for the reports.
 */
public class Utils {
    private static final String TAG = Utils.class.getSimpleName();
    /** The last start report, replayed after a long pause. */
    public static StartInfo startInfo;
    /** This session's id. */
    public static String processId;
    /** The Google advertising id, once doGAIDTask has read it. */
    public static String mGAID = "";
    private static String mac = "";
    /** The screen, "<width>*<height>", as the device info last read it. */
    public static String globalScreen = "";
    /** The values every behaviour record carries, as the last report set them. */
    private static final Map<String, String> baseParams = new HashMap<>();

    public static String getString(String s) {
        return s == null ? "" : s;
    }

    public static String getCurrentAppPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getUniqueId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Reads the advertising id in the background.
     */
    public static void doGAIDTask(final Context context) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    mGAID = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
                } catch (Exception e) {
                    LogProxy.e(TAG, "no advertising id: " + e.getMessage());
                }
            }
        }).start();
    }

    /** The model, the system version and the MAC, which getDaqMacParams keeps. */
    public static Map<String, String> getDeviceInfo(Context context, Map<String, String> params) {
        // Before the application is made (attachBaseContext) the base context stands for it.
        Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
        mac = String.valueOf(((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress());
        params.put("mo", Build.MODEL);
        params.put("os", Build.VERSION.RELEASE);
        params.put("mac", mac);
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        globalScreen = metrics.widthPixels + "*" + metrics.heightPixels;
        return params;
    }

    /** The product id "a" and the channel "si". */
    public static Map<String, String> getNativeData(Context context, Map<String, String> params) {
        params.put("a", RTGlobal.getInstance().getProjectInfo().getAppId());
        params.put("si", RTGlobal.getInstance().getProjectInfo().getChannelCode());
        return params;
    }

    public static Map<String, String> getBaseDataForGameBehaviour(Context context, Map<String, String> base) {
        base = getNativeData(context, base == null ? new HashMap<String, String>() : base);
        synchronized (baseParams) {
            base.putAll(baseParams);
        }
        base.put("pi", getProcessId(context));
        return base;
    }

    /**
     * Keeps the values given; an empty one leaves the last known value.
     */
    public static void setGameBehaviourBaseParams(String sdkVersion, String userId, String serverId, String roleId, String roleLevel, String roleProfession, String unionId) {
        String[] keys = {"sv", "p", "s", "r", "rl", "vo", "ui"};
        String[] values = {sdkVersion, userId, serverId, roleId, roleLevel, roleProfession, unionId};
        synchronized (baseParams) {
            for (int i = 0; i < keys.length; i++) {
                if (values[i] != null && !values[i].isEmpty()) {
                    baseParams.put(keys[i], values[i]);
                }
            }
        }
    }

    /**
     * This session's id, made at its first report.
     */
    public static synchronized String getProcessId(Context context) {
        if (processId == null) {
            processId = String.valueOf(System.currentTimeMillis());
        }
        return processId;
    }

    /**
     * The app version seen before the current one, "" before any update.
     */
    public static String getOldVersion(Context context) {
        SharedPreferences sp = prefs(context);
        String current = appVersion(context);
        if (!current.equals(sp.getString("version", null))) {
            sp.edit().putString("old_version", sp.getString("version", "")).putString("version", current).commit();
        }
        return sp.getString("old_version", "");
    }

    /**
     * "1" all through the session that first reported after the install, else "0".
     */
    public static String getIsFirstInstallParams(Context context) {
        return firstSession(context, "install");
    }

    /**
     * "1" all through the first session of this app version, else "0".
     */
    public static String getIsFirstStartupParams(Context context, String appVersion) {
        return firstSession(context, "startup_" + appVersion);
    }

    private static String firstSession(Context context, String key) {
        SharedPreferences sp = prefs(context);
        if (!sp.contains(key)) {
            sp.edit().putString(key, getProcessId(context)).commit();
        }
        return getProcessId(context).equals(sp.getString(key, "")) ? "1" : "0";
    }

    /**
     * "<SIM country>:<operator code>", empty parts without a SIM.
     */
    public static String getSimCountryAndOperatorCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return Utils.getString(tm.getSimCountryIso()) + ":" + Utils.getString(tm.getSimOperator());
    }

    /**
     * The address with plain http in place of https.
     */
    public static String replaceHttpsWithHttp(String url) {
        return url.replaceFirst("^https://", "http://");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("zaltador_collect", Context.MODE_PRIVATE);
    }

    private static String appVersion(Context context) {
        try {
            return getString(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDaqMacParams() {
        return mac;
    }

    public static void setMainXlogSwitch(String s) {
        ZaltadorCollect.getInstance().isOpenMainXlogSwitch = !"0".equals(s);
    }

    public static void setBehaviourSwitchForInitApi(String s) {
        ZaltadorCollect.getInstance().isOpenBehaviourSwitchForInitApi = !"0".equals(s);
    }

    public static void setSdkBehaviourSwitch(String list, String appId) {
        ZaltadorCollect.getInstance().isOpenCollect = listed(list, appId);
    }

    public static void setGameBehaviourCollect(String list, String appId) {
        ZaltadorCollect.getInstance().isOpenGameBehaviour = listed(list, appId);
    }

    public static void setGameStartCollect(String list, String appId) {
        ZaltadorCollect.getInstance().isOpenGameStart = listed(list, appId);
    }

    public static void setGameDownloadCollect(String list, String appId) {
        ZaltadorCollect.getInstance().isOpenGameDownload = listed(list, appId);
    }

    private static boolean listed(String list, String appId) {
        return list != null && Arrays.asList(list.split(",")).contains(appId);
    }

    /** The xlog file period: the rule's first entry, in ms. */
    public static void setXlogTaskRule(String rule) {
        UpLoadUtils.getInstance().settingTaskRule(Arrays.asList(rule.split(",")));
    }

    /**
     * With the check on ("1"), requests each listed domain and reports those that fail (type "6").
     */
    public static void checkDomain(final Context context, String isOpen, String domains, final String sdkVersion) {
        if (!"1".equals(isOpen)) {
            return;
        }
        for (final String domain : domains.split(",")) {
            HttpUtility.getInstance().execute(HttpMethod.GET, domain, new HashMap<String, String>(), new StringCallback() {
                @Override
                public void onError(Call call, Response response, Exception e) {
                    report(String.valueOf(response.code()), e);
                }

                @Override
                public void onError(Call call, Exception e) {
                    report("001", e);
                }

                private void report(String code, Exception e) {
                    ZaltadorCollect.getInstance().collectNetWorkError(context, new NetWorkErrorInfo(CollectEventConstants.COL_HTTP_CHECK_DOMAIN, code, e.getMessage(), domain, sdkVersion, ""));
                }

                @Override
                public void onResponse(String response) {
                    LogProxy.d(TAG, "domain ok: " + domain);
                }
            });
        }
    }
}
