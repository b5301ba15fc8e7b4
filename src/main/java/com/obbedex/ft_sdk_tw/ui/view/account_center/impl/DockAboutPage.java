/*
 * Shows the floating dock's about page with the current SDK version, read through BJMGFSDKTools
 * and prefixed with "V ". The back button and the system back follow the same rule on mTag: 2 pops
 * one page off the PageManager stack, and any other value closes the page with quit().
 */
package com.obbedex.ft_sdk_tw.ui.view.account_center.impl;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvivel.foundation.ui.activity.BJMGFActivity;
import com.jalvivel.foundation.ui.page.BaseActivityPage;
import com.jalvivel.foundation.ui.page.PageManager;
import com.obbedex.ft_sdk_tw.app.tools.BJMGFSDKTools;
import com.obbedex.ft_sdk_tw.utils.ReflectResourceId;

/**
 * 浮标显示界面 关于页面
 *
 */

public class DockAboutPage extends BaseActivityPage {
    private final String TAG = DockAboutPage.class.getSimpleName();
    private RelativeLayout mBackLayout = null;
    private TextView versionTextView;
    /**
     * Back-navigation mode. It stays 0 with the three-argument constructor, so back then quits;
     * DockAccountPage passes 2 so that back returns to it.
     */
    private int mTag ;

    public DockAboutPage(Context context, PageManager manager, BJMGFActivity activity) {
        super(ReflectResourceId.getLayoutId(context , "bjmgf_sdk_dock_about_page"),
                context, manager, activity);
    }

    public DockAboutPage(Context context, PageManager manager, BJMGFActivity activity,int aTag) {
        super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_dock_about_page"),
                context, manager, activity);
        mTag = aTag;
    }

    @Override
    public void onCreateView(View view) {
        mBackLayout = (RelativeLayout)view.findViewById(
                ReflectResourceId.getViewId(context,"bjmgf_sdk_about_closeLlId"));
        versionTextView = (TextView)view.findViewById(
                ReflectResourceId.getViewId(context,"bjmgf_sdk_version_TvId"));

        mBackLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns right after popping so quit() is not called as well.
                if (mTag == 2){
                    manager.previousPage();
                    return;
                }
                quit();
            }
        });
        // For example, a reported version of 3.1 shows as "V 3.1".
        versionTextView.setText("V "+ BJMGFSDKTools.getInstance().getCurrSDKVersion(activity));
        super.onCreateView(view);
    }

    @Override
    public void setView() {

    }

    @Override
    public void goBack() {
        if (mTag == 2){
            manager.previousPage();
        }else{
            quit();
        }
    }
}
