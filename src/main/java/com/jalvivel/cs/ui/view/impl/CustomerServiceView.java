/*
 * Hosts the customer-service centre as a page. setView wires the close button and the three tab
 * labels, sets up the channel footer and shows the first tab. Each tab is created on first showing
 * and kept in tabViews, and all tabs share this page's presenter. current records which tab is on
 * screen and decides where picked pictures and resume-time reloads go. The tabs and sub-pages
 * reach the presenter, the manager and the activity through this object.
 */
package com.jalvivel.cs.ui.view.impl;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.jalvivel.cs.model.entity.CSConfig;
import com.jalvivel.cs.presenter.impl.CustomerServicePresenterImpl;
import com.jalvivel.cs.utils.CsRes;
import com.jalvivel.cs.utils.Sdk_Cs_Resource;
import com.jalvivel.foundation.ui.activity.BJMGFActivity;
import com.jalvivel.foundation.ui.page.BaseActivityPage;
import com.jalvivel.foundation.ui.page.PageManager;

/**
 * The customer-service centre: the tabs common questions, send a question and my questions, the
 * contact footer for the current channel, and a close button.
 */
public class CustomerServiceView extends BaseActivityPage implements CsRes.PictureTarget {
    /**
     * Index i is the tab number used by showTab and tabViews. Each name is spliced into view ids,
     * such as "ft_cs_sdk_id_send_question_text_view".
     */
    private static final String[] TABS = {"common", "send", "my"};

    final CustomerServicePresenterImpl presenter;
    /**
     * One slot per tab, null until that tab is first shown.
     */
    private final View[] tabViews = new View[3];
    private CommonQuestionTab commonTab;
    private SendQuestionTab sendTab;
    private MyQuestionTab myTab;
    /**
     * Stays -1 until setView shows the first tab. 1 is the send tab, which receives picked
     * pictures; 2 is my questions, which reloads on resume.
     */
    private int current = -1;

    public CustomerServiceView(Context context, PageManager manager, BJMGFActivity activity) {
        super(CsRes.id(context, "layout", Sdk_Cs_Resource.layout.ft_cs_sdk_dock_customer_service_center_page),
                context, manager, activity);
        presenter = new CustomerServicePresenterImpl(context);
    }

    @Override
    public void setView() {
        getView(Sdk_Cs_Resource.id.ft_cs_sdk_id_close_customer_center_image_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quit();
            }
        });
        for (int i = 0; i < TABS.length; i++) {
            // A final copy of i, so each click listener keeps its own tab index.
            final int tab = i;
            getView("ft_cs_sdk_id_" + TABS[i] + "_question_text_view").setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(tab);
                }
            });
        }
        // A channel suffix picks per-channel strings: sdkId "3" looks up both footer resource
        // names with "_3" appended.
        String channel = "_" + CSConfig.getInstance().getSdkId();
        int hint = CsRes.id(context, "string", Sdk_Cs_Resource.string.ft_cs_sdk_customer_Center_mail_hint + channel);
        int mail = CsRes.id(context, "string", Sdk_Cs_Resource.string.ft_cs_sdk_customer_Center_mail + channel);
        // A zero id hides that footer line. The text is set only when both strings exist, so a
        // channel with only one of them shows that line with its layout text.
        getView(Sdk_Cs_Resource.id.id_question_footer_text).setVisibility(hint == 0 ? View.GONE : View.VISIBLE);
        getView(Sdk_Cs_Resource.id.id_question_footer_text_mail).setVisibility(mail == 0 ? View.GONE : View.VISIBLE);
        if (hint != 0 && mail != 0) {
            CsRes.text(pageView, Sdk_Cs_Resource.id.id_question_footer_text).setText(hint);
            CsRes.text(pageView, Sdk_Cs_Resource.id.id_question_footer_text_mail).setText(mail);
        }
        // The centre always opens on the common questions.
        showTab(0);
    }

    /** My questions are fetched again whenever the page comes back, e.g. from a question's detail. */
    @Override
    public void onResume() {
        // Checked against current, so myTab already exists; the other tabs need no refresh.
        if (current == 2) {
            myTab.load();
        }
    }

    /** Shows one tab; its line marks it. Common questions load once, my questions on each showing. */
    public void showTab(int tab) {
        for (int i = 0; i < TABS.length; i++) {
            // INVISIBLE keeps the space of each unmarked line, so the labels do not shift as the
            // marker moves.
            getView("ft_cs_sdk_id_" + TABS[i] + "_question_line").setVisibility(i == tab ? View.VISIBLE : View.INVISIBLE);
        }
        // A tab is built only on its first showing; later showings reuse the same view and tab
        // object.
        if (tabViews[tab] == null) {
            if (tab == 0) {
                commonTab = new CommonQuestionTab(this);
                tabViews[0] = commonTab.view;
            } else if (tab == 1) {
                sendTab = new SendQuestionTab(this);
                tabViews[1] = sendTab.view;
            } else {
                myTab = new MyQuestionTab(this);
                tabViews[2] = myTab.view;
            }
        }
        ViewGroup content = (ViewGroup) getView(Sdk_Cs_Resource.id.ft_cs_sdk_id_about_question_content_linear_layout);
        // Only one tab view is attached to the content area at a time.
        content.removeAllViews();
        content.addView(tabViews[tab]);
        current = tab;
        // My questions are fetched on every showing, after the view is attached.
        if (tab == 2) {
            myTab.load();
        }
    }

    @Override
    public void onPicture(Uri uri) {
        // Pictures go only to the send tab; with any other tab current, the pick is dropped.
        if (current == 1) {
            sendTab.setPicture(CsRes.copyPicture(context, uri));
        }
    }

    /**
     * Give the tabs and sub-pages the base page's manager and activity, which they use to open
     * pages and inflate views.
     */
    PageManager getManager() {
        return manager;
    }

    BJMGFActivity getActivity() {
        return activity;
    }
}
