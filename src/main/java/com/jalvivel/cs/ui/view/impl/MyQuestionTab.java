/*
 * Lists the player's questions in the my-questions tab. The centre calls load when the tab is
 * shown and when the page resumes with this tab current. The tab is the listener for both the list
 * request and evaluations, and tells them apart by event code. A list answer rebuilds the rows
 * from the response's "obj" array, while a successful evaluation triggers a fresh load so the rows
 * show their new state. Tapping a row opens a QuestionDetailPage on the centre's page manager.
 */
package com.jalvivel.cs.ui.view.impl;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalvivel.cs.presenter.impl.CustomerServicePresenterImpl;
import com.jalvivel.cs.utils.CsRes;
import com.jalvivel.cs.utils.Sdk_Cs_Resource;
import com.obbedex.http.callback.BaseResultCallbackListener;

import okhttp3.Call;

/**
 * My questions: title, time, server and state of each; dealt ones can be evaluated once; a
 * question opens to its detail.
 */
class MyQuestionTab implements BaseResultCallbackListener {
    final View view;
    private final CustomerServiceView page;
    private final Context context;

    MyQuestionTab(CustomerServiceView page) {
        this.page = page;
        this.context = page.getActivity();
        // Inflated without a parent; the centre attaches it to its content area when the tab is
        // shown.
        view = LayoutInflater.from(context).inflate(CsRes.id(context, "layout", Sdk_Cs_Resource.layout.ft_cs_sdk_dock_customer_my_questions_page), null);
    }

    void load() {
        // The presenter tags this request EVENT_MY_QUESTIONS, and its answer arrives in onSuccess.
        page.presenter.getMyQuestions(this);
    }

    @Override
    public void onSuccess(Object response, int event, String api) {
        // An evaluation answer carries no list, so the list is fetched again to pick up the new
        // evaluated state.
        if (event == CustomerServicePresenterImpl.EVENT_EVALUATE) {
            load();
            return;
        }
        // A response without an "obj" array leaves the list empty and shows the empty message.
        JSONArray questions = JSON.parseObject(String.valueOf(response)).getJSONArray("obj");
        ViewGroup list = (ViewGroup) CsRes.view(view, Sdk_Cs_Resource.id.ft_cs_sdk_id_my_question_list_view);
        // Cleared first because load runs on every showing and resume; without this, rows would
        // pile up.
        list.removeAllViews();
        for (int i = 0; questions != null && i < questions.size(); i++) {
            list.addView(item(list, questions.getJSONObject(i)));
        }
        boolean any = list.getChildCount() > 0;
        CsRes.view(view, Sdk_Cs_Resource.id.ft_cs_sdk_listView_LlId).setVisibility(any ? View.VISIBLE : View.GONE);
        CsRes.view(view, Sdk_Cs_Resource.id.ft_cs_sdk_my_question_is_null_id).setVisibility(any ? View.GONE : View.VISIBLE);
    }

    private View item(ViewGroup list, final JSONObject q) {
        View row = LayoutInflater.from(context).inflate(CsRes.id(context, "layout", Sdk_Cs_Resource.layout.ft_cs_sdk_dock_customer_my_questions_item), list, false);
        // A state of 1 means dealt. Any other value, including a missing one (which getIntValue
        // reads as 0), shows as in progress.
        boolean dealt = q.getIntValue("state") == 1;
        boolean evaluated = q.getIntValue("evaluate") > 0;
        CsRes.text(row, Sdk_Cs_Resource.id.ft_cs_sdk_id_my_question_title_text_view).setText(q.getString("title"));
        CsRes.text(row, Sdk_Cs_Resource.id.ft_cs_sdk_id_my_question_created_time_text_view).setText(q.getString("time"));
        CsRes.text(row, Sdk_Cs_Resource.id.ft_cs_sdk_id_my_question_server_flag).setText(q.getString("serverid"));
        CsRes.text(row, Sdk_Cs_Resource.id.ft_cs_sdk_myquestion_stateTvId).setText(CsRes.string(context,
                dealt ? Sdk_Cs_Resource.string.ft_cs_sdk_myQuestionDealedStr : Sdk_Cs_Resource.string.ft_cs_sdk_myQuestionDealingStr));
        // The button shows only for dealt questions that are not yet evaluated, for example state
        // 1 and evaluate 0. Once evaluated, the evaluated label takes its place.
        CsRes.view(row, Sdk_Cs_Resource.id.ft_cs_sdk_myquestion_evaluateBtnId).setVisibility(dealt && !evaluated ? View.VISIBLE : View.GONE);
        CsRes.view(row, Sdk_Cs_Resource.id.ft_cs_sdk_myquestion_evaluatedTvId).setVisibility(evaluated ? View.VISIBLE : View.GONE);
        CsRes.view(row, Sdk_Cs_Resource.id.ft_cs_sdk_myquestion_evaluateBtnId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog lists the evaluation types. which counts from 0, so the first item
                // sends 1 and the third sends 3.
                new AlertDialog.Builder(context)
                        .setItems(CsRes.array(context, Sdk_Cs_Resource.array.ft_cs_sdk_evaluate_type), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // This tab is the listener, so the answer arrives as
                                // EVENT_EVALUATE and leads to a reload.
                                page.presenter.evaluate(q.getString("id"), which + 1, MyQuestionTab.this);
                            }
                        }).show();
            }
        });
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail page for this row's question id, captured when the row was
                // built.
                page.getManager().addPage(new QuestionDetailPage(page, q.getString("id")));
            }
        });
        return row;
    }

    @Override
    public void onError(Call call, String code, Exception e, int event, String api) {
        // Shown for a failed list request and a failed evaluation alike; the rows already shown
        // stay.
        CsRes.toast(context, "ft_cs_sdk_request_failed");
    }
}
