/*
 * Turns the customer-service page's actions into model calls, building request URLs and form
 * fields from the shared CSConfig. The list, detail, evaluate, read, picture and append calls each
 * pass their own EVENT_ constant. A page that is a single listener can then tell its replies apart
 * by the event argument. The FAQ first goes through a version check against the saved copy. For
 * the FAQ the page's listener is wrapped; for every other call it is handed to the model
 * unchanged.
 */
package com.jalvivel.cs.presenter.impl;

import android.content.Context;
import android.net.Uri;

import com.jalvivel.cs.model.ICustomerServiceModel;
import com.jalvivel.cs.model.entity.CSConfig;
import com.jalvivel.cs.model.entity.QuestionData;
import com.jalvivel.cs.model.impl.CustomerServiceModelImpl;
import com.obbedex.http.callback.BaseResultCallbackListener;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds the customer service's requests from CSConfig; each answer goes to the page's listener
 * under the event code of its request.
 */
public class CustomerServicePresenterImpl {
    /**
     * The pages compare these codes with the event argument they receive, as MyQuestionTab does
     * with EVENT_EVALUATE.
     */
    public static final int EVENT_FAQ = 49;
    public static final int EVENT_SUBMIT = 21;
    public static final int EVENT_MY_QUESTIONS = 22;
    public static final int EVENT_DETAIL = 23;
    public static final int EVENT_EVALUATE = 24;
    public static final int EVENT_READ = 25;
    public static final int EVENT_PICTURE = 26;
    public static final int EVENT_APPEND = 27;

    private final Context context;
    /**
     * Each presenter creates its own model. The centre page holds one presenter, and its tabs and
     * sub-pages share it.
     */
    private final ICustomerServiceModel model = new CustomerServiceModelImpl();

    public CustomerServicePresenterImpl(Context context) {
        this.context = context;
    }

    /**
     * The saved FAQ file while its version is the configured one; otherwise a new download, whose
     * version is saved once it has arrived.
     */
    public void loadFaq(final BaseResultCallbackListener listener) {
        final CSConfig config = CSConfig.getInstance();
        // A saved version equal to the configured faqVer means the stored file is current. For
        // example, "12" against "12" reads the file, while "12" against "11" downloads.
        if (config.getFaqVer().equals(model.getFAQVersionFromSharedPreference(context))) {
            model.getFaqJsonWithFile(context, listener);
            return;
        }
        // The listener is wrapped so the version is saved only once a download arrives. A failed
        // download leaves the old version, so the next load compares again and downloads again.
        model.getFaqJsonWithURL(context, config.getFaqUrl(), config.getFaqVer(), new BaseResultCallbackListener() {
            @Override
            public void onSuccess(Object response, int event, String api) {
                // The version is saved before the page's listener runs.
                model.saveFAQVersion(context);
                listener.onSuccess(response, event, api);
            }

            @Override
            public void onError(okhttp3.Call call, String code, Exception e, int event, String api) {
                listener.onError(call, code, e, event, api);
            }
        });
    }

    public void submit(QuestionData data, File picture, BaseResultCallbackListener listener) {
        model.submitQues(context, data, picture, listener);
    }

    public void getMyQuestions(BaseResultCallbackListener listener) {
        model.getMyQuestionDataWithURL(context, url("list", null), EVENT_MY_QUESTIONS, listener);
    }

    public void getDetail(String id, BaseResultCallbackListener listener) {
        model.getMyQuestionDetailRecord(context, url("detail", id), EVENT_DETAIL, listener);
    }

    public void evaluate(String id, int evaluate, BaseResultCallbackListener listener) {
        // evaluate is added as its own query parameter after the id; for example, the dialog's
        // first item sends evaluate=1.
        model.sendMyQuestionEvaluate(context, url("evaluate", id) + "&evaluate=" + evaluate, EVENT_EVALUATE, listener);
    }

    public void sendRead(String id, BaseResultCallbackListener listener) {
        model.sendMyQuestionRead(context, url("read", id), EVENT_READ, listener);
    }

    public void getPicture(String url, BaseResultCallbackListener listener) {
        // The cache file name comes from the URL's hash, so one URL always maps to one file; a
        // hash of -123 gives "ft_cs_pic_123".
        model.getPicWithURL(context, url, context.getCacheDir().toString(), "ft_cs_pic_" + Math.abs(url.hashCode()), EVENT_PICTURE, listener);
    }

    public void append(String id, String content, File picture, BaseResultCallbackListener listener) {
        // The append URL carries passport and gameid but no id. The id and content, with the
        // passport again, go in the form fields.
        Map<String, String> params = new HashMap<>();
        params.put("passport", CSConfig.getInstance().getPassport());
        params.put("id", id);
        params.put("content", content);
        // With no picture, both the file name and the file are null.
        model.sendMyQuestionDetailAppend(context, url("append", null), params, picture == null ? null : picture.getName(),
                picture, EVENT_APPEND, listener);
    }

    /** {@code <customer-service domain>/service/feedback/<name>.do} with the passport, and the question id when given. */
    private String url(String name, String id) {
        CSConfig config = CSConfig.getInstance();
        // Uri.encode escapes characters such as & or spaces in the passport, game id and question
        // id, so they cannot split the query.
        return config.getServiceCustomDomain() + "/service/feedback/" + name + ".do?passport=" + Uri.encode(config.getPassport())
                + "&gameid=" + Uri.encode(config.getGameId()) + (id == null ? "" : "&id=" + Uri.encode(id));
    }
}
