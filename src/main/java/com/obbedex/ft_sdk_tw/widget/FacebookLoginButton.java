package com.obbedex.ft_sdk_tw.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.login.widget.LoginButton;

/**
 * The Facebook login button of the index page; FBHelper.initFacebookLogin wires it.
 */
public class FacebookLoginButton extends LoginButton {
    public FacebookLoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
