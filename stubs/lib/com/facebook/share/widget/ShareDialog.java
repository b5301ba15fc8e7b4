/*
 * STAND-IN: com.facebook.share.widget.ShareDialog of the Facebook Android SDK (request code 64207).
 */
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

/**
 * Takes only links; the SDK's ShareDialog takes any ShareContent.
 */
public class ShareDialog extends FacebookDialog<ShareLinkContent, Sharer.Result> {
    public ShareDialog(Activity activity) {
        super(activity, 64207);
    }

    @Override
    Sharer.Result result(Intent data) {
        return new Sharer.Result(data == null ? null : data.getStringExtra("postId"));
    }
}
