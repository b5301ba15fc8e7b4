/*
 * Account-and-password login page shown inside the SDK dialog. The constructor reads the last
 * account from the "loginUser" preferences, and onCreateView binds the views and click handlers
 * and prefills that account. setView may then overwrite the account field from one-shot
 * SharedPreferences keys set by other pages, clearing each key after use, and creates the
 * presenter. The login button checks both fields, shows progress and hands off to the presenter,
 * which reports back through showError or showSuccess. Register and forgot-password push new pages
 * onto the PageManager.
 */
package com.obbedex.ft_sdk_tw.ui.view.login.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalvivel.foundation.ui.IBaseView;
import com.jalvivel.foundation.ui.page.PageManager;
import com.jalvivel.foundation.utils.StringUtility;
import com.jalvivel.foundation.utils.ToastUtil;
import de.greenrobot.event.EventBus;
import com.obbedex.ft_sdk_tw.app.tools.BJMGFSDKTools;
import com.obbedex.ft_sdk_tw.presenter.account.IAccountPresenter;
import com.obbedex.ft_sdk_tw.presenter.account.impl.AccountPresenterImpl;
import com.obbedex.ft_sdk_tw.ui.base.BJMGFDialog;
import com.obbedex.ft_sdk_tw.ui.base.BaseDialogPage;
import com.obbedex.ft_sdk_tw.ui.view.account.findpwd.impl.FindPasswordPage;
import com.obbedex.ft_sdk_tw.ui.view.index.impl.IndexView;
import com.obbedex.ft_sdk_tw.ui.view.register.AccountRegisterView;
import com.obbedex.ft_sdk_tw.utils.AccountSharePUtils;
import com.obbedex.ft_sdk_tw.utils.BJMInputFilter;
import com.obbedex.ft_sdk_tw.utils.ReflectResourceId;
import com.obbedex.ft_sdk_tw.utils.SpUtil;
import com.obbedex.ft_sdk_tw.widget.ClearEditText;

public class AccountLoginView extends BaseDialogPage implements IBaseView {
	/**
	 * Stays null until setView assigns it, so the login button depends on setView having run
	 * first.
	 */
	IAccountPresenter iAccountPresenter;
	private EventBus eventBus = EventBus.getDefault();
	private ClearEditText mAccountEditText;
	private ClearEditText mPwdEditText;
	private Button mAccountLoginButton;
	private LinearLayout mBackLayout;
	private RelativeLayout mForgetTextView;
	private RelativeLayout mRegisterTextView;

	private final String TAG = AccountLoginView.class.getSimpleName();
	// 一键登录要调用的时间
	protected final int One_Key_Check_Perid_Time = 6 * 1000;
	protected final int Max_Timeout = 30 * 1000;

	private BroadcastReceiver receiverMessage = new BroadcastReceiver() {
		public void onReceive(Context context, Intent intent) {
			ToastUtil.showMessage(context,
					getString("bjmgf_sdk_receiveMessageSuccessedStr"));
		}
	};

	private String userAccount;

	public AccountLoginView(Context context, PageManager manager,
			BJMGFDialog dialog) {
		super(ReflectResourceId.getLayoutId(context,
				"bjmgf_sdk_account_login_page"), context, manager, dialog);
		SharedPreferences preferences = context.getSharedPreferences(
				"loginUser", Context.MODE_PRIVATE);
		// Returns the "" default when no account was saved, so a first run prefills an empty
		// string rather than skipping the prefill.
		userAccount = preferences.getString("userAccount", "");
	}

