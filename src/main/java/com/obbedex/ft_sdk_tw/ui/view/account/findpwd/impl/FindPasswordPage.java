/*
 * Two-step password reset. The send button checks the account field and asks the presenter to mail
 * a code. The presenter's showSendEmailSuccess stores the returned key and reveals the reset
 * section. The reset button then sends the code, that key and the new password, and showSuccess
 * returns to the previous page.
 */
package com.obbedex.ft_sdk_tw.ui.view.account.findpwd.impl;

import android.content.Context;
import android.view.View;

import com.jalvivel.foundation.ui.page.PageManager;
import com.jalvivel.foundation.utils.StringUtility;
import com.jalvivel.foundation.utils.ToastUtil;
import com.obbedex.ft_sdk_tw.presenter.account.IAccountPresenter;
import com.obbedex.ft_sdk_tw.presenter.account.impl.AccountPresenterImpl;
import com.obbedex.ft_sdk_tw.ui.base.BJMGFDialog;
import com.obbedex.ft_sdk_tw.ui.base.BaseDialogPage;
import com.obbedex.ft_sdk_tw.ui.view.account.findpwd.ISendEmailView;
import com.obbedex.ft_sdk_tw.utils.ReflectResourceId;
import com.obbedex.ft_sdk_tw.widget.ClearEditText;

/**
 * Forgotten password: the account's reset code is mailed, then the code and a new password set it.
 */
public class FindPasswordPage extends BaseDialogPage implements ISendEmailView {
    /**
     * Created in setView with this page as its view, so the presenter's results come back to the
     * methods below.
     */
    private IAccountPresenter accountPresenter;
    private ClearEditText mAccountEditText;
    private ClearEditText mCodeEditText;
    private ClearEditText mPwdEditText;
    private View mResetLayout;
    /**
     * Filled by showSendEmailSuccess and read by the reset request; a second send replaces it with
     * the newer key.
     */
    private String emailKey;

    public FindPasswordPage(Context context, PageManager manager, BJMGFDialog dialog) {
        super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_find_password_page"), context, manager, dialog);
    }

    @Override
    public void setView() {
        accountPresenter = new AccountPresenterImpl(context, this);
        mAccountEditText = (ClearEditText) getView("bjmgf_sdk_find_password_accountEditTextId");
        mCodeEditText = (ClearEditText) getView("bjmgf_sdk_find_password_codeEditTextId");
        mPwdEditText = (ClearEditText) getView("bjmgf_sdk_find_password_passwordEditTextId");
        mResetLayout = getView("bjmgf_sdk_find_password_resetLayout");
        getView("bjmgf_sdk_back").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manager.previousPage();
            }
        });
        getView("bjmgf_sdk_find_password_sendBtn").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty account stops here with the hint text as a toast, before any progress
                // dialog or request.
                if (StringUtility.isEmpty(mAccountEditText.getEditText())) {
                    showError(getString("bjmgf_sdk_login_dialog_accountInputHintStr"));
                    return;
                }
                // The progress dialog stays up until one of the presenter callbacks below
                // dismisses it.
                showProgressDialog();
                accountPresenter.emailFindPsw(context, mAccountEditText.getEditText().trim());
            }
        });
        getView("bjmgf_sdk_find_password_resetBtn").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the code and the new password are needed, and a missing one gets one shared
                // message.
                if (StringUtility.isEmpty(mCodeEditText.getEditText()) || StringUtility.isEmpty(mPwdEditText.getEditText())) {
                    showError(getString("bjmgf_sdk_find_password_inputStr"));
                    return;
                }
                showProgressDialog();
                accountPresenter.emailResetPsw(context, mCodeEditText.getEditText().trim(), emailKey, mPwdEditText.getEditText().trim());
            }
        });
    }

    @Override
    public void showSendEmailSuccess(String emailKey) {
        dismissProgressDialog();
        this.emailKey = emailKey;
        // The reset section appears only after a mail has gone out.
        mResetLayout.setVisibility(View.VISIBLE);
        ToastUtil.showMessage(context, getString("bjmgf_sdk_find_password_sentStr"), true);
    }

    @Override
    public void showSuccess() {
        dismissProgressDialog();
        ToastUtil.showMessage(context, getString("bjmgf_sdk_find_password_doneStr"), true);
        // After a successful reset the page steps back to the page that opened it.
        manager.previousPage();
    }

    @Override
    public void showError(String msg) {
        // Also used for the local checks above, so every error path ends with the message shown as
        // a toast.
        dismissProgressDialog();
        ToastUtil.showMessage(context, msg, true);
    }
}
