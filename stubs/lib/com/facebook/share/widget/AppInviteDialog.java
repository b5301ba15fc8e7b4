/*
 * STAND-IN: com.facebook.share.widget.AppInviteDialog of the Facebook Android SDK (request code
 * 64213).
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.share.model.AppInviteContent;

public class AppInviteDialog extends FacebookDialog<AppInviteContent, AppInviteDialog.Result> {
    public AppInviteDialog(Activity activity) {
        super(activity, 64213);
    }

    @Override
    Result result(Intent data) {
        return new Result(data == null ? new Bundle() : data.getExtras());
    }

    public static class Result {
        private final Bundle data;

        public Result(Bundle data) {
            this.data = data;
        }

        public Bundle getData() {
            return data;
        }
    }
}
