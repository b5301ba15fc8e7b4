/*
 * Wraps Facebook login, link sharing and app invites around one CallbackManager, held by a single
 * shared instance. init must run before any other method, because each of them registers a
 * callback with that manager or forwards results to it, and before init the manager is null. The
 * hosting activity must pass its onActivityResult calls to this helper, or no registered callback
 * hears the outcome.
 */
package com.obbedex.fb;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.facebook.share.Sharer;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.ShareDialog;

/**
 * Facebook login, share and app invite; their results come back through onActivityResult.
 */
public class FBHelper {
    private static final FBHelper instance = new FBHelper();
    private CallbackManager callbackManager;

    public static FBHelper getDefaultInstance() {
        return instance;
    }

    /**
     * Call after FacebookSdk.sdkInitialize.
     */
    public void init() {
        // A second call creates a new manager, so callbacks registered before it no longer receive
        // results.
        callbackManager = CallbackManager.Factory.create();
    }

    /**
     * The button asks for these read permissions; its login result goes to the callback.
     */
    public void initFacebookLogin(String[] permissions, LoginButton button, FacebookCallback<LoginResult> callback) {
        button.setReadPermissions(permissions);
        button.registerCallback(callbackManager, callback);
    }

    public void share(Activity activity, String linkUrl, FacebookCallback<Sharer.Result> callback) {
        ShareDialog dialog = new ShareDialog(activity);
        dialog.registerCallback(callbackManager, callback);
        dialog.show(new ShareLinkContent.Builder().setContentUrl(Uri.parse(linkUrl)).build());
    }

    public void inviteFriend(Activity activity, String link, String imageUrl, FacebookCallback<AppInviteDialog.Result> callback) {
        AppInviteDialog dialog = new AppInviteDialog(activity);
        dialog.registerCallback(callbackManager, callback);
        dialog.show(new AppInviteContent.Builder().setApplinkUrl(link).setPreviewImageUrl(imageUrl).build());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The manager hands the result to whichever button or dialog registered for this request
        // code.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
