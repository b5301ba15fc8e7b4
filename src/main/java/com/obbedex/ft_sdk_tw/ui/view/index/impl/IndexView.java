/*
 * Builds the entry page of the account dialog, from which the user opens the register or
 * account-login pages, signs in with Facebook or Google, or starts a trial account. setView finds
 * the views, creates the AccountPresenterImpl that the sign-in handlers call, and wires each click
 * handler. The Google row is visible only when BJMGFSDKTools reports Google login as shown and
 * BJMGFSdk's isShowGoogleLoginIcon flag is also set. The Facebook, Google and trial paths each
 * open a progress dialog first, so showSuccess and showError dismiss both kinds of dialog, and
 * showError also restores the Google row's normal style.
 */
package com.obbedex.ft_sdk_tw.ui.view.index.impl;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.jalvivel.foundation.event.BJMGFSdkEvent;
import com.jalvivel.foundation.ui.page.PageManager;
import com.jalvivel.foundation.utils.ToastUtil;
import com.obbedex.fb.FBHelper;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.ft_sdk_tw.app.BJMGFSdk;
import com.obbedex.ft_sdk_tw.app.tools.AcquisitionTools;
import com.obbedex.ft_sdk_tw.app.tools.BJMGFSDKTools;
import com.obbedex.ft_sdk_tw.presenter.account.IAccountPresenter;
import com.obbedex.ft_sdk_tw.presenter.account.impl.AccountPresenterImpl;
import com.obbedex.ft_sdk_tw.ui.base.BJMGFDialog;
import com.obbedex.ft_sdk_tw.ui.base.BaseDialogPage;
import com.obbedex.ft_sdk_tw.ui.view.index.IIndexView;
import com.obbedex.ft_sdk_tw.ui.view.login.impl.AccountLoginListView;
import com.obbedex.ft_sdk_tw.ui.view.login.impl.AccountLoginView;
import com.obbedex.ft_sdk_tw.ui.view.register.AccountRegisterView;
import com.obbedex.ft_sdk_tw.utils.AccountSharePUtils;
import com.obbedex.ft_sdk_tw.utils.DomainUtility;
import com.obbedex.ft_sdk_tw.utils.GooglePlusUtil;
import com.obbedex.ft_sdk_tw.utils.ReflectResourceId;
import com.obbedex.ft_sdk_tw.utils.SdkDialogUtils;
import com.obbedex.ft_sdk_tw.widget.FacebookLoginButton;

/**
 * Account Index page
 * 1.account register
 * 2.account login
 * 3.google login
 * 4.facebook login
 * 5.account try play
 */

public class IndexView extends BaseDialogPage implements IIndexView {

    private final String TAG = IndexView.class.getSimpleName();
    private RelativeLayout mRlTryPlay;
    /**
     * Created in setView; the Facebook, trial and Google handlers all call through it, so none of
     * them can work before setView has run.
     */
    private IAccountPresenter accountPresenter;
    private Button mAccountLoginBtn;
    private Button mAccountRegisterBtn;
    private RelativeLayout mGooglePlay_rl;
    private Button mGooglePlay;
    private FacebookLoginButton facebookButton;
    /**
     * Holds the token from the last successful Facebook login; the same token is also stored in
     * BJMGFSDKTools through setFBAccessToken.
     */
    AccessToken mAccessToken;
    private TextView google_login_tv;
    private LoginButton loginButton;

