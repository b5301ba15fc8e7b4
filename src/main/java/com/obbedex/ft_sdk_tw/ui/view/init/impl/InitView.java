/*
 * Drives the SDK start-up dialog page: it shows progress, then reacts to a BaseReceiveEvent
 * delivered to onEventMainThread. With flag 1 it either posts event 15 and closes, when update
 * checking is off, or calls the presenter's appCheck. Any other flag switches the page to a single
 * retry button whose click runs appCollocation again. When the device is offline in online mode,
 * the same button acts as a quit button, and the click handler tells the two roles apart by the
 * button's text. The update buttons read mUpdateBean, which only openUpdateView sets, and that
 * method is also the only one that makes the update row visible.
 */
package com.obbedex.ft_sdk_tw.ui.view.init.impl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvivel.foundation.bean.UpdateBean;
import com.jalvivel.foundation.event.BJMGFSdkEvent;
import com.jalvivel.foundation.ui.page.PageManager;
import com.jalvivel.foundation.utils.ToastUtil;
import com.jalvivel.foundation.utils.Utility;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.ft_sdk_tw.app.tools.BJMGFSDKTools;
import com.obbedex.ft_sdk_tw.event.BaseReceiveEvent;
import com.obbedex.ft_sdk_tw.presenter.init.IInitPresenter;
import com.obbedex.ft_sdk_tw.presenter.init.impl.InitSDKPresenterImpl;
import com.obbedex.ft_sdk_tw.ui.base.BJMGFDialog;
import com.obbedex.ft_sdk_tw.ui.base.BaseDialogPage;
import com.obbedex.ft_sdk_tw.ui.view.init.IInitView;
import com.obbedex.ft_sdk_tw.utils.GooglePlusUtil;
import com.obbedex.ft_sdk_tw.utils.ReflectResourceId;

/**
 * Description : initialize the sdk page <code>InitView</code>
 */

public class InitView extends BaseDialogPage implements IInitView {
    private final String TAG = InitView.class.getSimpleName();
    private Handler handler = new Handler();
    private TextView mTextView;
    private ProgressBar mProgressBar;
    private Button mButtonRetry;

    private LinearLayout mUpdateLinearLayout;

    private Button mUpdateButton;

    private Button mNotUpdateButton;

    /**
     * Null until openUpdateView runs, and the update buttons that read it are only visible after
     * that call.
     */
    private UpdateBean mUpdateBean;
    private IInitPresenter iInitPresenter;

    /**
     * Constructor method
     *
     * @param context
     * @param pageManager <code>PageManager</code>
     * @param dialog      {@link BJMGFDialog}
     */
    public InitView(Context context, PageManager pageManager, BJMGFDialog dialog) {

        super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_init_page"), context, pageManager, dialog);
    }

