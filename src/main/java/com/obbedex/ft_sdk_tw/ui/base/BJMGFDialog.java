package com.obbedex.ft_sdk_tw.ui.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.FrameLayout;

import com.jalvivel.foundation.ui.page.PageManager;
import com.obbedex.ft_sdk_tw.ui.view.init.impl.InitView;

/**
 * The SDK's dialog. Its type picks the first page: 1 init; 7 login, 8 guest upgrade and 2 quit.
 */
public class BJMGFDialog extends Dialog {
    private final int pageType;
    private final PageManager manager;

    public BJMGFDialog(Context context, Activity activity, int pageType) {
        super(context);
        this.pageType = pageType;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout root = new FrameLayout(context);
        setContentView(root);
        setCancelable(false);
        manager = new PageManager(root);
        if (pageType == 1) {
            manager.addPage(new InitView(context, manager, this));
        }
    }

    public int getPageType() {
        return pageType;
    }

    @Override
    public void dismiss() {
        manager.clear();
        super.dismiss();
    }
}
