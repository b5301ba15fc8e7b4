/*
 * Lets the signed-in user change the account password from the dock account center. The confirm
 * button validates the old, new and confirm fields. When a password is stored locally for the
 * current uid, it also compares the typed old password with that stored one. Then it passes the
 * old and new passwords to the account presenter. On success, the page saves the current
 * passport's getPp value in preferences, turns off dock reopening, quits and logs out of the SDK.
 * On failure, it shows the presenter's message.
 */
package com.obbedex.ft_sdk_tw.ui.view.account_center;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.jalvivel.foundation.bean.PassPort;
import com.jalvivel.foundation.ui.IBaseView;
import com.jalvivel.foundation.ui.activity.BJMGFActivity;
import com.jalvivel.foundation.ui.page.BaseActivityPage;
import com.jalvivel.foundation.ui.page.PageManager;
import com.jalvivel.foundation.utils.ToastUtil;
import com.obbedex.ft_sdk_tw.app.BJMGFSdk;
import com.obbedex.ft_sdk_tw.app.tools.BJMGFSDKTools;
import com.obbedex.ft_sdk_tw.presenter.account.IAccountPresenter;
import com.obbedex.ft_sdk_tw.presenter.account.impl.AccountPresenterImpl;
import com.obbedex.ft_sdk_tw.ui.base.BJMGFDialog;
import com.obbedex.ft_sdk_tw.utils.AccountUtil;
import com.obbedex.ft_sdk_tw.utils.ReflectResourceId;
import com.obbedex.ft_sdk_tw.utils.SpUtil;
import com.obbedex.ft_sdk_tw.widget.ClearEditText;

/**
 * @Description 修改密码页面
 */
public class DockModifyPasswordPage extends BaseActivityPage implements IBaseView {
    private final String TAG = DockModifyPasswordPage.class.getSimpleName();
    private RelativeLayout mBackLayout = null;
    private ClearEditText mOldPwdEditText;
    private ClearEditText mNewPwdEditText = null;
    private ClearEditText mConfirmPwdEditText;
    private Button mCheckButton = null;

    private IAccountPresenter accountPresenter;

    private String theCurrentAccountPwd = "";

    private View keyboardView;

    protected BJMGFDialog dialog;

    public DockModifyPasswordPage(Context context, PageManager manager, BJMGFActivity activity) {
        super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_dock_account_modifypwd"), context, manager, activity);
    }

    @Override
    public void onCreateView(View view) {
        mBackLayout = (RelativeLayout) view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_float_account_manager_modifypwd_backLlId"));
        mOldPwdEditText = (ClearEditText) view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_float_account_manager_modifypwd_oldPwdEditTextId"));
        mNewPwdEditText = (ClearEditText) view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_float_account_manager_modifypwd_newPwdEditTextId"));
        mConfirmPwdEditText = (ClearEditText) view.findViewById(ReflectResourceId.getViewId(
                context, "bjmgf_sdk_float_account_manager_modifypwd_newConfirmPwdEditTextId"));
        mCheckButton = (Button) view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_float_account_manager_modifypwd_buttonId"));
        keyboardView = view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_float_account_manager_modifypwd_keyboard"));
        // The presenter is given this page as its view; showError and showSuccess close the
        // progress dialog opened just before changeAccountPwd.
        accountPresenter = new AccountPresenterImpl(context, this);

        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                manager.previousPage();
            }
        });

        mCheckButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The saved passport is looked up again on every click, so the comparison always
                // uses the password stored locally at that moment.
                PassPort mCurrentPassPort = AccountUtil.getPassportByUid(context, BJMGFSDKTools.getInstance().getCurrentPassPort().getUid());
                theCurrentAccountPwd = mCurrentPassPort.getPassWord();
                // An empty old password is rejected first, with the same message as a wrong old
                // password.
                if (TextUtils.isEmpty(mOldPwdEditText.getEditText())) {
                    ToastUtil.showMessage(context, getString("check_Judge_CurrentAccount_PWD"));
                } else if (!TextUtils.isEmpty(mOldPwdEditText.getEditText())
                        && (!TextUtils.isEmpty(mNewPwdEditText.getEditText()) || !mOldPwdEditText.getEditText().equals(mNewPwdEditText.getEditText()))) {
                    // The local comparison runs only when a password is stored; if none is stored,
                    // the typed old password reaches the presenter without a local check.
                    if (!TextUtils.isEmpty(theCurrentAccountPwd)) {
                        // Example: with "abc123" stored, old "abc123" and new "abc123" is rejected
                        // as unchanged, and old "abc124" is rejected as wrong whatever the new
                        // value is.
                        if (theCurrentAccountPwd.equals(mOldPwdEditText.getEditText())) {
                            if (theCurrentAccountPwd.equals(mNewPwdEditText.getEditText())) {
                                ToastUtil.showMessage(context, getString("check_oldPWD_newPWD"));
                                return;
                            }
                        } else {
                            ToastUtil.showMessage(context, getString("check_Judge_CurrentAccount_PWD"));
                            return;
                        }
                    }
                    // New and confirm must both be non-empty and equal, so an empty new password
                    // also ends in the mismatch message.
                    if (!TextUtils.isEmpty(mNewPwdEditText.getEditText()) && !TextUtils.isEmpty(mConfirmPwdEditText.getEditText())
                            && mNewPwdEditText.getEditText().equals(mConfirmPwdEditText.getEditText())) {
                        showProgressDialog();
                        // Both field values are converted to strings before they are handed to the
                        // presenter.
                        accountPresenter.changeAccountPwd(context, mOldPwdEditText.getEditText().toString(), mNewPwdEditText.getEditText()
                                .toString());
                    } else {
                        ToastUtil.showMessage(context, getString("check_newPWD_confirmPWD"));
                    }
                } else {
                    ToastUtil.showMessage(context, getString("check_oldPWD_newPWD"));
                }
            }
        });

        // The base page setup runs only after the views and listeners here are in place.
        super.onCreateView(view);
    }

    @Override
    public void setView() {
        accountPresenter = new AccountPresenterImpl(context, this);
    }

    @Override
    public View getKeyboardView() {
        return keyboardView;
    }

    @Override
    public void goBack() {
        manager.previousPage();
    }

    @Override
    public void showError(String message) {
        this.dismissProgressDialog();
        ToastUtil.showMessage(context, message);
    }

    @Override
    public void showSuccess() {
        this.dismissProgressDialog();
        ToastUtil.showMessage(context, getString("bjmgf_sdk_PswModifySuccessedStr"));
        // The current passport's getPp value is saved under MODIFY_PASSWORD_USER_NAME before the
        // logout call at the end of this method.
        SpUtil.setStringValue(context, "MODIFY_PASSWORD_USER_NAME", BJMGFSDKTools.getInstance().getCurrentPassPort().getPp());
        // The activity's dock-reopen flag is cleared before the page quits; logging out of the SDK
        // is the last step.
        activity.setNeedOpenDock(false);
        quit();
        BJMGFSdk.getDefault().logout(context);
    }

}
