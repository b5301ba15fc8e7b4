/*
 * Shows the current account in the floating dock: its UID, passport and bound email, plus rows
 * that lead to email binding, password change, the about page and account switching. On creation
 * it opens a progress dialog and asks AccountPresenterImpl for account info. The presenter answers
 * through the IGetAccountInfo callbacks, which close the dialog, and showAccountInfo also swaps
 * the unbound text for the address. Sub-pages go onto the shared PageManager with a tag that tells
 * them how to go back. Because onResume calls setView, UID, passport and the about row are
 * refreshed each time the page returns.
 */
package com.obbedex.ft_sdk_tw.ui.view.account_center.impl;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvivel.foundation.ui.activity.BJMGFActivity;
import com.jalvivel.foundation.ui.page.BaseActivityPage;
import com.jalvivel.foundation.ui.page.PageManager;
import com.jalvivel.foundation.utils.ToastUtil;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.ft_sdk_tw.app.BJMGFSdk;
import com.obbedex.ft_sdk_tw.app.tools.BJMGFSDKTools;
import com.obbedex.ft_sdk_tw.app.tools.DockTypeTools;
import com.obbedex.ft_sdk_tw.model.entity.UserData;
import com.obbedex.ft_sdk_tw.presenter.account.IAccountPresenter;
import com.obbedex.ft_sdk_tw.presenter.account.impl.AccountPresenterImpl;
import com.obbedex.ft_sdk_tw.ui.view.account_center.DockModifyPasswordPage;
import com.obbedex.ft_sdk_tw.ui.view.account_center.IGetAccountInfo;
import com.obbedex.ft_sdk_tw.utils.ReflectResourceId;

/**
 * 浮标显示界面 个人信息页面
 * 
 */

public class DockAccountPage extends BaseActivityPage implements IGetAccountInfo{
	
	private final String TAG = DockAccountPage.class.getSimpleName();
	private UserData sourceUserData = new UserData();
	private BJMGFSdk bjmgfSdk = BJMGFSdk.getDefault();
	private UserData userData ;
	private IAccountPresenter iAccountPresenter;
	private BJMGFSdk bjmgfData= BJMGFSdk.getDefault();
	private RelativeLayout mBackLayout;
	private RelativeLayout mBindEmailLayout;
	private RelativeLayout mModifyPwdLayout;
	private RelativeLayout mSwitchAccountLayout;
	private RelativeLayout mAboutLayout;
	private TextView uidText;
	private TextView passportText;
	private TextView bindEmailText;
	private TextView unBindEmailText;
	private View line_about;
	private TextView titleText;
	/**
	 * Passed to the bind and modify email pages. With 1, the bind page's back pops to the previous
	 * page, and the modify page's back returns to the top page instead of quitting.
	 */
	private final int mTag = 1;
	/**
	 * Passed to DockAboutPage, where 2 makes back pop to this page rather than quit.
	 */
	private final int mTempBack = 2;
	private int themeResId;

	public DockAccountPage(Context context, PageManager manager, BJMGFActivity activity) {
		super(ReflectResourceId.getLayoutId(context , "bjmgf_sdk_dock_account_page"), 
				context, manager, activity);
		// Stores a fresh UserData in the SDK singleton and reads it back, so this page starts from
		// empty personal data rather than whatever the singleton held before.
		bjmgfData.setUserPersonalData(new UserData());
		userData = bjmgfData.getUserPersonalData();
		sourceUserData.clone(userData);
		themeResId = activity.getThemeId();
		LogProxy.i(TAG , "themeResId=" + themeResId);
		// Bound to the main looper so any work posted on this handler runs on the UI thread.
		handler = new Handler(activity.getMainLooper());
	}