    FacebookCallback<LoginResult> mFacebookCallback = new FacebookCallback<LoginResult>() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            Log.i(TAG, "login success");
            mAccessToken = loginResult.getAccessToken();
            BJMGFSDKTools.getInstance().setFBAccessToken(mAccessToken);
            Log.i(TAG, "accessToken uid = " + mAccessToken.getUserId());
            showProgressDialog();
            accountPresenter.requestFacebookLogin(context, mAccessToken.getToken(), false);
        }

        @Override
        public void onCancel() {
            Log.i(TAG, "login cancel");
        }

        @Override
        public void onError(FacebookException e) {
            e.printStackTrace();
            Log.i(TAG, "login error");
        }
    };


    /**
     * constructor method
     *
     * @param context
     * @param pageManager
     * @param dialog
     */
    public IndexView(Context context, PageManager pageManager, BJMGFDialog dialog) {
        // The layout is resolved by name at runtime through ReflectResourceId; this overload
        // leaves activity null.
        super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_splash_page"), context, pageManager, dialog);

    }


    private Activity activity;

    /**
     * Uses the same splash layout as the three-argument constructor and also keeps the given
     * Activity.
     */
    public IndexView(Context context, PageManager pageManager, BJMGFDialog dialog, Activity activity) {
        super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_splash_page"), context, pageManager, dialog);

        this.activity = activity;
    }

    @Override
    public void onCreateView(View view) {

        super.onCreateView(view);

    }

    /**
     * Initialize the register button, login button,
     * try play button, google login and facebook login views
     */
    @Override
    public void setView() {
        // Back icon visibility depends on the saved accounts, so it is checked again each time
        // setView runs.
        isDisplayBackIcon();
        mAccountRegisterBtn = (Button) getView("bjmgf_sdk_splash_register_btn");
        mAccountLoginBtn = (Button) getView("bjmgf_sdk_splash_haved_btn");

        // Passes this view to the presenter; the click handlers wired below use the presenter,
        // which is why it is created before them.
        accountPresenter = new AccountPresenterImpl(context, this);

        mRlTryPlay = (RelativeLayout) getView("bjmgf_sdk_account_login_tryTextViewId");


        //google
        mGooglePlay_rl = (RelativeLayout) getView("bjmgf_sdk_google_login");
        google_login_tv = (TextView) getView("bjmgf_sdk_google_login_text");

        // First of two visibility checks on the Google row; the isShowGoogleLoginIcon check at the
        // end of setView can still hide it.
        if (BJMGFSDKTools.getInstance().isGoogleLoginShow()) {
            mGooglePlay_rl.setVisibility(View.VISIBLE);
        } else {
            mGooglePlay_rl.setVisibility(View.GONE);
        }

        //Listener
        mAccountRegisterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click adds a fresh register page through manager instead of reusing one.
                AccountRegisterView register = new AccountRegisterView(context, manager, dialog);
                manager.addPage(register);
            }
        });

        mAccountLoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountLoginView loginView = new AccountLoginView(context, manager, dialog);
                manager.addPage(loginView);
            }
        });
        //initialize the facebook login button and set the login callback.
        initFBWithLogin();

        mRlTryPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //try to play
                showProgressDialog();
                // The progress dialog shown just before this call is dismissed in showSuccess or
                // showError.
                accountPresenter.tryPlay(context);

            }
        });

        mGooglePlay_rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //highlight the google login button and start google sign-in.
                onClickGooleLogin();
                // The row is given its pressed look before sign-in starts, and normalGoogleLogin
                // reverts it when showError runs.
                initGoogleWithLogin();


            }
        });


        // This check runs after the listeners are set, and it hides the row even when
        // BJMGFSDKTools allows Google login.
        if (!BJMGFSdk.getDefault().isShowGoogleLoginIcon) {
            mGooglePlay_rl.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the back icon only when saved accounts exist
     */
    private void isDisplayBackIcon() {
        // A null backView is tolerated: no listener is attached, but showBack or hideBack still
        // runs below.
        backView = (LinearLayout) getView("bjmgf_sdk_back");
        if (backView != null) {
            backView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping back gives manager.clearTopPage a freshly built saved-account list
                    // page.
                    AccountLoginListView accountLoginListView = new AccountLoginListView(context, manager, dialog);
                    manager.clearTopPage(accountLoginListView);
                }
            });
        }
        // Example: with one saved account getAll has size 1 and the back icon is shown, while with
        // no saved accounts it is hidden.
        if (AccountSharePUtils.getAll(context).size() > 0) {
            this.showBack();
        } else {
            this.hideBack();
        }
    }

    /**
     * {@link #canBack() }
     * can not be back
     *
     * @return false
     */
    @Override
    public boolean canBack() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes the dialog cancelable again each time this page resumes.
        dialog.setCancelable(true);
    }



    @Override
    public void showError(String msg) {
        // Both the SdkDialogUtils dialog from the Google path and this page's own progress dialog
        // are dismissed, because the error may come from any sign-in path.
        SdkDialogUtils.dismissProgressDialog();
        normalGoogleLogin();
        dismissProgressDialog();
        ToastUtil.showMessage(context, msg, true);
    }

    @Override
    public void showSuccess() {
        dismissProgressDialog();
        SdkDialogUtils.dismissProgressDialog();
        // Both kinds of progress dialog are closed before the welcome page opens.
        openWelcomePage();
    }


    /**
     * Initialize the facebook login button and set the login callback.
     * If facebook login is successful, the access token is recorded.
     * And execute the request {@link AccountPresenterImpl#requestFacebookLogin(Context, String, boolean)}
     */
    @Override
    public void initFBWithLogin() {
        //facebook login onclick and click callback
        facebookButton = (FacebookLoginButton) getView("bjmgf_sdk_splash_facebook_login");

        // Permissions come from DomainUtility, and FBHelper attaches the callback below to
        // facebookButton.
        FBHelper.getDefaultInstance().initFacebookLogin(DomainUtility.getInstance().getFacebookPermission(context), facebookButton, new FacebookCallback<LoginResult>() {
            @Override

            public void onSuccess(LoginResult loginResult) {
                //login success

                LogProxy.i(TAG, "FacebookCallback : onSuccess");

                mAccessToken = loginResult.getAccessToken();
                // The token is kept in mAccessToken and is also stored in BJMGFSDKTools.
                BJMGFSDKTools.getInstance().setFBAccessToken(mAccessToken);
                LogProxy.i(TAG, "accessToken uid = " + mAccessToken.getUserId());

                // Event 43 is posted on the shared event bus before the progress dialog opens and
                // the presenter request is sent.
                eventBus.post(new BJMGFSdkEvent(43));

                showProgressDialog();

                // accountPresenter is already set here because setView creates it before it calls
                // initFBWithLogin.
                accountPresenter.requestFacebookLogin(context, mAccessToken.getToken(), false);
            }

            @Override
            public void onCancel() {
                //cancel
                LogProxy.i(TAG, " facebook login cancel");
            }

            @Override
            public void onError(FacebookException e) {
                //occur error
                e.printStackTrace();
                // Failures are reported to AcquisitionTools under the callfacebooklogin tag, while
                // a cancel is only logged.
                AcquisitionTools.getInstance().collectNetWorkError("callfacebooklogin", "3", "3", e.getMessage());
                LogProxy.d(TAG, "login error" + e.getMessage());

            }
        });

    }

    /**
     * Show a progress dialog and start google sign-in through {@link GooglePlusUtil}.
     */

    @Override
    public void initGoogleWithLogin() {
        // Uses SdkDialogUtils on the SDK activity rather than this page's showProgressDialog,
        // which is why showError and showSuccess dismiss both.
        SdkDialogUtils.showProgressDialog(BJMGFSdk.getDefault().getActivity());

        // GooglePlusUtil receives both the presenter and this view.
        GooglePlusUtil.getInstance().signIn(accountPresenter, this, false);


    }

    @Override
    public void onClickGooleLogin() {
        // Pressed look uses the google_login_un_bg drawable and white text, and normalGoogleLogin
        // restores google_login_bg with the unselected colour.
        mGooglePlay_rl.setBackgroundResource(ReflectResourceId.getDrawableId(context, "google_login_un_bg"));
        google_login_tv.setTextColor(context.getResources().getColor(ReflectResourceId.getColorId(context, "bjmgf_sdk_white")));
    }

    @Override
    public void normalGoogleLogin() {
        mGooglePlay_rl.setBackgroundResource(ReflectResourceId.getDrawableId(context, "google_login_bg"));
        google_login_tv.setTextColor(context.getResources().getColor(ReflectResourceId.getColorId(context, "bjmgf_sdk_google_login_unselect")));

    }


}
