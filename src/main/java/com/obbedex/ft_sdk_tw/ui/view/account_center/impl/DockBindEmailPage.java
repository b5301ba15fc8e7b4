/*
 * Lets the user enter an email to bind from the floating dock. The OK button checks the input
 * locally, then opens a progress dialog and asks AccountPresenterImpl to send a verification code.
 * The presenter answers through showError, which closes the dialog and shows a toast, or
 * showVerifyCodeSent, which pushes DockCheckEmailPage with the typed address and the same tag. A
 * tag of 1 makes back pop to the previous page. Any other value quits, including the 0 left by the
 * three-argument constructor.
 */
package com.obbedex.ft_sdk_tw.ui.view.account_center.impl;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvivel.foundation.ui.activity.BJMGFActivity;
import com.jalvivel.foundation.ui.page.BaseActivityPage;
import com.jalvivel.foundation.ui.page.PageManager;
import com.jalvivel.foundation.utils.ToastUtil;
import com.obbedex.ft_sdk_tw.presenter.account.IAccountPresenter;
import com.obbedex.ft_sdk_tw.presenter.account.impl.AccountPresenterImpl;
import com.obbedex.ft_sdk_tw.ui.view.account_center.DockCheckEmailPage;
import com.obbedex.ft_sdk_tw.ui.view.account_center.IGetAccountInfo;
import com.obbedex.ft_sdk_tw.utils.ReflectResourceId;
import com.obbedex.ft_sdk_tw.widget.ClearEditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 浮标显示界面 绑定邮箱
 * 
 * 
 */

public class DockBindEmailPage extends BaseActivityPage implements IGetAccountInfo {
	private final String TAG = DockAccountPage.class.getSimpleName();

	private ClearEditText mEmailEditText;
	private TextView mOkButton;
	private RelativeLayout mBackLayout = null;
	private IAccountPresenter iAccountPresenter;

	private int mTag;

	public DockBindEmailPage(Context context, PageManager manager, BJMGFActivity activity){
		super(ReflectResourceId.getLayoutId(context , "bjmgf_sdk_dock_account_bindemail"),
				context, manager, activity);
	}

	public DockBindEmailPage(Context context, PageManager manager, BJMGFActivity activity, int aTag) {
		super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_dock_account_bindemail"),
				context, manager, activity);
		mTag = aTag;
	}

	@Override
	public void onCreateView(View view) {
		/*Get from viewContent*/
		mBackLayout = (RelativeLayout) getView("bjmgf_sdk_float_account_manager_bindemail_backLlId");
		mOkButton = (TextView) getView("bjmgf_sdk_account_manager_bindemail_nextId");
		mEmailEditText = (ClearEditText) getView("bjmgf_sdk_float_account_manager_bindemail_editTextId");
		iAccountPresenter = new AccountPresenterImpl(context, DockBindEmailPage.this);

		mBackLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mTag == 1){
					manager.previousPage();
				}else{
					quit();
				}
			}
		});

		mOkButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Empty input and bad format each get their own toast; the request starts only
				// when both checks pass, and the dialog shown here is closed in showError or
				// showVerifyCodeSent.
				if (TextUtils.isEmpty(mEmailEditText.getEditText())){
					ToastUtil.showMessage(context , getString("bjmgf_sdk_InputEmailNullStr"));
				}else if (!checkEmailFormat(mEmailEditText.getEditText())){
					ToastUtil.showMessage(context , getString("bjmgf_sdk_InputEmailErrorStr"));
				}else{
					showProgressDialog();
					iAccountPresenter.confirmAccountBindEmailVerifyCode(context, mEmailEditText.getEditText().toString());
				}
			}
		});
		super.onCreateView(view);
	}


	public boolean checkEmailFormat(String email){
		Pattern pattern = Pattern.compile("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,}|[0-9]{1,3})(\\]?)$");
		Matcher matcher = pattern.matcher(email);
		return matcher.matches();
	}

	@Override
	public void setView() {
		// Builds a new presenter bound to this page each time setView runs, replacing the one made
		// in onCreateView.
		iAccountPresenter = new AccountPresenterImpl(context, DockBindEmailPage.this);
	}


	@Override
	public void goBack() {
		if (mTag == 1){
			manager.previousPage();
		}else{
			quit();
		}
	}

	@Override
	public void showError(String message) {
		dismissProgressDialog();
		ToastUtil.showMessage(context, message);
	}

	@Override
	public void showSuccess() {
	}

	@Override
	public void showAccountInfo(String email) {
	}

	@Override
	public void showVerifyCodeSent() {
		dismissProgressDialog();
		DockCheckEmailPage dockCheckEmailPage = new DockCheckEmailPage
				(context, manager, activity, mEmailEditText.getEditText().toString() , mTag);
		manager.addPage(dockCheckEmailPage);
	}
}
