package com.jalvivel.foundation.ui.activity;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.jalvivel.foundation.ui.page.BasePage;
import com.jalvivel.foundation.ui.page.PageManager;

/**
 * Hosts activity pages: root and manager are ready once onCreate has run. canLandscape is set by
 * each entry before it starts the activity.
 */
public class BJMGFActivity extends Activity {
    public static boolean canLandscape = false;
    protected FrameLayout root;
    protected PageManager manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(canLandscape ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        root = new FrameLayout(this);
        setContentView(root);
        manager = new PageManager(root);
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
        super.onDestroy();
    }
}
