package com.jalvivel.foundation.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.jalvivel.foundation.ui.page.BasePage;
import com.jalvivel.foundation.ui.page.PageManager;
import com.obbedex.ft_sdk_tw.app.BJMGFSdk;
import com.obbedex.ft_sdk_tw.ui.view.account_center.impl.DockAccountPage;

/**
 * Hosts activity pages: root and manager are ready once onCreate has run. canLandscape is set by
 * each entry before it starts the activity. Started as itself (by the dock) it is the account
 * centre, whose first page is DockAccountPage; the dock opens again when it closes, unless a page
 * cleared needOpenDock.
 */
public class BJMGFActivity extends Activity {
    public static boolean canLandscape = false;
    protected FrameLayout root;
    protected PageManager manager;
    private boolean needOpenDock = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(canLandscape ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        root = new FrameLayout(this);
        setContentView(root);
        manager = new PageManager(root);
        if (getClass() == BJMGFActivity.class) {
            manager.addPage(new DockAccountPage(this, manager, this));
        }
    }

    /**
     * The theme the manifest gives this activity; 0 without one.
     */
    public int getThemeId() {
        try {
            return getPackageManager().getActivityInfo(getComponentName(), 0).getThemeResource();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public void setNeedOpenDock(boolean needOpenDock) {
        this.needOpenDock = needOpenDock;
    }

    @Override
    public void onBackPressed() {
        BasePage top = manager.getTopPage();
        if (top == null) {
            super.onBackPressed();
        } else if (top.canBack()) {
            top.goBack();
        }
    }

    @Override
    protected void onDestroy() {
        manager.clear();
        if (getClass() == BJMGFActivity.class && needOpenDock) {
            BJMGFSdk.getDefault().getDockManager().openDock();
        }
        super.onDestroy();
    }
}
