/*
 * Keeps at most one non-cancelable progress dialog in a static field; showing a new one first
 * dismisses the previous one.
 */
package com.obbedex.ft_sdk_tw.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog for the SDK's background work.
 */
public class SdkDialogUtils {
    private static ProgressDialog progressDialog;

    public static void showProgressDialog(Context context) {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the next show starts fresh and no old
        // context stays referenced.
        progressDialog = null;
    }
}
