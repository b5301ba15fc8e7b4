/*
 * Builds the form for sending a support question and submits it through the page's presenter,
 * receiving the reply as its own callback listener. The constructor inflates the layout and fills
 * the type spinner. Each type selection reloads the sub-type spinner from an array named after the
 * type's 1-based position. It also pre-fills the server and role names from CSConfig and wires the
 * picture and submit buttons. send checks the title and content, builds a QuestionData and shows
 * the page's progress dialog, which onSuccess and onError both dismiss. The gallery picture
 * reaches the tab through setPicture and is cleared again after a successful send.
 */
package com.jalvivel.cs.ui.view.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jalvivel.cs.model.entity.CSConfig;
import com.jalvivel.cs.model.entity.QuestionData;
import com.jalvivel.cs.utils.CsRes;
import com.jalvivel.cs.utils.Sdk_Cs_Resource;
import com.obbedex.http.callback.BaseResultCallbackListener;

import java.io.File;

import okhttp3.Call;

/**
 * Send a question: type and sub-type, server and role from the game, title, content of at least
 * ten characters and an optional gallery picture.
 */
class SendQuestionTab implements BaseResultCallbackListener {
    final View view;
    private final CustomerServiceView page;
    private final Context context;
    private final Spinner type;
    private final Spinner subType;
    private File picture;

    SendQuestionTab(CustomerServiceView page) {
        this.page = page;
        this.context = page.getActivity();
        view = LayoutInflater.from(context).inflate(CsRes.id(context, "layout", Sdk_Cs_Resource.layout.ft_cs_sdk_send_question), null);
        type = (Spinner) CsRes.view(view, Sdk_Cs_Resource.id.ft_cs_sdk_changetype);
        subType = (Spinner) CsRes.view(view, Sdk_Cs_Resource.id.ft_cs_sdk_selectpettwo);
        type.setAdapter(adapter(Sdk_Cs_Resource.array.ft_cs_sdk_question_type));
        type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
                // Position 0 loads array ft_cs_sdk_question_1_subType and position 2 loads
                // ft_cs_sdk_question_3_subType, so the array names must follow this numbering; an
                // unknown name gives id 0, and getStringArray then throws.
                subType.setAdapter(adapter("ft_cs_sdk_question_" + (position + 1) + "_subType"));
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Fills the sub-type spinner with the first type's entries so it is not empty before the
        // type spinner reports its first selection.
        subType.setAdapter(adapter(Sdk_Cs_Resource.array.ft_cs_sdk_question_1_subType));
        CsRes.text(view, Sdk_Cs_Resource.id.ft_cs_sdk_inputservice).setText(CSConfig.getInstance().getServerName());
        CsRes.text(view, Sdk_Cs_Resource.id.ft_cs_sdk_inputname).setText(CSConfig.getInstance().getRoleName());
        CsRes.view(view, Sdk_Cs_Resource.id.ft_cs_sdk_change_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery is started for a result on the activity, so the chosen picture comes
                // back through the activity's result, not through this listener.
                CsRes.pickPicture(SendQuestionTab.this.page.getActivity());
            }
        });
        CsRes.view(view, Sdk_Cs_Resource.id.ft_cs_sdk_submit_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        // Starts with no attachment, so the label shows the "not sent" string from the first
        // display.
        setPicture(null);
    }

    private ArrayAdapter<String> adapter(String array) {
        return new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, CsRes.array(context, array));
    }

    /**
     * Stores the attachment for the next send and switches the label between the two file strings;
     * null means no attachment.
     */
    void setPicture(File file) {
        picture = file;
        CsRes.text(view, Sdk_Cs_Resource.id.ft_cs_sdk_havesend).setText(CsRes.string(context,
                file == null ? Sdk_Cs_Resource.string.ft_cs_sdk_havenotsendfile : Sdk_Cs_Resource.string.ft_cs_sdk_havesendfile));
    }

    private void send() {
        TextView title = CsRes.text(view, Sdk_Cs_Resource.id.ft_cs_sdk_inputtitle);
        TextView content = CsRes.text(view, Sdk_Cs_Resource.id.ft_cs_sdk_inputquestion);
        // Checks run in order: empty title, then empty content, then trimmed content under ten
        // characters, and the first failure picks the string to show. For example, content "
        // hello  " trims to 5 characters, so ft_cs_sdk_at_least_ten is shown and nothing is sent.
        String refusal = title.getText().toString().trim().isEmpty() ? Sdk_Cs_Resource.string.ft_cs_sdk_question_send_title_null
                : content.getText().toString().trim().isEmpty() ? Sdk_Cs_Resource.string.ft_cs_sdk_question_send_content_null
                : content.getText().toString().trim().length() < 10 ? Sdk_Cs_Resource.string.ft_cs_sdk_at_least_ten : null;
        if (refusal != null) {
            CsRes.toast(context, refusal);
            return;
        }
        QuestionData data = new QuestionData();
        data.serverID = CSConfig.getInstance().getServerId();
        data.sort = "0";
        // Type and sub-type are sent 1-based to match the array numbering, so the first entry of
        // each goes out as 1.
        data.type = type.getSelectedItemPosition() + 1;
        data.subType = subType.getSelectedItemPosition() + 1;
        data.title = title.getText().toString().trim();
        data.content = content.getText().toString().trim();
        data.roleID = CSConfig.getInstance().getRoleId();
        // The role name is read back from the field, so an edit there is sent, while the role id
        // still comes from CSConfig.
        data.roleName = CsRes.text(view, Sdk_Cs_Resource.id.ft_cs_sdk_inputname).getText().toString();
        page.showProgressDialog();
        // picture is null when nothing was chosen, and the presenter then gets null for the file.
        page.presenter.submit(data, picture, this);
    }

    @Override
    public void onSuccess(Object response, int event, String api) {
        page.dismissProgressDialog();
        // The reply is parsed as JSON text; code "0" means accepted, and any other code shows the
        // server's msg as it is.
        JSONObject result = JSON.parseObject(String.valueOf(response));
        if (!"0".equals(result.getString("code"))) {
            android.widget.Toast.makeText(context, result.getString("msg"), android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        CsRes.toast(context, Sdk_Cs_Resource.string.ft_cs_sdk_question_send_success);
        // Only title, content and picture are reset; both spinners keep their current choice for
        // the next question.
        CsRes.text(view, Sdk_Cs_Resource.id.ft_cs_sdk_inputtitle).setText("");
        CsRes.text(view, Sdk_Cs_Resource.id.ft_cs_sdk_inputquestion).setText("");
        setPicture(null);
    }

    @Override
    public void onError(Call call, String code, Exception e, int event, String api) {
        page.dismissProgressDialog();
        // This shows a fixed local string, unlike the rejected-reply path in onSuccess, which
        // shows the server's message.
        CsRes.toast(context, "ft_cs_sdk_request_failed");
    }
}
