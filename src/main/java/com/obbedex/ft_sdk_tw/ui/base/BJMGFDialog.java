/*
 * Builds the SDK's dialog with no title bar, whose content is a FrameLayout run by a PageManager.
 * The type passed in picks the first page pushed, and any other type, such as the 0 that
 * ProtocolDialog uses, starts with no page. Dismissing the dialog clears the pages before the
 * window closes.
 */
package com.obbedex.ft_sdk_tw.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.FrameLayout;

import com.jalvivel.foundation.event.BJMGFSdkEvent;
import com.jalvivel.foundation.ui.page.PageManager;
import com.obbedex.ft_sdk_tw.app.tools.BJMGFSDKTools;
import com.obbedex.ft_sdk_tw.ui.view.init.impl.InitView;
import com.obbedex.ft_sdk_tw.ui.view.login.impl.LoginInitView;
import com.obbedex.ft_sdk_tw.ui.view.quit.QuitView;
import com.obbedex.ft_sdk_tw.ui.view.trychange.TryChangeView;

import de.greenrobot.event.EventBus;

/**
 * The SDK's dialog. Its type picks the first page: 1 init; 7 login, 8 guest upgrade and 2 quit.
 */
public class BJMGFDialog extends Dialog {
    private final int pageType;
    protected final PageManager manager;

    public BJMGFDialog(Context context, Activity activity, int pageType) {
        super(context);
        this.pageType = pageType;
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout root = new FrameLayout(context);
        setContentView(root);
        // Back and outside taps can't close the dialog, so pages decide when it closes.
        setCancelable(false);
        manager = new PageManager(root);
        if (pageType == 1) {
            manager.addPage(new InitView(context, manager, this));
        } else if (pageType == 7) {
            manager.addPage(new LoginInitView(context, manager, this, activity));
        } else if (pageType == 8) {
            manager.addPage(new TryChangeView(context, manager, this));
        } else if (pageType == 2) {
            manager.addPage(new QuitView(context, manager, this));
        }
    }

    public int getPageType() {
        return pageType;
    }

    /**
     * A login dialog closed with nobody logged in tells the game the login failed (event 7).
     */
    @Override
    public void dismiss() {
        // The isShowing test keeps a second dismiss from posting the failure again.
        if (pageType == 7 && isShowing() && !BJMGFSDKTools.getInstance().isCurrUserStatusOnLine()) {
            EventBus.getDefault().post(new BJMGFSdkEvent(7));
        }
        manager.clear();
        super.dismiss();
    }
}
