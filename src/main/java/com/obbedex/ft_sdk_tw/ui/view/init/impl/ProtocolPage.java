/*
 * Loads a document into a WebView inside the SDK dialog, and its close icon dismisses the whole
 * dialog rather than only this page.
 */
package com.obbedex.ft_sdk_tw.ui.view.init.impl;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.jalvivel.foundation.ui.page.PageManager;
import com.obbedex.ft_sdk_tw.ui.base.BJMGFDialog;
import com.obbedex.ft_sdk_tw.ui.base.BaseDialogPage;
import com.obbedex.ft_sdk_tw.utils.ReflectResourceId;

/**
 * 展示用户协议
 */
public class ProtocolPage extends BaseDialogPage {

    private String mStr = "";

    public ProtocolPage(Context context, PageManager pageManager, BJMGFDialog dialog, String str) {
        super(ReflectResourceId.getLayoutId(context, "bjmgf_sdk_protocol_page"), context, pageManager, dialog);
        this.dialog = dialog;
        this.mStr = str;
    }

    @Override
    public void onCreateView(View view) {
        view.findViewById(ReflectResourceId.getViewId(context, "bjmgf_sdk_protocolCloseImageViewId")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        WebView wb = (WebView) getView("bjmgf_sdk_wb");
        if (mStr.contains("http")) {
            wb.loadUrl(mStr);
        } else {
            wb.loadUrl("file:///android_asset/" + mStr + ".html");
        }
        super.onCreateView(view);
    }


    @Override
    public void setView() {
    }


}
