/*
 * Builds the common-questions tab. The constructor inflates the layout and at once asks the shared
 * presenter for the FAQ, with the tab itself as the listener. The answer, whether read from the
 * saved file or downloaded, is parsed as a JSON array of title/answer objects and turned into rows
 * that open and close. A failed request, an unparsable answer or an empty array switches to the
 * empty message.
 */
package com.jalvivel.cs.ui.view.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalvivel.cs.utils.CsRes;
import com.jalvivel.cs.utils.Sdk_Cs_Resource;
import com.obbedex.http.callback.BaseResultCallbackListener;

import okhttp3.Call;

/**
 * The common questions: the FAQ's titles, each opening to its answer; the error message when
 * there are none.
 */
class CommonQuestionTab implements BaseResultCallbackListener {
    final View view;
    private final CustomerServiceView page;
    private final Context context;

    CommonQuestionTab(CustomerServiceView page) {
        this.page = page;
        this.context = page.getActivity();
        // Inflated without a parent; the centre page attaches this view to its content area.
        view = LayoutInflater.from(context).inflate(CsRes.id(context, "layout", Sdk_Cs_Resource.layout.ft_cs_sdk_common_question_page), null);
        // Loading starts in the constructor, so the request goes out when the page first builds
        // this tab.
        page.presenter.loadFaq(this);
    }

    @Override
    public void onSuccess(Object response, int event, String api) {
        JSONArray faq = null;
        try {
            // Text that is not a JSON array leaves faq null, and the loop below then adds nothing.
            faq = JSON.parseArray(String.valueOf(response).trim());
        } catch (Exception e) {
            // no FAQ
        }
        ViewGroup list = (ViewGroup) CsRes.view(view, Sdk_Cs_Resource.id.ft_cs_sdk_common_question_list_view);
        for (int i = 0; faq != null && i < faq.size(); i++) {
            JSONObject item = faq.getJSONObject(i);
            final View row = LayoutInflater.from(context).inflate(CsRes.id(context, "layout", Sdk_Cs_Resource.layout.ft_cs_sdk_common_questions_item), list, false);
            CsRes.text(row, Sdk_Cs_Resource.id.ft_cs_sdk_common_text_title).setText(item.getString("title"));
            CsRes.text(row, Sdk_Cs_Resource.id.ft_cs_sdk_common_text_answer).setText(item.getString("answer"));
            CsRes.view(row, Sdk_Cs_Resource.id.ft_cs_sdk_id_questions_title_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    View answer = CsRes.view(row, Sdk_Cs_Resource.id.ft_cs_sdk_common_text_answer);
                    // Each tap flips its own row's answer between visible and gone and turns the
                    // arrow by 180 degrees while the answer is open, so rows open independently.
                    boolean open = answer.getVisibility() != View.VISIBLE;
                    answer.setVisibility(open ? View.VISIBLE : View.GONE);
                    CsRes.view(row, Sdk_Cs_Resource.id.ft_cs_sdk_questions_put_down).setRotation(open ? 180 : 0);
                }
            });
            list.addView(row);
        }
        // Visibility follows the number of rows in the list, so an empty array also shows the
        // empty message.
        show(list.getChildCount() > 0);
    }

    @Override
    public void onError(Call call, String code, Exception e, int event, String api) {
        show(false);
    }

    /**
     * Exactly one of the list area and the empty message is visible at a time.
     */
    private void show(boolean any) {
        CsRes.view(view, Sdk_Cs_Resource.id.ft_cs_sdk_id_common_question_list_view_linear_layout).setVisibility(any ? View.VISIBLE : View.GONE);
        CsRes.view(view, Sdk_Cs_Resource.id.ft_cs_sdk_common_question_is_null_id).setVisibility(any ? View.GONE : View.VISIBLE);
    }
}