	@Override
	public void onCreateView(View view) {
		mBackLayout = (LinearLayout) view.findViewById(ReflectResourceId
				.getViewId(context, "bjmgf_sdk_back"));
		mRegisterTextView = (RelativeLayout) getView("bjmgf_sdk_account_register");
		mForgetTextView = (RelativeLayout) getView("bjmgf_sdk_account_login_forgetTextViewId");
		mAccountLoginButton = (Button) getView("bjmgf_sdk_account_login_buttonId");
		mAccountEditText = (ClearEditText) getView("bjmgf_sdk_account_login_nameEditTextId");
		mPwdEditText = (ClearEditText) getView("bjmgf_sdk_account_login_passwordEditTextId");

		if (userAccount != null) {
			mAccountEditText.setEditText(userAccount);
		}
		// setView sets a different listener on the same "bjmgf_sdk_back" view; setOnClickListener
		// replaces the old one, so whichever binding runs last decides what back does.
		mBackLayout.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				manager.backToTopPage();
			}
		});
		mRegisterTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				AccountRegisterView registerPage = new AccountRegisterView(
						context, manager, dialog);
				manager.addPage(registerPage);
			}
		});
		mForgetTextView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				FindPasswordPage findPage = new FindPasswordPage(context,
						manager, dialog);
				manager.addPage(findPage);
			}
		});
		mAccountLoginButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The account is checked first, so with both fields empty only the account hint is
				// shown; showError also dismisses any progress dialog.
				if (StringUtility.isEmpty(mAccountEditText.getEditText())) {
					showError(getString("bjmgf_sdk_login_dialog_accountInputHintStr"));
					return;
				}
				if (StringUtility.isEmpty(mPwdEditText.getEditText())) {
					showError(getString("bjmgf_sdk_login_dialog_passwordInputHintStr"));
					return;
				}
				// The progress dialog opened here is closed by showError on failure or by
				// openWelcome on success.
				showProgressDialog();
				iAccountPresenter.login(context,
						mAccountEditText.getEditText(),
						mPwdEditText.getEditText());
			}
		});
		// setFilters replaces the whole filter array, so this filter becomes the only one on the
		// account field.
		mAccountEditText.getEdit().setFilters(
				new InputFilter[] { new BJMInputFilter() });
		super.onCreateView(view);
	}

	@Override
	public void setView() {

		// Requires the flag to be exactly "1" plus at least one saved account;
		// clickPositionForExpired must index into that list, or get throws. The flag is cleared
		// first so the prefill happens once.
		if (SpUtil.getStringValue(context, "CURR_PASSPORT_IS_EXPIRED", "")
				.equals("1")
				&& AccountSharePUtils.getLocalAccountList(context).size() > 0) {
			SpUtil.setStringValue(context, "CURR_PASSPORT_IS_EXPIRED", "");
			mAccountEditText.setEditText(AccountSharePUtils
					.getLocalAccountList(context)
					.get(BJMGFSDKTools.getInstance().clickPositionForExpired).getPp());
		}
		// The three prefill blocks run in order and each overwrites the field, so the ghost-auth
		// name beats the modify-password name, which beats the expired account.
		if (!TextUtils.isEmpty(SpUtil.getStringValue(context, "MODIFY_PASSWORD_USER_NAME", ""))) {
			mAccountEditText.setEditText(SpUtil.getStringValue(context, "MODIFY_PASSWORD_USER_NAME", ""));
			SpUtil.setStringValue(context, "MODIFY_PASSWORD_USER_NAME", "");
		}

		if (!SpUtil.getStringValue(context, "GHOST_CHANGE_AUTH_USER_NAME",
				"").equals("")) {
			mAccountEditText.setEditText(SpUtil.getStringValue(context,
					"GHOST_CHANGE_AUTH_USER_NAME", ""));
			SpUtil.setStringValue(context, "GHOST_CHANGE_AUTH_USER_NAME",
					"");
		}

		// When an account was prefilled, focus moves straight to the password.
		if (mAccountEditText.getEditText().length() != 0) {
			mPwdEditText.requestFocus();
		}
		iAccountPresenter = new AccountPresenterImpl(context, this);
		backView = (LinearLayout) getView("bjmgf_sdk_back");
		backView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				IndexView page = new IndexView(context, manager, dialog);
				// clearTopPage makes the index page the new top instead of returning to the
				// previous page.
				manager.clearTopPage(page);
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Lets the user dismiss the dialog while this page is showing.
		dialog.setCancelable(true);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void showError(String error) {
		dismissProgressDialog();
		ToastUtil.showMessage(context, error, true);
	}

	@Override
	public void showSuccess() {
		openWelcome();
	}


	@Override
	public void goBack() {
		// Unlike the back button, this returns to the top page for the "login" key.
		manager.backToTopPage("login");
	}

	private void openWelcome() {
		dismissProgressDialog();
		openWelcomePage();
	}
}
