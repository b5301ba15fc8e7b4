/*
 * Shows one question as a page over the customer-service centre. It uses the centre's presenter
 * for every request and acts as its own listener, telling detail, follow-up and read answers apart
 * by event code. setView wires close, attach, clear-attachment and send, then requests the detail.
 * Each detail answer stores the question object and rebuilds the whole list. A successful
 * follow-up clears the input and the attachment, then fetches the detail again. picture holds the
 * attachment for the next follow-up, and question holds the last detail received, which goBack
 * checks.
 */
package com.jalvivel.cs.ui.view.impl;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jalvivel.cs.presenter.impl.CustomerServicePresenterImpl;
import com.jalvivel.cs.utils.CsRes;
import com.jalvivel.cs.utils.Sdk_Cs_Resource;
import com.jalvivel.foundation.ui.page.BaseActivityPage;
import com.obbedex.http.callback.BaseResultCallbackListener;

import java.io.File;

import okhttp3.Call;

/**
 * A question's detail: its header, the records from both sides with their pictures, and a
 * follow-up with text and an optional picture. Closing it after an unread reply marks it read.
 */
public class QuestionDetailPage extends BaseActivityPage implements BaseResultCallbackListener, CsRes.PictureTarget {
    private final CustomerServiceView center;
    private final String questionId;
    /**
     * Null until the first detail arrives; goBack then sends no read notice.
     */
    private JSONObject question;
    /**
     * The attachment for the next follow-up, null for none; the send button passes it to the
     * presenter as it is.
     */
    private File picture;

    public QuestionDetailPage(CustomerServiceView center, String questionId) {
        super(CsRes.id(center.getActivity(), "layout", Sdk_Cs_Resource.layout.ft_cs_sdk_question_detail_content),
                center.getActivity(), center.getManager(), center.getActivity());
        this.center = center;
        this.questionId = questionId;
    }

