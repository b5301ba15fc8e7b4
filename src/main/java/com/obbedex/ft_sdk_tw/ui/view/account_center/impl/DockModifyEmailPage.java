/*
 * Shows the email already bound to the account and offers to replace it. The next button pushes a
 * DockBindEmailPage with tag 1, so backing out of that page pops back here. The address comes
 * through the five-argument constructor and is written to the text view in setView and again after
 * every onResume. Back, from the button or from goBack, returns to the top page when mTempTag is 1
 * and otherwise quits.
 */
package com.obbedex.ft_sdk_tw.ui.view.account_center.impl;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvivel.foundation.ui.IBaseView;
import com.jalvivel.foundation.ui.activity.BJMGFActivity;
import com.jalvivel.foundation.ui.page.BaseActivityPage;
import com.jalvivel.foundation.ui.page.PageManager;
import com.obbedex.ft_sdk_tw.utils.ReflectResourceId;

/**
 * 浮标显示界面
 * 
 * 修改邮箱
 * 
 */

public class DockModifyEmailPage extends BaseActivityPage implements IBaseView {
	private final String TAG = DockModifyEmailPage.class.getSimpleName();
	
	private String bindEmail;

	private TextView mShowEmailTextView;
	private Button mNextButton;
	private RelativeLayout mBackLayout = null;

	private int mTag = 1;/*传给绑定邮箱页面，使其返回时回到上一页*/
	private int mTempTag ;/*为1时返回到顶层页面，否则退出*/
	/**
	 * Returned by getKeyboardView and looked up from the layout in onCreateView, so it is null
	 * before that runs.
	 */
	private View keyboardView ;

	/**
	 * With this constructor, bindEmail stays null and mTempTag stays 0, so back quits.
	 */
	public DockModifyEmailPage(Context context, PageManager manager, BJMGFActivity activity) {
		super(ReflectResourceId.getLayoutId(context , "bjmgf_sdk_dock_account_modifyemail"),
				context, manager, activity);
	}

	public DockModifyEmailPage(Context context, PageManager manager, BJMGFActivity activity,String email, int tempTag) {
		super(ReflectResourceId.getLayoutId(context , "bjmgf_sdk_dock_account_modifyemail"),
				context, manager, activity);
		bindEmail = email;
		mTempTag = tempTag;
	}

	@Override
	public void onCreateView(View view) {
		mShowEmailTextView = (TextView) view.findViewById(
				ReflectResourceId.getViewId(context,"bjmgf_sdk_float_account_manager_bindemail_show"));
		mBackLayout = (RelativeLayout) view.findViewById(
				ReflectResourceId.getViewId(context,"bjmgf_sdk_float_account_manager_bindemail_backLlId"));
		mNextButton = (Button) view.findViewById(
				ReflectResourceId.getViewId(context,"bjmgf_sdk_floatWindow_accountManager_bindEmail_ok"));
		keyboardView = view.findViewById(
				ReflectResourceId.getViewId(context,"bjmgf_sdk_float_account_manager_modifyphone_keyboard"));

		mBackLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mTempTag == 1){
					manager.backToTopPage();
				}else{
					quit();
				}

			}
		});

		mNextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DockBindEmailPage page = new DockBindEmailPage
						(context, manager, activity , mTag);
				manager.addPage(page);
			}
		});
		super.onCreateView(view);
	}

	@Override
	public View getKeyboardView() {
		return keyboardView;
	}

	@Override
	public void setView() {
		mShowEmailTextView.setText(bindEmail);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Written after super.onResume, so the shown address is set again once the base class has
		// resumed.
		mShowEmailTextView.setText(bindEmail);
	}

	@Override
	public void goBack() {
		if (mTempTag == 1){
			manager.backToTopPage();
		}else{
			quit();
		}
	}

	/**
	 * This page creates no presenter of its own, so these callbacks are left empty.
	 */
	@Override
	public void showError(String message) {

	}

	@Override
	public void showSuccess() {

	}
}
