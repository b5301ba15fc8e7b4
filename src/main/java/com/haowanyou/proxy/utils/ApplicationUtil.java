package com.haowanyou.proxy.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Process;

public class ApplicationUtil {
    /**
     * Posts the work to the main thread and returns at once.
     */
    public static void runOnMain(Context context, Runnable runnable) {
        new Handler(context.getMainLooper()).post(runnable);
    }

    /**
     * Ends the game: its activities close and the process goes.
     */
    public static void exitGame(Activity activity) {
        activity.finishAffinity();
        Process.killProcess(Process.myPid());
    }
}
