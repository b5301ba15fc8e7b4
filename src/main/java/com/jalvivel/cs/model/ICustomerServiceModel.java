/*
 * The customer service's data layer as the presenter uses it. Each request method takes a Context
 * and a BaseResultCallbackListener and returns nothing, so results come back through the listener.
 * Most requests also take an eventCode, which lets one listener tell its answers apart. The FAQ
 * version methods record which FAQ is stored on the device.
 */
package com.jalvivel.cs.model;

import android.content.Context;

import com.jalvivel.cs.model.entity.QuestionData;
import com.obbedex.http.callback.BaseResultCallbackListener;

import java.io.File;
import java.util.Map;

/**
 * The customer service's network side and its saved FAQ version.
 */
public interface ICustomerServiceModel {
    void getFaqJsonWithURL(Context context, String faqUrl, String version, BaseResultCallbackListener listener);

    /**
     * The presenter calls this instead of the download when the saved FAQ version equals the
     * configured one.
     */
    void getFaqJsonWithFile(Context context, BaseResultCallbackListener listener);

    void getMyQuestionDataWithURL(Context context, String url, int eventCode, BaseResultCallbackListener listener);

    void submitQues(Context context, QuestionData quesData, File file, BaseResultCallbackListener listener);

    void getMyQuestionDetailRecord(Context context, String url, int eventCode, BaseResultCallbackListener listener);

    void sendMyQuestionEvaluate(Context context, String url, int eventCode, BaseResultCallbackListener listener);

    void sendMyQuestionRead(Context context, String url, int eventCode, BaseResultCallbackListener listener);

    void getPicWithURL(Context context, String url, String fileDir, String fileName, int eventCode, BaseResultCallbackListener listener);

    /**
     * When no picture is attached, the presenter's append passes null for both fileName and file.
     */
    void sendMyQuestionDetailAppend(Context context, String url, Map<String, String> params, String fileName, File file,
                                    int eventCode, BaseResultCallbackListener listener);

    String getFAQVersionFromSharedPreference(Context context);

    /**
     * Takes no version argument; the presenter calls it only after a FAQ download succeeds.
     */
    void saveFAQVersion(Context context);

    String getMac(Context context);
}
