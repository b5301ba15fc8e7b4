/*
 * STAND-IN: the dialog base of the Facebook Android SDK's share widgets. show opens the Facebook
 * screen (FacebookActivity) for the result; an error in the result brings onError, RESULT_OK
 * success, any other result a cancel.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

abstract class FacebookDialog<CONTENT, RESULT> {
    private final Activity activity;
    private final int requestCode;

    FacebookDialog(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    abstract RESULT result(Intent data);

    public void registerCallback(CallbackManager manager, final FacebookCallback<RESULT> callback) {
        manager.register(requestCode, new CallbackManager.Handler() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (data != null && data.hasExtra("error")) {
                    callback.onError(new FacebookException(data.getStringExtra("error")));
                } else if (resultCode == Activity.RESULT_OK) {
                    callback.onSuccess(result(data));
                } else {
                    callback.onCancel();
                }
            }
        });
    }

    public void show(CONTENT content) {
        activity.startActivityForResult(new Intent(activity, FacebookActivity.class).putExtra("content", String.valueOf(content)), requestCode);
    }
}
