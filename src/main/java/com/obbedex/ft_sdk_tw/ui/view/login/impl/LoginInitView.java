/*
 * Startup page of the SDK dialog that shows an auto-login message and, one second later, either
 * auto-logs in with the saved token or routes to a login page. setAccountLoginPage picks the next
 * page from one-shot SharedPreferences keys in a fixed order: try-change flag, expired-passport
 * flag, modify-password name, saved account list, then the index page. Some branches leave a key
 * set so that AccountLoginView.setView can prefill the account and clear it. tokenExpired reuses
 * the same routing, while showError closes the whole dialog and drops the saved token and Facebook
 * session.
 */
package com.obbedex.ft_sdk_tw.ui.view.login.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.jalvivel.foundation.ui.IAuthView;
import com.jalvivel.foundation.ui.IBaseView;
import com.jalvivel.foundation.ui.page.PageManager;
import com.jalvivel.foundation.utils.ToastUtil;
import com.obbedex.ft_sdk_tw.app.tools.BJMGFSDKTools;
import com.obbedex.ft_sdk_tw.presenter.account.IAccountPresenter;
import com.obbedex.ft_sdk_tw.presenter.account.impl.AccountPresenterImpl;
import com.obbedex.ft_sdk_tw.ui.base.BJMGFDialog;
import com.obbedex.ft_sdk_tw.ui.base.BaseDialogPage;
import com.obbedex.ft_sdk_tw.ui.view.index.impl.IndexView;
import com.obbedex.ft_sdk_tw.utils.AccountSharePUtils;
import com.obbedex.ft_sdk_tw.utils.ReflectResourceId;
import com.obbedex.ft_sdk_tw.utils.SpUtil;

public class LoginInitView extends BaseDialogPage implements IBaseView, IAuthView {
	/**
	 * Created without a Looper argument, so it posts to the Looper of the thread that builds the
	 * page.
	 */
	private Handler handler = new Handler();
	private final String TAG = LoginInitView.class.getSimpleName();
	private TextView mTextView;
	private ProgressBar mProgressBar;
	private Button mButtonByOne;
	private LinearLayout mUpdateLinearLayout;
	private Activity activity;

	public LoginInitView(Context context, PageManager manager,
			BJMGFDialog dialog,Activity activity) {
		super(ReflectResourceId.getLayoutId(context,
				"bjmgf_sdk_init_page"), context, manager, dialog);
		this.activity = activity ;
	}

	@Override
	public void onCreateView(View view) {
		mTextView = (TextView) view
				.findViewById(ReflectResourceId.getViewId(context,
						"bjmgf_sdk_init_dialog_textView"));
		mProgressBar = (ProgressBar) view.findViewById(ReflectResourceId
				.getViewId(context, "bjmgf_sdk_init_dialog_progressBar"));
		mButtonByOne = (Button) view.findViewById(ReflectResourceId.getViewId(
				context, "bjmgf_sdk_init_dialog_BtnByone"));
		mUpdateLinearLayout = (LinearLayout) view.findViewById(ReflectResourceId
				.getViewId(context, "bjmgf_sdk_init_dialog_updateLinearLayout"));

		super.onCreateView(view);
	}

	@Override
	public void setView() {
		hideBack();
		autoLogin();
	}

