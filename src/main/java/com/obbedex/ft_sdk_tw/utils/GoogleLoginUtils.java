package com.obbedex.ft_sdk_tw.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.obbedex.ft_logger.LogProxy;
import com.obbedex.ft_sdk_tw.presenter.account.IAccountPresenter;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

public class GoogleLoginUtils {

    private final static String TAG = GoogleLoginUtils.class.getSimpleName();
    private static GoogleLoginUtils mGoogleUtils;
    private Activity mActivity;
    /* 用来判断sign_in请求是否来自与登录请求 */
    private static final int RC_SIGN_IN = 9001;
    private String clientId = "";
    private GoogleApiClient mGoogleApiClient;
    private IAccountPresenter accountPresenter;
    private Context context;
    private boolean isTryChange;

    /**
     * get instance
     *
     * @return the shared instance
     */
    public static GoogleLoginUtils getInstance() {
        if (mGoogleUtils == null) {
            synchronized (GoogleLoginUtils.class) {
                // This second check inside the lock keeps two threads from each creating an
                // instance.
                if (mGoogleUtils == null) {
                    mGoogleUtils = new GoogleLoginUtils();
                }
            }
        }
        return mGoogleUtils;
    }

    /**
     * need to call this method before login
     *
     * @param clientId server client id
     */
    public void setConfig(String clientId) {
        this.clientId = clientId;
    }

    /*
    *  初始化动作
    * */
    public void init(Activity activity) {
        mActivity = activity;
        LogProxy.i("mActivity", "mActivity==" + mActivity);
        // requestIdToken makes a successful sign-in carry an ID token for clientId. setConfig must
        // therefore run before init, and a later setConfig takes effect only when init runs again.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().requestIdToken(clientId).build();
        LogProxy.i("clientid=", clientId);
        /*创建实例*/
        mGoogleApiClient = new GoogleApiClient.Builder(activity)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build();
    }

    /**
     * call this method on activity's onStart event
     */
    public void onStart() {
        if (mGoogleApiClient != null) {
            LogProxy.d(TAG, "onstart:mGoogleClient.connect");
            mGoogleApiClient.connect();
        }
    }

    /**
     * call this method on activity's onStop event
     */
    public void onStop() {
        LogProxy.i(TAG, "onStop : mGoogleApiClient.disconnect");
        if (mGoogleApiClient != null) {
            mGoogleApiClient.disconnect();
        }
    }

    /**
     * call this method on activity's onDestroy event
     */
    public void onDestroy() {
        LogProxy.i(TAG, "onDestroy : mGoogleApiClient.clearDefaultAccountAndReconnect");
        if (mGoogleApiClient != null) {
            try {
                // Any exception from clearing the account is only printed, so teardown continues.
                mGoogleApiClient.clearDefaultAccountAndReconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * call this method on activity's onActivity event
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The dialog shown by signIn is dismissed for every request code, not only for sign-in
        // results.
        SdkDialogUtils.dismissProgressDialog();
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
        }
    }

    /**
     * @param result get sign in result
     */
    private void handleSignInResult(GoogleSignInResult result) {
        LogProxy.d(TAG, "handleSignInResult:" + result.isSuccess());
        if (result.isSuccess()) {
            GoogleSignInAccount acct = result.getSignInAccount();
            LogProxy.i(TAG, "handleSignInResult : acc = " + (acct.getIdToken() != null));
            String token = acct.getIdToken();
            // The token is sent to the presenter only when it is non-empty and signIn has supplied
            // a presenter; only then is the progress dialog shown. isTryChange is the value from the
            // latest signIn call.
            if (token != null && !token.equals("") && accountPresenter != null) {
                SdkDialogUtils.showProgressDialog(mActivity);
                accountPresenter.requestGooglePlayLogin(mActivity, acct.getIdToken(), isTryChange);
            }
        } else {
            LogProxy.i(TAG, "handleSignInResult : failed !result=" + result + "result status+" + result.getStatus());
        }
    }

    /**
     * login method
     *
     * @param accountPresenter accountPresenter
     * @param context          context
     * @param isTryChange      isTryChange
     */
    public void signIn(IAccountPresenter accountPresenter, Context context, boolean isTryChange) {
        this.accountPresenter = accountPresenter;
        this.context = context;
        this.isTryChange = isTryChange;
        // Requires init to have run, since the client and mActivity both come from it. The result
        // arrives only if the host activity forwards it to onActivityResult.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        mActivity.startActivityForResult(signInIntent, RC_SIGN_IN);
        SdkDialogUtils.showProgressDialog(mActivity);
    }

    /**
     * signOut
     */
    public void signOut() {
        // Sign-out is attempted only on a fully connected client. Otherwise, or before init, it is
        // just logged.
        if (mGoogleApiClient != null && !mGoogleApiClient.isConnecting() && mGoogleApiClient.isConnected()) {
            Auth.GoogleSignInApi.signOut(mGoogleApiClient)
                    .setResultCallback(new ResultCallback<Status>() {
                        @Override
                        public void onResult(Status status) {
                            if (status.isSuccess()) {
                                // Clearing the default account after a successful sign-out keeps
                                // the next sign-in from reusing the previous account.
                                mGoogleApiClient.clearDefaultAccountAndReconnect();
                            } else {
                                Log.i(TAG, "google signout fail!");
                            }
                        }
                    });
        } else {
            LogProxy.i(TAG, "signOut : mGoogleApiClient.isUnConnected");
        }
    }

}