    @Override
    public void setView() {
        // Goes through the goBack override below, so closing with the button can send the read
        // notice too.
        getView(Sdk_Cs_Resource.id.ft_cs_sdk_closeCustomerCenterBtnId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        getView(Sdk_Cs_Resource.id.ft_cs_sdk_dialog_addfile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts picture picking through the activity; onPicture takes the chosen picture.
                CsRes.pickPicture(activity);
            }
        });
        getView(Sdk_Cs_Resource.id.ft_cs_sdk_attachment_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setPicture(null);
            }
        });
        getView(Sdk_Cs_Resource.id.ft_cs_sdk_dialog_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed first, so input of only whitespace counts as empty and
                // nothing is sent.
                String content = ((TextView) getView(Sdk_Cs_Resource.id.ft_cs_sdk_dialog_edit)).getText().toString().trim();
                if (content.isEmpty()) {
                    CsRes.toast(context, Sdk_Cs_Resource.string.ft_cs_sdk_question_append_content_null);
                    return;
                }
                // The dialog closes in both onSuccess and onError, whichever comes back.
                showProgressDialog();
                // The answer comes back tagged EVENT_APPEND.
                center.presenter.append(questionId, content, picture, QuestionDetailPage.this);
            }
        });
        // The page starts with no attachment and the hint row hidden.
        setPicture(null);
        center.presenter.getDetail(questionId, this);
    }

    @Override
    public void onPicture(Uri uri) {
        File file = CsRes.copyPicture(context, uri);
        // When copyPicture returns null, the earlier attachment is kept rather than cleared.
        if (file != null) {
            setPicture(file);
        }
    }

    private void setPicture(File file) {
        picture = file;
        // The hint row shows, with the file's name, only while a file is attached.
        getView(Sdk_Cs_Resource.id.ft_cs_sdk_attachment_hint_layout).setVisibility(file == null ? View.GONE : View.VISIBLE);
        if (file != null) {
            CsRes.text(pageView, Sdk_Cs_Resource.id.ft_cs_sdk_attachment_hint_text).setText(file.getName());
        }
    }

    /** After an unread reply the server hears that it was read. */
    @Override
    public void goBack() {
        // read false, or missing (which getBooleanValue reads as false), sends the read notice.
        // This page is its listener, and onSuccess shows nothing for EVENT_READ answers.
        if (question != null && !question.getBooleanValue("read")) {
            center.presenter.sendRead(questionId, this);
        }
        // The page closes without waiting for the read answer.
        super.goBack();
    }

    @Override
    public void onSuccess(Object response, int event, String api) {
        // Called on every answer, including detail and read answers that opened no dialog.
        dismissProgressDialog();
        JSONObject result = JSON.parseObject(String.valueOf(response));
        // Code "0" marks an accepted follow-up. Any other code falls through to the last branch
        // and shows the server's msg.
        if (event == CustomerServicePresenterImpl.EVENT_APPEND && "0".equals(result.getString("code"))) {
            ((TextView) getView(Sdk_Cs_Resource.id.ft_cs_sdk_dialog_edit)).setText("");
            setPicture(null);
            // Fetches again so the new record appears in the list.
            center.presenter.getDetail(questionId, this);
        } else if (event == CustomerServicePresenterImpl.EVENT_DETAIL && result.getJSONObject("obj") != null) {
            question = result.getJSONObject("obj");
            show();
        } else if (event != CustomerServicePresenterImpl.EVENT_READ) {
            android.widget.Toast.makeText(context, result.getString("msg"), android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(Call call, String code, Exception e, int event, String api) {
        dismissProgressDialog();
        CsRes.toast(context, "ft_cs_sdk_request_failed");
    }

    private void show() {
        ViewGroup list = (ViewGroup) getView(Sdk_Cs_Resource.id.ft_cs_sdk_question_dialog_list);
        // The list is rebuilt from scratch on each detail answer, so records are not duplicated.
        list.removeAllViews();
        View header = LayoutInflater.from(context).inflate(CsRes.id(context, "layout", Sdk_Cs_Resource.layout.ft_cs_sdk_question_detail_header), list, false);
        String[] types = CsRes.array(context, Sdk_Cs_Resource.array.ft_cs_sdk_question_type);
        int type = question.getIntValue("type");
        CsRes.text(header, Sdk_Cs_Resource.id.ft_cs_sdk_question_title).setText(question.getString("title"));
        CsRes.text(header, Sdk_Cs_Resource.id.ft_cs_sdk_question_content).setText(question.getString("content"));
        CsRes.text(header, Sdk_Cs_Resource.id.ft_cs_sdk_question_create_time).setText(question.getString("time"));
        // type counts from 1 into the question-type array, so type 2 shows types[1]. A type of 0,
        // a missing type or one past the array shows an empty label.
        CsRes.text(header, Sdk_Cs_Resource.id.ft_cs_sdk_question_type_total).setText(type >= 1 && type <= types.length ? types[type - 1] : "");
        CsRes.text(header, Sdk_Cs_Resource.id.ft_cs_sdk_question_number_total).setText(question.getString("id"));
        CsRes.text(header, Sdk_Cs_Resource.id.ft_cs_sdk_question_service_total).setText(question.getString("serverid"));
        CsRes.text(header, Sdk_Cs_Resource.id.ft_cs_sdk_question_role_name_total).setText(question.getString("rolename"));
        // The link for the question's own picture, hidden when it has none.
        watch(CsRes.view(header, Sdk_Cs_Resource.id.ft_cs_sdk_getfile), question.getString("pic"));
        list.addView(header);
        JSONArray records = question.getJSONArray("records");
        for (int i = 0; records != null && i < records.size(); i++) {
            JSONObject record = records.getJSONObject(i);
            // Records with me true use the player's layout and the others use the service's;
            // records keep the server's order.
            View row = LayoutInflater.from(context).inflate(CsRes.id(context, "layout", record.getBooleanValue("me")
                    ? Sdk_Cs_Resource.layout.ft_cs_sdk_question_detail_dialog_me : Sdk_Cs_Resource.layout.ft_cs_sdk_question_detail_dialog_you), list, false);
            CsRes.text(row, Sdk_Cs_Resource.id.ft_cs_sdk_respond).setText(record.getString("content"));
            CsRes.text(row, Sdk_Cs_Resource.id.ft_cs_sdk_respond_time).setText(record.getString("time"));
            watch(CsRes.view(row, Sdk_Cs_Resource.id.ft_cs_sdk_watch_file), record.getString("pic"));
            list.addView(row);
        }
    }

    /** A "watch file" link opens the picture in the image viewer; none without a picture. */
    private void watch(View link, final String url) {
        // TextUtils.isEmpty treats null and "" alike, so either hides the link. The listener is
        // still set, but a hidden link cannot be tapped.
        link.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the viewer on the same page manager, so closing it returns here.
                manager.addPage(new ImageViewerPage(center, url));
            }
        });
    }
}
