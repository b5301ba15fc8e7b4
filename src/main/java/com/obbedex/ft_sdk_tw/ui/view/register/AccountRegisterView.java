/*
 * Shows the account registration page inside the SDK dialog: it binds the account and password
 * fields, the register button and two service links, and passes valid input to an account
 * presenter. The presenter is created in setView and reports back through showError or
 * showSuccess, so a register click depends on setView having run first. A click checks the trimmed
 * account and password with AccountAndPassportRuleHelper, shows a progress dialog and then asks
 * the presenter to register. Either callback dismisses that dialog before reporting the outcome.
 */
package com.obbedex.ft_sdk_tw.ui.view.register;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalvivel.foundation.ui.IBaseView;
import com.jalvivel.foundation.ui.page.PageManager;
import com.jalvivel.foundation.utils.ToastUtil;
import com.jalvivel.sdkrule.AccountAndPassportRuleHelper;
import com.obbedex.ft_sdk_tw.app.BJMGFSdk;
import com.obbedex.ft_sdk_tw.presenter.account.IAccountPresenter;
import com.obbedex.ft_sdk_tw.presenter.account.impl.AccountPresenterImpl;
import com.obbedex.ft_sdk_tw.ui.base.BJMGFDialog;
import com.obbedex.ft_sdk_tw.ui.base.BaseDialogPage;
import com.obbedex.ft_sdk_tw.ui.dialog.ProtocolDialog;
import com.obbedex.ft_sdk_tw.utils.DeviceUtil;
import com.obbedex.ft_sdk_tw.utils.ReflectResourceId;
import com.obbedex.ft_sdk_tw.widget.ClearEditText;

public class AccountRegisterView extends BaseDialogPage implements IBaseView {

    private final String TAG = AccountRegisterView.class.getSimpleName();

    private IAccountPresenter accountPresenter;

    private ClearEditText mAccountEditText;
    private ClearEditText mPwdEditText;
    private Button mRegisterButton;
    private TextView mServicea;
    private TextView mServiceb;
    private TextView mProtocolTextView;

    public AccountRegisterView(Context context, PageManager pageManager,
                               BJMGFDialog bjmgfDialog) {
        // The layout is looked up by its resource name at runtime, so renaming the layout resource
        // breaks this page without a compile error.
        super(ReflectResourceId.getLayoutId(context,
                "bjmgf_sdk_account_register_page"), context, pageManager,
                bjmgfDialog);

    }

    @Override
    public void onCreateView(View view) {
        this.mAccountEditText = (ClearEditText) this
                .getView("bjmgf_sdk_account_register_nameEditTextId");
        this.mPwdEditText = (ClearEditText) this
                .getView("bjmgf_sdk_account_register_passwordEditTextId");
        this.mRegisterButton = (Button) this
                .getView("bjmgf_sdk_account_register_buttonId");

        this.mServicea = (TextView) this.getView("bjmgf_sdk_service_a");
        this.mServiceb = (TextView) this.getView("bjmgf_sdk_service_b");

        this.mRegisterButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both rule checks receive the account and the password together, and registration
                // goes ahead only when both return true; otherwise the click does nothing further
                // here.
                if (AccountAndPassportRuleHelper.INSTANCE.isAccountAllowed(context, mAccountEditText.getEditText().trim(), mPwdEditText.getEditText().trim())
                        && AccountAndPassportRuleHelper.INSTANCE.isPasswordAllowed(context, mAccountEditText.getEditText().trim(), mPwdEditText.getEditText().trim())) {
                    showProgressDialog();
                    // The progress dialog shown above stays up until showError or showSuccess
                    // dismisses it.
                    accountPresenter.registerAccount(context, mAccountEditText.getEditText().toString().trim(), mPwdEditText.getEditText().toString().trim(), "");
                }
            }
        });
        this.mServicea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                ProtocolDialog dialog =new ProtocolDialog(context);
                // The first link takes its target from a string resource, while the second passes
                // the literal "agree" to the same dialog.
                dialog.setService(getString("bjmgf_sdk_service_url"));
                dialog.show();



            }
        });
        this.mServiceb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                ProtocolDialog dialog =new ProtocolDialog(context);
                dialog.setService("agree");
                dialog.show();
            }
        });
        super.onCreateView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setView() {
        // This view is passed to the presenter as its IBaseView; the register click dereferences
        // accountPresenter, so this must run before the button can be pressed.
        this.accountPresenter = new AccountPresenterImpl(
                context, this);
    }

    @Override
    public void showError(String error) {
        // Closes the progress dialog opened by the register click before showing the error text as
        // a toast.
        dismissProgressDialog();
        ToastUtil.showMessage(context, error, true);
    }

    @Override
    public void showSuccess() {
        // On success the page view goes to DeviceUtil.screenshot before the progress dialog closes
        // and the welcome page opens; the registration event is logged last.
        DeviceUtil.screenshot(pageView, context);
        dismissProgressDialog();
        openWelcomePage();
        BJMGFSdk.getDefault().getAppEventsLogger().logEvent(
                "fb_mobile_complete_registration"
        );
    }
}
