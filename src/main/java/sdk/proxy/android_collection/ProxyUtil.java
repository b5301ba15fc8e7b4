package sdk.proxy.android_collection;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.math.BigInteger;
import java.security.MessageDigest;

import sdk.protocol.base.RTGlobal;

/**
 * Device values for the GAM reports, and whether this is the app's first launch.
 */
public class ProxyUtil {

    /**
     * md5 of time, app id and mac, as hex.
     */
    public static String getVerifyKey(String time, String appId, String mac) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest((time + appId + mac).getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMac(Context context) {
        try {
            Context app = context.getApplicationContext() == null ? context : context.getApplicationContext();
            WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
            return String.valueOf(wifi.getConnectionInfo().getMacAddress());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * "<width>*<height>" in pixels; the system's display before the game's activity is there.
     */
    public static String getScreenResolution(Activity activity) {
        DisplayMetrics metrics = (activity == null ? Resources.getSystem() : activity.getResources()).getDisplayMetrics();
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    /**
     * The SIM's operator code, or "" without one.
     */
    public static String getNumber(Context context) {
        try {
            return String.valueOf(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * True all through the launch that first asked: the launch is known by its first report time.
     */
    public static boolean isFirstLaunch(Context context) {
        String launch = RTGlobal.getInstance().getProjectInfo().getFirstReportTime();
        SharedPreferences sp = context.getSharedPreferences("rt_collect", Context.MODE_PRIVATE);
        if (!sp.contains("first_launch")) {
            sp.edit().putString("first_launch", launch).commit();
        }
        return launch.equals(sp.getString("first_launch", ""));
    }
}
