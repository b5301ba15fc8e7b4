/*
 * STAND-IN: com.tencent.mars.xlog.Log of Tencent Mars xlog (whose native library cannot load on this
 * JVM): it hands log lines to the installed implementation.
 */
package com.tencent.mars.xlog;

public class Log {
    public interface LogImp {
        void logD(String tag, String msg);

        void appenderClose();
    }

    private static LogImp imp;

    public static void setLogImp(LogImp logImp) {
        imp = logImp;
    }

    public static void d(String tag, String msg) {
        if (imp != null) {
            imp.logD(tag, msg);
        }
    }

    public static void appenderClose() {
        if (imp != null) {
            imp.appenderClose();
        }
    }
}
