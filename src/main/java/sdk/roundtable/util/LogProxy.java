/*
 * Static pass-throughs to LogUtil: info messages with or without a tag, and debug messages.
 */
package sdk.roundtable.util;

import com.haowanyou.proxy.utils.LogUtil;

/**
 * The roundtable-world plugins' log.
 */
public class LogProxy {
    public static void i(String msg) {
        LogUtil.i(msg);
    }

    public static void i(String tag, String msg) {
        LogUtil.i(tag, msg);
    }

    public static void d(String msg) {
        LogUtil.d(msg);
    }
}
