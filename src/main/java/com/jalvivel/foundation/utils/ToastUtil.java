/*
 * Shows a toast; the two-argument form uses the short duration.
 */
package com.jalvivel.foundation.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showMessage(Context context, String msg) {
        showMessage(context, msg, false);
    }

    /**
     * isLong shows the toast for the long duration.
     */
    public static void showMessage(Context context, String msg, boolean isLong) {
        // msg is shown as given, not looked up as a resource name as CsRes.toast does.
        Toast.makeText(context, msg, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
