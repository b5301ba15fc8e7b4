/*
 * STAND-IN: com.tencent.mars.xlog.Xlog of Tencent Mars xlog: it appends plain text lines to
 * logDir/namePrefix.xlog instead of the native compressed format.
 */
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class Xlog implements Log.LogImp {
    private static Writer out;
    private static boolean console;

    /**
     * Level, mode and cacheDir are ignored here, so no line is dropped by level, unlike xlog,
     * which filters out lines below the level it is given.
     */
    public static synchronized void appenderOpen(int level, int mode, String cacheDir, String logDir, String namePrefix) {
        new File(logDir).mkdirs();
        try {
            out = new FileWriter(new File(logDir, namePrefix + ".xlog"), true);
        } catch (IOException e) {
            out = null;
        }
    }

    public static void setConsoleLogOpen(boolean open) {
        console = open;
    }

    @Override
    public synchronized void logD(String tag, String msg) {
        if (console) {
            System.out.println(tag + ": " + msg);
        }
        try {
            if (out != null) {
                out.write(tag + ": " + msg + "\n");
                out.flush();
            }
        } catch (IOException e) {
            out = null;
        }
    }

    @Override
    public synchronized void appenderClose() {
        try {
            if (out != null) {
                out.close();
            }
        } catch (IOException e) {
            // The file is given up either way.
        }
        out = null;
    }
}
