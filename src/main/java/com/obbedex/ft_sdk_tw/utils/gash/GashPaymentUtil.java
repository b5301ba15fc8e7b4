package com.obbedex.ft_sdk_tw.utils.gash;

import android.app.Activity;
import android.content.Intent;

import com.jalvivel.foundation.event.BJMGFSdkEvent;
import com.obbedex.ft_sdk_tw.app.BJMGFSdk;

import de.greenrobot.event.EventBus;

/**
 * The result of the Gash payment page (request code 8001).
 */
public class GashPaymentUtil {
    private static final GashPaymentUtil util = new GashPaymentUtil();

    public static GashPaymentUtil getUtil() {
        return util;
    }

    /**
     * RESULT_OK is a paid order (event 19); anything else was left unpaid.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            EventBus.getDefault().post(new BJMGFSdkEvent(19));
        } else {
            BJMGFSdk.getDefault().getGooglePayCallBack().onCancel();
        }
    }
}