	private void autoLogin() {
		setAutologinView();
		// isAutoLogin is evaluated only when the delayed Runnable runs, not when setView is
		// called.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (BJMGFSDKTools.getInstance().isAutoLogin(context)) {
					goAutoLogin();
				} else{
					setAccountLoginPage();
				}
			}
		}, 1000);
	}

	private void goAutoLogin() {
		IAccountPresenter iAccountPresenter = new AccountPresenterImpl(context,
				this);
		String token = SpUtil.getStringValue(context, "CURRENT_USERA_TOKEN", "");
		// getStringValue already defaults to "", and the ternary also turns a null result into "".
		iAccountPresenter.autoLogin(context, 0, TextUtils
				.isEmpty(token) ? "" : token);
	}

	private void setAutologinView() {
		mTextView.setText(ReflectResourceId.getStringId(context,
				"bjmgf_sdk_init_dialog_autologin"));
		mProgressBar.setVisibility(View.VISIBLE);
		mButtonByOne.setVisibility(View.GONE);
		mUpdateLinearLayout.setVisibility(View.GONE);
	}

	private void setAccountLoginPage() {
		try {
			// When the try-change flag is "1", it is cleared and password login is shown.
			if (SpUtil.getStringValue(context, "try_change_flag","").equals("1")) {
				SpUtil.setStringValue(context, "try_change_flag","");
				AccountLoginView page = new AccountLoginView(context, manager,
						dialog);
				manager.clearTopPage(page);
			}else if(!SpUtil.getStringValue(context, "CURR_PASSPORT_IS_EXPIRED", "").equals("")){
				if (AccountSharePUtils.getLocalAccountList(context)
						.size() > 0 ) {
					String pp = AccountSharePUtils.getLocalAccountList(context).get(BJMGFSDKTools.getInstance().clickPositionForExpired).getPp();
					if (!TextUtils.isEmpty(pp)) {
						// Account names containing any of these markers, or the localized try-role
						// name, go to the index page instead of password login.
						if (pp.contains("@t") || pp.contains("@gg") || pp.contains("@fb") || pp.contains("@wt")
								|| pp.contains(context.getString(ReflectResourceId.getStringId(context,"bjmgf_sdk_account_role_try_name")))) {

							SpUtil.setStringValue(context, "CURR_PASSPORT_IS_EXPIRED", "");
							IndexView page = new IndexView(context, manager, dialog, activity);
							manager.clearTopPage(page);
						}else {
							AccountLoginView page = new AccountLoginView(context, manager, dialog);
							manager.clearTopPage(page);
						}
					}else{
						SpUtil.setStringValue(context, "CURR_PASSPORT_IS_EXPIRED", "");
						IndexView page = new IndexView(context, manager, dialog, activity);
						manager.clearTopPage(page);
					}
				}else {
					SpUtil.setStringValue(context, "CURR_PASSPORT_IS_EXPIRED", "");
					IndexView page = new IndexView(context, manager, dialog, activity);
					manager.clearTopPage(page);
				}
			}
			else if (!SpUtil.getStringValue(context, "MODIFY_PASSWORD_USER_NAME", "").equals("")) {
				String pp = SpUtil.getStringValue(context, "MODIFY_PASSWORD_USER_NAME", "");
				if (pp.contains("@t") || pp.contains("@gg") || pp.contains("@fb") || pp.contains("@wt")
						|| pp.contains(context.getString(ReflectResourceId.getStringId(context,"bjmgf_sdk_account_role_try_name")))) {
					IndexView page = new IndexView(context, manager, dialog, activity);
					manager.clearTopPage(page);
				}else {
					AccountLoginView page = new AccountLoginView(context, manager, dialog);
					manager.clearTopPage(page);
				}
			} else if (AccountSharePUtils.getLocalAccountList(context)
					.size() > 0) {
				AccountLoginListView page = new AccountLoginListView(context, manager,
						dialog);
				manager.clearTopPage(page);

			} else {
				IndexView page = new IndexView(context, manager, dialog,activity);
				manager.clearTopPage(page);
			}
		} catch (Exception e) {
			e.printStackTrace();
			SpUtil.setStringValue(context, "CURR_PASSPORT_IS_EXPIRED", "");
			IndexView page = new IndexView(context, manager, dialog,activity);
			manager.clearTopPage(page);
		}
	}

	@Override
	public void showError(String error) {
		dismissProgressDialog();
		// Failure closes the whole dialog rather than showing a login page.
		dialog.dismiss();
		LoginManager.getInstance().logOut();
		// Clearing the token means a later goAutoLogin sends "" instead of the token that just
		// failed.
		SpUtil.setStringValue(context, "CURRENT_USERA_TOKEN", "");
		ToastUtil.showMessage(context, error, true);
	}

	/**
	 * The saved token has expired (the expired flag is set): route on to a login page.
	 */
	@Override
	public void tokenExpired(String msg) {
		ToastUtil.showMessage(context, msg, true);
		setAccountLoginPage();
	}

	@Override
	public void showSuccess() {
		// Closes the progress dialog and opens the welcome page.
		dismissProgressDialog();
		openWelcomePage();
	}

}