	@Override
	public void onCreateView(View view) {
		mBackLayout = (RelativeLayout) view.findViewById(
				ReflectResourceId.getViewId(context,"bjmgf_sdk_float_account_manager_backLlId"));
		titleText = (TextView) view.findViewById(
				ReflectResourceId.getViewId(context,"bjmgf_sdk_float_account_manager_titleTextViewId"));
		uidText = (TextView) view.findViewById(
				ReflectResourceId.getViewId(context,"bjmgf_sdk_float_account_manager_UIDTextViewId"));
		passportText = (TextView) view.findViewById(
				ReflectResourceId.getViewId(context,"bjmgf_sdk_float_account_manager_passportTextViewId"));
		mBindEmailLayout = (RelativeLayout) view.findViewById(
				ReflectResourceId.getViewId(context,"bjmgf_sdk_float_account_manager_emailId"));
		unBindEmailText = (TextView) view.findViewById(
				ReflectResourceId.getViewId(context,"bjmgf_sdk_float_account_manager_unbindEmailTextViewId"));
		bindEmailText = (TextView) view.findViewById(
				ReflectResourceId.getViewId(context,"bjmgf_sdk_float_account_manager_email_contentId"));
		mModifyPwdLayout = (RelativeLayout) view.findViewById(
				ReflectResourceId.getViewId(context,"bjmgf_sdk_float_account_manager_modifyPwdLlId"));
		mAboutLayout = (RelativeLayout)view.findViewById(
				ReflectResourceId.getViewId(context,"bjmgf_sdk_float_account_manager_aboutId"));
		mSwitchAccountLayout = (RelativeLayout) view.findViewById(
				ReflectResourceId.getViewId(context,"bjmgf_sdk_float_account_manager_changeAccountLlId"));
		line_about = view.findViewById(
				ReflectResourceId.getViewId(context,"bjmgf_sdk_gap_line_about"));
		iAccountPresenter = new AccountPresenterImpl(context, DockAccountPage.this);

		// The dialog opened here is closed by whichever presenter callback arrives: showError,
		// showSuccess, showAccountInfo or showVerifyCodeSent.
		showProgressDialog();
		iAccountPresenter.getAccountInfo(context);

		mBackLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				quit();
			}
		});

		mBindEmailLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Which page opens depends on the row's current state. Once showAccountInfo
				// receives a non-empty email, the address text is visible, and a tap opens the
				// modify page with that address. While the unbound text is visible, a tap opens
				// the bind page. If neither is visible, the tap does nothing.
				if (unBindEmailText.getVisibility() == View.VISIBLE){
					DockBindEmailPage dockBindEmailPage = new DockBindEmailPage
							(context, manager, activity, mTag);
					manager.addPage(dockBindEmailPage);
				}else if (bindEmailText.getVisibility() == View.VISIBLE){
					DockModifyEmailPage dockModifyEmailPage = new DockModifyEmailPage
							(context, manager, activity, bindEmailText.getText().toString(), mTag);
					manager.addPage(dockModifyEmailPage);
				}
			}
		});

		mModifyPwdLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An account for which isCurrUserGoogleOrFacebook(false) is true gets a toast
				// instead of the password page.
				if (BJMGFSDKTools.getInstance().isCurrUserGoogleOrFacebook(false)){
					ToastUtil.showMessage(context , getString("bjmgf_sdk_floatWindow_accountManager_toast_facebook"));
				}else{
					BaseActivityPage page = new DockModifyPasswordPage
							(context, manager, activity);
					manager.addPage(page);
				}

			}
		});

		mAboutLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DockAboutPage aboutPage = new DockAboutPage
						(context, manager, activity, mTempBack);
				manager.addPage(aboutPage);
			}
		});

		mSwitchAccountLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dock flag is cleared first, then the SDK logs out, then this page closes.
				activity.setNeedOpenDock(false);
				BJMGFSdk.getDefault().logout(activity);
				quit();
			}
		});
		super.onCreateView(view);
	}

	@Override
	public void setView() {
		// The about row and its divider are shown only for the LaoShuHui dock type. Both are set
		// on every call, so a change of type shows on the next resume.
		if(!DockTypeTools.getInstance().isLaoShuHuiDockType()){
			line_about.setVisibility(View.GONE);
			mAboutLayout.setVisibility(View.GONE);
		}else {
			line_about.setVisibility(View.VISIBLE);
			mAboutLayout.setVisibility(View.VISIBLE);
		}
		// Read from the current passport on every call rather than cached, so a switched account
		// shows after resume.
		uidText.setText(BJMGFSDKTools.getInstance().getCurrentPassPort().getUid());
		passportText.setText(BJMGFSDKTools.getInstance().getCurrentPassPort().getPp());
	}


	@Override
	public void onResume() {
		setView();
		super.onResume();
	}

	private void setUnbindView(boolean isUnbind){
		// Exactly one of the two email texts is visible: true shows the unbound prompt, and false
		// shows the address.
		unBindEmailText.setVisibility(isUnbind == true ? View.VISIBLE : View.GONE);
		bindEmailText.setVisibility(isUnbind == false ? View.VISIBLE : View.GONE);
	}


	@Override
	public void showError(String message) {
		dismissProgressDialog();
		ToastUtil.showMessage(context , message);
	}

	@Override
	public void showSuccess() {
		dismissProgressDialog();
	}

	@Override
	public void showAccountInfo(String email) {
		dismissProgressDialog();
		// An empty email leaves both texts' visibility unchanged, so the row keeps its earlier
		// state.
		if(!email.equals("")){
			setUnbindView(false);
			bindEmailText.setText(email);
		}
	}

	@Override
	public void showVerifyCodeSent() {
		dismissProgressDialog();
	}

}
