package com.obbedex.ft_sdk_tw.utils;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Google Play games helper.
 */
public class BaseGameUtils {
    /**
     * Shows why the connection failed. Returns true only when a resolution was started; the
     * services here offer none, so the error is shown (the fallback text when there is no dialog
     * for the code) and false comes back.
     */
    public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client, ConnectionResult result,
                                                   int requestCode, String fallbackErrorMessage) {
        android.app.Dialog dialog = GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(), activity, requestCode);
        if (dialog == null) {
            dialog = new AlertDialog.Builder(activity).setMessage(fallbackErrorMessage).create();
        }
        dialog.show();
        return false;
    }
}
