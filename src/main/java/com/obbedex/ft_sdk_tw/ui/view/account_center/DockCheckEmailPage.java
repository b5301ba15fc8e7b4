/*
 * Runs the email-binding step of the dock account center. The page shows which address the code
 * was sent to. The user can request a new code or submit a six-digit code, and both actions go to
 * an account presenter whose callbacks close the progress dialog. A resend countdown starts when
 * the view is built and again after each resend, and the resend button stays disabled until the
 * polling task times out. A successful bind replaces this page with DockAccountPage.
 */
package com.obbedex.ft_sdk_tw.ui.view.account_center;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvivel.foundation.ui.activity.BJMGFActivity;
import com.jalvivel.foundation.ui.page.BaseActivityPage;
import com.jalvivel.foundation.ui.page.PageManager;
import com.jalvivel.foundation.utils.ToastUtil;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.ft_sdk_tw.presenter.account.IAccountPresenter;
import com.obbedex.ft_sdk_tw.presenter.account.impl.AccountPresenterImpl;
import com.obbedex.ft_sdk_tw.ui.view.account_center.impl.DockAccountPage;
import com.obbedex.ft_sdk_tw.utils.PollingTimeoutTask;
import com.obbedex.ft_sdk_tw.utils.ReflectResourceId;
import com.obbedex.ft_sdk_tw.widget.ClearEditText;

/**
 * 停靠-绑定邮箱界面页面
 */

public class DockCheckEmailPage extends BaseActivityPage implements IGetAccountInfo {
    private final String TAG = "CheckEmail";
    private final int Timeout_Max = 60;
    private int period = 1000;
    private int delay = 0;
    private int maxTime = Timeout_Max * 1000;
    private int resendTime = Timeout_Max;

    private RelativeLayout mBackLayout = null;
    private TextView mWarnTextView;
    private TextView mcompleteTextView;
    private ClearEditText mCodeEditText = null;
    private Button mGetVerifyCodeButton = null;

    private PollingTimeoutTask pollingTask;
    private int mResetTime = Timeout_Max;
    /**
     * Field initializers run in declaration order, so this reads mResetTime after it holds
     * Timeout_Max: 60 × 1000 = 60000, the limit passed to the polling task.
     */
    private final int Reset_Max_Timeout = mResetTime * 1000;
    private final int Reset_Period = 1000;

    private IAccountPresenter iAccountPresenter;
    private String mEmail;

    private View keyboardView;

    /**
     * Chooses the exit route for both the back button and goBack: 1 returns to the top page, and
     * any other value quits this page.
     */
    private int mTag;

    public DockCheckEmailPage(Context context, PageManager manager, BJMGFActivity activity, String email, int tag) {
        super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_dock_account_checkemail"),
                context, manager, activity);
        mEmail = email;
        mTag = tag;
    }

    @Override
    public void onCreateView(View view) {
        mBackLayout = (RelativeLayout) view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_float_account_manager_checkphone_backLlId"));
        mWarnTextView = (TextView) getView("bjmgf_sdk_float_account_manager_checkphone_messageToastTextViewId");
        mcompleteTextView = (TextView) view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_account_manager_checkemail_completeId"));
        mGetVerifyCodeButton = (Button) view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_check_phone_getVerifyCodeBtnId"));
        mCodeEditText = (ClearEditText) view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_float_account_manager_checkphone_editTextId"));
        keyboardView = view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_float_account_manager_checkphone_keyboard"));

        // The presenter is given this page as its view; the callbacks below dismiss the progress
        // dialog that the click handlers open before calling it.
        iAccountPresenter = new AccountPresenterImpl(context, this);
        mBackLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (mTag == 1) {
                    manager.backToTopPage();
                } else {
                    quit();
                }
            }
        });

        mcompleteTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Only a code of exactly six characters is submitted; five or seven characters
                // show the error toast, and no progress dialog opens.
                if (mCodeEditText.getEditText().length() == 6) {
                    showProgressDialog();
                    iAccountPresenter.accountBindEmail(context, mCodeEditText.getEditText(), mEmail);
                } else {
                    ToastUtil.showMessage(context, getString("bjmgf_sdk_register_dialog_checkVerifyCodeErrorStr"));
                }
            }
        });

        // Starts the countdown as soon as the page is built, so the resend button is disabled from
        // the start.
        setPollingResetStart();

        String oldStr = getString("bjmgf_sdk_floatWindow_accountManager_checkEmail_messageToastStr");
        // The message resource is a format string that receives the email, so the user sees which
        // address to check.
        String newStr = String.format(oldStr, mEmail);
        mWarnTextView.setText(newStr);
        mGetVerifyCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showProgressDialog();
                iAccountPresenter.confirmAccountBindEmailVerifyCode(context, mEmail);
                // The button is disabled here and is enabled again only in onTimeout, so a new
                // countdown can start only after the previous one has ended.
                setPollingResetStart();
                LogProxy.i("BJMEngine", "mEmail = " + mEmail);
            }
        });

    }

    @Override
    public void goBack() {
        if (mTag == 1) {
            manager.backToTopPage();
        } else {
            quit();
        }
    }

    @Override
    public void setView() {
        iAccountPresenter = new AccountPresenterImpl(context, this);
    }

    @Override
    public View getKeyboardView() {
        return keyboardView;
    }

    @Override
    public void showError(String message) {
        this.dismissProgressDialog();
        ToastUtil.showMessage(context, message);
    }

    @Override
    public void showSuccess() {
        this.dismissProgressDialog();
        DockAccountPage page = new DockAccountPage(context, manager, activity);
        manager.replacePage(page);
    }

    @Override
    public void showAccountInfo(String bindEmail) {

    }

    @Override
    public void showVerifyCodeSent() {
        this.dismissProgressDialog();
    }

    public void setPollingResetStart() {
        // Resetting to Timeout_Max makes each countdown begin again from 60, and the button is
        // greyed and disabled before the first tick.
        mResetTime = Timeout_Max;
        mGetVerifyCodeButton.setEnabled(false);
        mGetVerifyCodeButton.setBackgroundResource(ReflectResourceId.getDrawableId(context, "bjmgf_sdk_btn_gray_normal_big"));
        mGetVerifyCodeButton.setText(resetTimeText());
        // Built with Reset_Period (1000), 0 and Reset_Max_Timeout (60000); onTimeout turns the
        // button back into an enabled red retry button.
        pollingTask = new PollingTimeoutTask(Reset_Period, 0, Reset_Max_Timeout, new PollingTimeoutTask.PollingListener() {
            @Override
            public void onTimeout() {
                mGetVerifyCodeButton.setText(getString("bjmgf_sdk_ClickTryRetryStr"));
                mGetVerifyCodeButton.setEnabled(true);
                mGetVerifyCodeButton.setBackgroundResource(ReflectResourceId.getDrawableId(context, "bjmgf_sdk_red_button_big_selector"));
            }

            @Override
            public void onExecute() {
                // Shows the value before decrementing it, so the first tick shows 60, the next 59,
                // and so on.
                mGetVerifyCodeButton.setText(resetTimeText());
                mResetTime--;
            }
        });
        pollingTask.startPolling();
    }

    protected String resetTimeText() {
        // Resources.getString substitutes mResetTime into the resource's format string, giving 60
        // on the first tick; the outer String.format receives no further arguments.
        return String.format(context.getResources()
                .getString(ReflectResourceId.getStringId(context, "bjmgf_sdk_register_dialog_checkCodeReSetBtnStr"), mResetTime));
    }

}
