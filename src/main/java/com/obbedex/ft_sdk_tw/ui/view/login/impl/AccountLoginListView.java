/*
 * Lists the saved accounts that the presenter loads, through an adapter. Tapping a row stores its
 * position on the shared tools and auto-logs in with that passport's token. The row's icon deletes
 * the account from two stores, then either reloads the list or, when none remain, replaces the
 * page with the index page. Login results come back through IAuthView: success goes through
 * openWelcomePage, an expired token returns to the login start page, and errors show as toasts.
 */
package com.obbedex.ft_sdk_tw.ui.view.login.impl;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.jalvivel.foundation.bean.PassPort;
import com.jalvivel.foundation.event.BaseAdapterCalllback;
import com.jalvivel.foundation.ui.IAuthView;
import com.jalvivel.foundation.ui.page.PageManager;
import com.jalvivel.foundation.utils.ToastUtil;
import com.obbedex.ft_sdk_tw.app.tools.BJMGFSDKTools;
import com.obbedex.ft_sdk_tw.presenter.account.IAccountPresenter;
import com.obbedex.ft_sdk_tw.presenter.account.impl.AccountPresenterImpl;
import com.obbedex.ft_sdk_tw.ui.adapter.AccountLoginListAdapter;
import com.obbedex.ft_sdk_tw.ui.base.BJMGFDialog;
import com.obbedex.ft_sdk_tw.ui.base.BaseDialogPage;
import com.obbedex.ft_sdk_tw.ui.view.index.impl.IndexView;
import com.obbedex.ft_sdk_tw.ui.view.login.IAccountLoginListView;
import com.obbedex.ft_sdk_tw.utils.AccountSDUtil;
import com.obbedex.ft_sdk_tw.utils.AccountSharePUtils;
import com.obbedex.ft_sdk_tw.utils.AccountUtil;
import com.obbedex.ft_sdk_tw.utils.ReflectResourceId;

import java.util.List;

/**
 * The accounts saved on this device: a row logs in with its token, its close icon deletes it after
 * a confirmation, and "other account" opens the index page.
 */
public class AccountLoginListView extends BaseDialogPage implements IAccountLoginListView, IAuthView {
    private IAccountPresenter accountPresenter;
    private ListView listView;
    /**
     * The list last given to the adapter; callback positions index into it, so it is replaced each
     * time a new adapter is set.
     */
    private List<PassPort> accounts;

    public AccountLoginListView(Context context, PageManager manager, BJMGFDialog dialog) {
        super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_account_login_list_page"), context, manager, dialog);
    }

    @Override
    public void setView() {
        listView = (ListView) getView("bjmgf_sdk_account_login_list");
        getView("bjmgf_sdk_account_login_list_other").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manager.clearTopPage(new IndexView(context, manager, dialog));
            }
        });
        accountPresenter = new AccountPresenterImpl(context, this);
        accountPresenter.loadAccountList(context);
    }

    @Override
    public void loadingAccountList(List<PassPort> list, PassPort first) {
        accounts = list;
        listView.setAdapter(new AccountLoginListAdapter(list, context, new BaseAdapterCalllback() {
            @Override
            public void onItemClick(int position) {
                // Stored on the shared tools instance before the request, so later code can tell
                // which row was tapped.
                BJMGFSDKTools.getInstance().clickPositionForExpired = position;
                showProgressDialog();
                accountPresenter.autoLogin(context, 1, accounts.get(position).getToken());
            }

            @Override
            public void onClickIcon(int position) {
                // Removes the uid from the preference list and the passport from AccountSDUtil's
                // store. The emptiness check reads the preference list again, so deleting the last
                // account leads to the index page instead of an empty list.
                AccountUtil.remove(context, accounts.get(position).getUid());
                AccountSDUtil.getInstance().removeAccount(context, accounts.get(position));
                if (AccountSharePUtils.getLocalAccountList(context).isEmpty()) {
                    manager.clearTopPage(new IndexView(context, manager, dialog));
                } else {
                    accountPresenter.loadAccountList(context);
                }
            }
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // BJMGFDialog starts non-cancelable; while this page is resumed, back can close the
        // dialog.
        dialog.setCancelable(true);
    }

    /**
     * The token of the picked account is no longer valid: the login start page routes again, to
     * the account login page with the account filled in or, for guest and third-party accounts,
     * the index page.
     */
    @Override
    public void tokenExpired(String msg) {
        // The progress dialog shown at the row tap is closed before the page is replaced.
        dismissProgressDialog();
        ToastUtil.showMessage(context, msg, true);
        manager.clearTopPage(new LoginInitView(context, manager, dialog, null));
    }

    @Override
    public void showSuccess() {
        dismissProgressDialog();
        openWelcomePage();
    }

    @Override
    public void showError(String msg) {
        dismissProgressDialog();
        ToastUtil.showMessage(context, msg, true);
    }
}
