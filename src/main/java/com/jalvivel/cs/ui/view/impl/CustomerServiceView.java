package com.jalvivel.cs.ui.view.impl;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.jalvivel.cs.model.entity.CSConfig;
import com.jalvivel.foundation.ui.activity.BJMGFActivity;
import com.jalvivel.foundation.ui.page.BaseActivityPage;
import com.jalvivel.foundation.ui.page.PageManager;

/**
 * The customer-service centre: the FAQ page of the configured FAQ address, and a close button.
 */
public class CustomerServiceView extends BaseActivityPage {
    public CustomerServiceView(Context context, PageManager manager, BJMGFActivity activity) {
        super(context.getResources().getIdentifier("ft_cs_sdk_dock_customer_service_center_page", "layout", context.getPackageName()),
                context, manager, activity);
    }

    @Override
    public void setView() {
        getView("ft_cs_sdk_id_close_customer_center_image_view").setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quit();
            }
        });
        WebView faq = new WebView(context);
        ((ViewGroup) getView("ft_cs_sdk_id_about_question_content_linear_layout")).addView(faq);
        faq.loadUrl(CSConfig.getInstance().getFaqUrl());
    }
}