    @Override
    public void onCreateView(View view) {


        // Every view is looked up by resource name at runtime through ReflectResourceId.
        mTextView = (TextView) view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_init_dialog_textView"));
        mProgressBar = (ProgressBar) view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_init_dialog_progressBar"));
        mButtonRetry = (Button) view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_init_dialog_BtnByone"));
        mUpdateLinearLayout = (LinearLayout) view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_init_dialog_updateLinearLayout"));
        mUpdateButton = (Button) view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_init_dialog_updateBtn"));
        mNotUpdateButton = (Button) view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_init_dialog_notUpdateBtn"));

        mButtonRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The label decides the button's role: the check-network text set by setInitView
                // makes a click post event 6 and close the page, and any other label, such as the
                // retry text from showNetExceptionView, restarts initialization.
                if (mButtonRetry.getText().toString().equalsIgnoreCase(context.getResources().getString(ReflectResourceId.getStringId(context, "bjmgf_sdk_init_dialog_checknet_btnStr")))) {

                    eventBus.post(new BJMGFSdkEvent(6));
                    quit();
                } else {

                    // Restores the in-progress look before appCollocation runs again.
                    mButtonRetry.setVisibility(View.GONE);
                    mProgressBar.setVisibility(View.VISIBLE);
                    mTextView.setText(ReflectResourceId.getStringId(context, "bjmgf_sdk_init_dialog_initStr"));

                    iInitPresenter.appCollocation(context);
                }
            }
        });

        mUpdateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Acts only when the bean has a download URL; with a null URL the click does
                // nothing.
                if (mUpdateBean.getForceUpdateUrl() != null) {
                    downloadApk();
                }
            }
        });

        mNotUpdateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                LogProxy.i(TAG, "mNotUpdateButton click : getIsForcedUpdate = " + mUpdateBean.getIsForceUpdate());
                // For a forced update (value 1), declining closes the app through closeApp, and
                // otherwise event 15 is posted and the page quits as on a normal start.
                if (mUpdateBean.getIsForceUpdate() == 1) {
                    closeApp();
                } else {
                    eventBus.post(new BJMGFSdkEvent(15));
                    quit();
                }
            }
        });

        super.onCreateView(view);
    }

    private void setInitView() {
        // Both conditions must hold: with a connection, or when not in online mode, the initial
        // progress layout stays as it is.
        if (!Utility.isConnected(context) && BJMGFSDKTools.getInstance().isOnline()) {
            mTextView.setText(ReflectResourceId.getStringId(context, "bjmgf_sdk_netWorkErrorStr"));
            mButtonRetry.setText(ReflectResourceId.getStringId(context, "bjmgf_sdk_init_dialog_checknet_btnStr"));
            openOneButtonView();

        }
    }


    @Override
    public void setView() {
        this.setInitView();
        this.hideBack();
        iInitPresenter = new InitSDKPresenterImpl(context, this);

    }

    public void onEventMainThread(BaseReceiveEvent revEvent) {
        if (revEvent.getFlag() == 1) {

            if (!BJMGFSDKTools.getInstance().isOpenAppCheckUpdate) {
                eventBus.post(new BJMGFSdkEvent(15));
                quit();
            } else {
                // This message is shown while appCheck runs.
                mTextView.setText(ReflectResourceId.getStringId(context, "bjmgf_sdk_init_dialog_updateVersionStr"));
                iInitPresenter.appCheck(context);
            }
        } else {
            showNetExceptionView();
        }
    }

    @Override
    public void closeApp() {
        // Posts event 2 and quits; downloadApk and a declined forced update both end here.
        eventBus.post(new BJMGFSdkEvent(2));
        quit();
    }

    @Override
    public void downloadApk() {
        LogProxy.i(TAG, "downloadApk : url = " + mUpdateBean.getForceUpdateUrl());
        // The URL is opened through a chooser titled with the bjmgf_sdk_open_browser string, and
        // the app is then closed right away.
        Uri uri = Uri.parse(mUpdateBean.getForceUpdateUrl());

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        context.startActivity(Intent.createChooser(intent, getString("bjmgf_sdk_open_browser")));

        closeApp();
    }

    @Override
    public void openUpdateView(UpdateBean updateBean) {
        mUpdateBean = updateBean;
        mProgressBar.setVisibility(View.GONE);
        mButtonRetry.setVisibility(View.GONE);
        // For a forced update, the decline button gets the close label, which matches its closeApp
        // action in the click handler.
        if (mUpdateBean.getIsForceUpdate() == 1) {

            mNotUpdateButton.setText(Utility.getString("bjmgf_sdk_checkupdate_button_close", context));
        }
        String msg = Utility.getString("bjmgf_sdk_checkupdate_text_update_version", context);

        // The version is appended straight to the localized text with no separator added.
        mTextView.setText(msg + updateBean.getVersion());

        mUpdateLinearLayout.setVisibility(View.VISIBLE);
    }


    @Override
    public void showError(String msg) {
        dismissProgressDialog();
        ToastUtil.showMessage(context, msg, true);
    }

    @Override
    public void showSuccess() {

        // Event 15 is posted and the page quits before the optional Google step.
        eventBus.post(new BJMGFSdkEvent(15));
        quit();

        // GooglePlusUtil.onStart runs only when Google login is shown and auto login is on for
        // this context.
        if (BJMGFSDKTools.getInstance().isGoogleLoginShow()) {
            if (BJMGFSDKTools.getInstance().isAutoLogin(context)) {
                GooglePlusUtil.getInstance().onStart();
            }
        }

    }

    /**
     * Used by both the offline and the failure states: it hides the progress bar and the update
     * row and shows the single button.
     */
    private void openOneButtonView() {
        mProgressBar.setVisibility(View.GONE);
        mButtonRetry.setVisibility(View.VISIBLE);
        mUpdateLinearLayout.setVisibility(View.GONE);
    }

    @Override
    public void showNetExceptionView() {
        // Relabels the button with the retry text, so its click restarts initialization instead of
        // quitting.
        mTextView.setText(getString("bjmgf_sdk_init_dialog_connect_customer_serverStr"));
        mButtonRetry.setText(ReflectResourceId.getStringId(context, "bjmgf_sdk_ClickRetryStr"));
        openOneButtonView();
    }
}
