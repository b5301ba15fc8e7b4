/*
 * Both fields are trimmed and must pass the shared account and password rules. Only then does a
 * progress dialog show and the presenter's tryChange run, and a failed rule sends nothing from
 * here. The presenter answers through showSuccess, which closes the dialog, or showError, which
 * shows a toast. Back closes the whole dialog instead of going to a previous page.
 */
package com.obbedex.ft_sdk_tw.ui.view.trychange;

import android.content.Context;
import android.view.View;

import com.jalvivel.foundation.ui.IBaseView;
import com.jalvivel.foundation.ui.page.PageManager;
import com.jalvivel.foundation.utils.ToastUtil;
import com.jalvivel.sdkrule.AccountAndPassportRuleHelper;
import com.obbedex.ft_sdk_tw.presenter.account.IAccountPresenter;
import com.obbedex.ft_sdk_tw.presenter.account.impl.AccountPresenterImpl;
import com.obbedex.ft_sdk_tw.ui.base.BJMGFDialog;
import com.obbedex.ft_sdk_tw.ui.base.BaseDialogPage;
import com.obbedex.ft_sdk_tw.utils.ReflectResourceId;
import com.obbedex.ft_sdk_tw.widget.ClearEditText;

/**
 * The guest upgrade (type-8 dialog): the guest picks an account and a password, checked by the
 * registration rules, and the guest account becomes that account (request 44, event 42 "7").
 */
public class TryChangeView extends BaseDialogPage implements IBaseView {
    /**
     * Created in setView; the upgrade button reads it, so it must exist before the first click.
     */
    private IAccountPresenter accountPresenter;
    private ClearEditText mAccountEditText;
    private ClearEditText mPwdEditText;

    public TryChangeView(Context context, PageManager manager, BJMGFDialog dialog) {
        super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_try_change_page"), context, manager, dialog);
    }

    @Override
    public void onCreateView(View view) {
        mAccountEditText = (ClearEditText) getView("bjmgf_sdk_try_change_nameEditTextId");
        mPwdEditText = (ClearEditText) getView("bjmgf_sdk_try_change_passwordEditTextId");
        getView("bjmgf_sdk_back").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quit();
            }
        });
        getView("bjmgf_sdk_try_change_buttonId").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = mAccountEditText.getEditText().trim();
                String password = mPwdEditText.getEditText().trim();
                // Each rule gets both values; && skips the password rule once the account rule
                // fails, and either failure ends the click with no request.
                if (AccountAndPassportRuleHelper.INSTANCE.isAccountAllowed(context, account, password)
                        && AccountAndPassportRuleHelper.INSTANCE.isPasswordAllowed(context, account, password)) {
                    // The progress dialog stays up until showSuccess or showError dismisses it.
                    showProgressDialog();
                    accountPresenter.tryChange(context, account, password);
                }
            }
        });
        // Base setup runs last, after the fields are found and the listeners are attached.
        super.onCreateView(view);
    }

    @Override
    public void setView() {
        accountPresenter = new AccountPresenterImpl(context, this);
    }

    @Override
    public void showError(String error) {
        dismissProgressDialog();
        ToastUtil.showMessage(context, error, true);
    }

    @Override
    public void showSuccess() {
        dismissProgressDialog();
        // Closing here ends the upgrade dialog; it is type 8, so dismiss posts no login failure.
        quit();
    }
}
