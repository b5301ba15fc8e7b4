/*
 * STAND-IN: the dialog base of the Facebook Android SDK's share widgets. show opens the Facebook
 * screen for the result (the stand-in's own intent action); RESULT_OK brings success, any other
 * result a cancel.
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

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
                if (resultCode == Activity.RESULT_OK) {
                    callback.onSuccess(result(data));
                } else {
                    callback.onCancel();
                }
            }
        });
    }

    public void show(CONTENT content) {
        activity.startActivityForResult(new Intent("com.facebook.DIALOG").putExtra("content", String.valueOf(content)), requestCode);
    }
}
