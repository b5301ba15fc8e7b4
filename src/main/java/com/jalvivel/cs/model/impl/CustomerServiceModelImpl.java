/*
 * Fetches a customer-service FAQ JSON file into app storage and reads it back as text, and sends
 * question, evaluation, read-mark and append requests through the shared HttpUtility singleton.
 * Each request's callback forwards the outcome to the caller's BaseResultCallbackListener with an
 * event code and a tag naming the operation: "001" when there is no HTTP response, otherwise the
 * status code. An exception thrown while starting a request is only logged or printed, never
 * passed to the listener. The FAQ path is getFaqJsonWithURL downloading to ft_cs_faq.json in the
 * files directory, then getFaqJsonWithFile reading that same file. A question submission combines
 * QuestionData fields, CSConfig values and a device id from getMac, which falls back to the IMEI
 * when the Wi-Fi MAC is empty or a placeholder. The FAQ version is kept in package-named shared
 * preferences under "faq_ver".
 */
package com.jalvivel.cs.model.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.jalvivel.cs.model.ICustomerServiceModel;
import com.jalvivel.cs.model.entity.CSConfig;
import com.jalvivel.cs.model.entity.QuestionData;
import com.jalvivel.cs.presenter.impl.CustomerServicePresenterImpl;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.http.HttpUtility;
import com.obbedex.http.callback.BaseResultCallbackListener;
import com.obbedex.http.callback.FileCallback;
import com.obbedex.http.callback.StringCallback;
import com.obbedex.http.config.FileInput;
import com.obbedex.http.config.HttpMethod;
import okhttp3.Call;
import okhttp3.Response;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Provide some methods for communicating with network.
 */
public class CustomerServiceModelImpl implements ICustomerServiceModel {
    /**
     * Log tag used by every LogProxy call in this class.
     */
    private final String TAG = "CSMImpl";

    /**
     * get the faq from server.
     *
     * @param context the Context
     * @param faqUrl the url to download faq.json
     * @param version the version
     */
    @Override
    public void getFaqJsonWithURL(final Context context,
                                  final String faqUrl,
                                  String version,
                                  final BaseResultCallbackListener listener) {
        // Logged before the empty-version default below, so an empty version shows here as empty.
        LogProxy.d(TAG, "faq_url=" + faqUrl
                + ",FAQVersion=" + version
                + ",file path=" + context.getFilesDir().toString());
        // The version is appended to faqUrl with no separator, so faqUrl must already end with
        // whatever the server expects before it, e.g. "…/faq.json?v=" plus "12" gives
        // "…/faq.json?v=12". An empty version becomes the current time in milliseconds, so every
        // such request URL differs.
        if (TextUtils.isEmpty(version)) {
            version = String.valueOf(System.currentTimeMillis());
        }
        try {
            // Logs the exact URL requested, with the version already appended.
            LogProxy.d(TAG, faqUrl + version);

            // The download goes to the app's private files directory under the fixed name
            // ft_cs_faq.json. getFaqJsonWithFile opens that same name, so the two must change
            // together.
            HttpUtility.getInstance().executeDownloadFile(faqUrl + version, new FileCallback(context.getFilesDir().toString(), "ft_cs_faq.json") {
                // Download progress is not reported to the listener.
                @Override
                public void inProgress(float progress) {
                }

                @Override
                public void onError(Call request, Exception e) {
                    LogProxy.e(TAG, "onError=" + "request=" + request + "\texception=" + e);

                    // "001" marks a failure where no HTTP response was received. The overload
                    // below reports the server's status code instead, for example "404".
                    listener.onError(request, "001", e, CustomerServicePresenterImpl.EVENT_FAQ, "GET_FAQ_JSON");
                }

                @Override
                public void onError(Call request, Response response, Exception e) {
                    LogProxy.e(TAG, "onError=" + "request=" + request + "\texception=" + e);
                    // Here the error code is the HTTP status of the failed response, as a string.
                    listener.onError(request, String.valueOf(response.code()), e, CustomerServicePresenterImpl.EVENT_FAQ, "GET_FAQ_JSON");
                }

                @Override
                public void onResponse(File file) {
                    LogProxy.d(TAG, file.getPath());
                    // The File is not handed on. The text is reread from disk, so the listener
                    // gets a String through the same onSuccess/onError path as a purely local
                    // load.
                    getFaqJsonWithFile(context,listener);
                }
            });
        } catch (Exception e) {
            // Only logged. The listener is not called, so a caller waiting on it hears nothing for
            // a failure to start the download.
            LogProxy.e(TAG, e.getMessage());
        }
    }

    /**
     * get the faq from the local file.
     *
     * @param context the Context
     */
    @Override
    public void getFaqJsonWithFile(final Context context,final BaseResultCallbackListener listener) {
        // Rebuilds the path the download writes to: files directory, separator, fixed file name.
        File faqJsonFile = new File(context.getFilesDir().toString() + File.separator + "ft_cs_faq.json");
        StringBuilder buffer = new StringBuilder();
        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        try {
            is = new FileInputStream(faqJsonFile.getPath());
            if (is != null) {
                // No charset is given, so the platform default is used, which is UTF-8 on Android.
                isr = new InputStreamReader(is);
                br = new BufferedReader(isr);
                String line = null;
                while ((line = br.readLine()) != null) {
                    // readLine drops line terminators and each line gets "\n" back. So "a\r\nb" is
                    // returned as "a\nb\n": CRLF becomes LF and a trailing newline is always
                    // added.
                    buffer.append(line).append("\n");
                }
                is.close();
            }
        } catch (FileNotFoundException e) {
            // The message is logged at error level, while a read failure below is logged only at
            // debug level.
            LogProxy.e(TAG, "The File doesn't not exist.");
            // No Call exists for a local read, so null is passed, with the same "001" code as
            // network failures.
            listener.onError(null, "001", e, CustomerServicePresenterImpl.EVENT_FAQ, "getFaqJsonWithFile");
            return;
        } catch (IOException e) {
            LogProxy.d(TAG, e.getMessage());
            listener.onError(null, "001", e, CustomerServicePresenterImpl.EVENT_FAQ, "getFaqJsonWithFile");
            return;
        } finally {
            // This block also runs after the returns in the catch blocks. Each stream is closed in
            // its own try, so one failing close does not stop the others.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // The whole FAQ text is logged at debug level.
        LogProxy.d(TAG, buffer.toString());
        // A missing file or a failed read goes to onError above, so onSuccess has the whole text.
        listener.onSuccess(buffer.toString(), CustomerServicePresenterImpl.EVENT_FAQ, "getFaqJsonWithFile");
    }

    /**
     * My present question.
     *
     * @param context  the Context
     * @param url      the url of request
     * @param listener the callback listener
     */
    @Override
    public void getMyQuestionDataWithURL(Context context,
                                         final String url,
                                         final int eventCode,
                                         final BaseResultCallbackListener listener) {

        try {
            // A plain GET with no parameter map. Any query string must already be part of the URL
            // the caller builds.
            HttpUtility.getInstance().execute(HttpMethod.GET, url, null, new StringCallback() {
                @Override
                public void onError(Call request, Response response, Exception e) {
                    // The eventCode supplied by the caller is echoed back, so one listener can
                    // tell concurrent requests apart.
                    listener.onError(request, String.valueOf(response.code()), e, eventCode, "GetMyQues");
                }

                @Override
                public void onError(Call call, Exception e) {
                    listener.onError(call, "001", e, eventCode, "GetMyQues");
                }

                @Override
                public void onResponse(String response) {
                    LogProxy.d(TAG, "getMyQuestionDataWithURL response::" + response);
                    // The raw body string is passed on unparsed; interpreting it is left to the
                    // listener.
                    listener.onSuccess(response, eventCode,"GetMyQues");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param context         the Context
     * @param quesData        the data of question
     * @param file            the file
     * @param callbackListener the callback listener
     */
    @Override
    public void submitQues(Context context,
                           QuestionData quesData,
                           File file,
                           final BaseResultCallbackListener callbackListener) {
        // Built first, and this is where getMac runs, possibly reading the Wi-Fi and telephony
        // services.
        Map<String, String> params = submitQuestionParamsMap(context, quesData);

        // The configured domain has the endpoint path appended directly, so a domain ending in "/"
        // would produce a double slash.
        String url = CSConfig.getInstance().getServiceCustomDomain() + "/service/feedback/save.do";
        List<FileInput> fileInputs = new ArrayList<>();
        // A null or non-existent file is silently skipped and the question is still sent without
        // an attachment.
        if (file != null && file.exists()) {
            // The form field is "feedback_file". The full file path is passed where
            // sendMyQuestionDetailAppend passes a caller-chosen file name.
            FileInput fileInput = new FileInput("feedback_file", file.getPath(), file);
            fileInputs.add(fileInput);
        }

        try {
            // An empty attachment list is passed as null rather than as an empty list. This
            // execute overload takes a parameter map and file list instead of an HttpMethod.
            HttpUtility.getInstance().execute(url, params, (fileInputs.isEmpty() ? null : fileInputs), new StringCallback() {
                @Override
                public void onError(Call request, Response response, Exception e) {
                    // The tag here is the endpoint path, not the method name the other requests
                    // use.
                    callbackListener.onError(request, String.valueOf(response.code()), e, CustomerServicePresenterImpl.EVENT_SUBMIT, "/service/feedback/save.do");
                }

                @Override
                public void onError(Call request, Exception e) {
                    callbackListener.onError(request, "001", e, CustomerServicePresenterImpl.EVENT_SUBMIT, "/service/feedback/save.do");
                }

                @Override
                public void onResponse(String response) {
                    callbackListener.onSuccess(response, CustomerServicePresenterImpl.EVENT_SUBMIT, "/service/feedback/save.do");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Get my question detail records.
     *
     * @param context  the Context
     * @param url      the url of request
     * @param listener the callback listener
     */
    @Override
    public void getMyQuestionDetailRecord(Context context, String url,
                                          final int eventCode,
                                          final BaseResultCallbackListener listener) {
        try {
            // Same GET-and-forward pattern as getMyQuestionDataWithURL; only the tag and logging
            // differ.
            HttpUtility.getInstance().execute(HttpMethod.GET, url, null, new StringCallback() {

                @Override
                public void onError(Call request, Response response, Exception e) {
                    // Logged before forwarding so the failure appears in the log even if the
                    // listener ignores it.
                    LogProxy.e(TAG, "getMyQuestionDetailRecord onError=" + e.getMessage());
                    listener.onError(request, String.valueOf(response.code()), e, eventCode, "getMyQuestionDetailRecord");
                }

                @Override
                public void onError(Call request, Exception e) {
                    LogProxy.e(TAG, "getMyQuestionDetailRecord onError=" + e.getMessage());
                    listener.onError(request, "001", e, eventCode, "getMyQuestionDetailRecord");
                }

                @Override
                public void onResponse(String response) {
                    LogProxy.d(TAG, "getMyQuestionDetailRecord onResponse=" + response);
                    listener.onSuccess(response, eventCode, "getMyQuestionDetailRecord");
                }
            });
        } catch (Exception e) {
            LogProxy.e(TAG, "getMyQuestionDetailRecord exception=" + e.getMessage());
        }
    }


    /**
     * send satisfied to server.
     *
     * @param context  the Context your want start.
     * @param url      the url of we want communicating.
     * @param listener the listener that listen the server reply.
     */
    @Override
    public void sendMyQuestionEvaluate(Context context, final String url, final int eventCode,
                                       final BaseResultCallbackListener listener) {
        try {
            // The evaluation is sent as a GET, so anything it carries must be encoded in the URL
            // by the caller.
            HttpUtility.getInstance().execute(HttpMethod.GET, url, null, new StringCallback() {
                @Override
                public void onError(Call request, Response response, Exception e) {
                    listener.onError(request, String.valueOf(response.code()), e, eventCode, "sendMyQuestionEvaluate");
                }

                @Override
                public void onError(Call request, Exception e) {
                    listener.onError(request, "001", e, eventCode, "sendMyQuestionEvaluate");
                }

                @Override
                public void onResponse(String response) {
                    LogProxy.d(TAG, "sendMyQuestionEvaluate onResponse=" + response);
                    listener.onSuccess(response, eventCode, "sendMyQuestionEvaluate");
                }
            });
        } catch (Exception e) {
            LogProxy.e(TAG, "sendMyQuestionEvaluate Exception=" + e.getMessage());
        }
    }

    /**
     * If the service reply the question, the client close the detail page,  post the service you has been read the reply.
     *
     * @param context  the Context your want start.
     * @param url      the url of we want communicating.
     * @param listener the listener that the callback.
     */
    @Override
    public void sendMyQuestionRead(Context context, String url,
                                   final int eventCode,
                                   final BaseResultCallbackListener listener) {
        try {
            // Also a GET, with everything the server needs encoded in the URL.
            HttpUtility.getInstance().execute(HttpMethod.GET, url, null, new StringCallback() {
                @Override
                public void onError(Call request, Response response, Exception e) {
                    LogProxy.e(TAG, "sendMyQuestionRead onError=" + e.getMessage());
                    listener.onError(request, String.valueOf(response.code()), e, eventCode, "sendMyQuestionRead");
                }

                @Override
                public void onError(Call request, Exception e) {
                    LogProxy.e(TAG, "sendMyQuestionRead onError=" + e.getMessage());
                    listener.onError(request, "001", e, eventCode, "sendMyQuestionRead");
                }

                @Override
                public void onResponse(String response) {
                    LogProxy.d(TAG, "sendMyQuestionRead  response=" + response);
                    listener.onSuccess(response, eventCode, "sendMyQuestionRead");
                }
            });
        } catch (Exception e) {
            LogProxy.e(TAG, e.getMessage());
        }
    }

    /**
     * get the picture.
     *
     * @param context  the Context your want start.
     * @param url      the url of we want communicating.
     * @param fileDir  file store dir
     * @param fileName the name you want to save
     * @param listener the listener that the callback.
     */
    @Override
    public void getPicWithURL(Context context,
                              final String url,
                              final String fileDir,
                              final String fileName,
                              final int eventCode,
                              final BaseResultCallbackListener listener) {
        try {
            // Saved under the caller's directory and file name, unlike the FAQ download's fixed
            // location.
            HttpUtility.getInstance().executeDownloadFile(url, new FileCallback(fileDir, fileName) {

                @Override
                public void inProgress(float progress) {

                }

                @Override
                public void onError(Call request, Response response, Exception e) {
                    LogProxy.d(TAG, "getPicWithURL onError::" + e.getMessage());
                    listener.onError(request, String.valueOf(response.code()), e, eventCode, "getPicWithURL");
                }

                @Override
                public void onError(Call request, Exception e) {
                    LogProxy.d(TAG, "getPicWithURL onError::" + e.getMessage());
                    listener.onError(request, "001", e, eventCode, "getPicWithURL");
                }

                @Override
                public void onResponse(File response) {
                    // Unlike the other requests, onSuccess receives the downloaded File itself,
                    // not a String.
                    listener.onSuccess(response, eventCode, "getPicWithURL");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            LogProxy.e(TAG, "getPicWithURL error::" + e.getMessage());
        }
    }

    /**
     * Additional question
     *
     * @param context         the Context your want start.
     * @param url             the url of we want communicating.
     * @param params          the params that we want to send to server.
     * @param fileName        file name
     * @param file            file
     * @param eventCode       the event code
     * @param callbackListener the listener that the callback.
     */
    @Override
    public void sendMyQuestionDetailAppend(Context context, String url, Map<String, String> params,
                                           String fileName,
                                           File file,
                                           final int eventCode,
                                           final BaseResultCallbackListener callbackListener) {
        try {
            // Same attachment rule as submitQues: attached only when the file is non-null and
            // exists.
            List<FileInput> fileInputs = new ArrayList<>();
            if (file != null && file.exists()) {
                // Uses the same "feedback_file" field as submitQues, but with the name supplied by
                // the caller.
                FileInput fileInput = new FileInput("feedback_file", fileName, file);
                fileInputs.add(fileInput);
            }
            // The caller supplies the URL and the full parameter map; nothing is added from
            // CSConfig here.
            HttpUtility.getInstance().execute(url, params, (fileInputs.isEmpty() ? null : fileInputs), new StringCallback() {
                @Override
                public void onError(Call request, Response response, Exception e) {
                    e.printStackTrace();
                    LogProxy.d(TAG, "questionDetailAppend onError");
                    callbackListener.onError(request, String.valueOf(response.code()), e, eventCode, "sendMyQuestionDetailAppend");
                }

                @Override
                public void onError(Call request, Exception e) {
                    e.printStackTrace();
                    LogProxy.d(TAG, "questionDetailAppend onError");
                    callbackListener.onError(request, "001", e, eventCode, "sendMyQuestionDetailAppend");
                }

                @Override
                public void onResponse(String response) {
                    LogProxy.d(TAG, "questionDetailAppend onResponse " + response);
                    callbackListener.onSuccess(response, eventCode, "sendMyQuestionDetailAppend");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Reads from a private preferences file named after the app package. A missing key yields "".
     */
    private String getStringFromSharedPreference(Context context, String key) {
        String value = "";
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        if (prefs != null) {
            value = prefs.getString(key, "");
        }
        return value;
    }

    /**
     * apply() writes to disk asynchronously, but the new value is visible at once to later reads
     * through the same preferences.
     */
    private void setStringValueToSharedPreference(Context context, String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString(key, value);
        edit.apply();
    }

    /**
     * Returns "" until saveFAQVersion has run at least once.
     */
    @Override
    public String getFAQVersionFromSharedPreference(Context context) {
        return getStringFromSharedPreference(context, "faq_ver");
    }

    @Override
    public void saveFAQVersion(Context context) {
        // Stores the version currently held in CSConfig, not one passed in, so CSConfig must
        // already hold the version to remember.
        String lastFAQVersion = CSConfig.getInstance().getFaqVer();
        setStringValueToSharedPreference(context, "faq_ver", lastFAQVersion);
    }


    /**
     * Keys are the form field names sent to save.do. gameid and passport come from CSConfig, the
     * rest from the question, and clienttype is fixed at "2".
     */
    private Map<String, String> submitQuestionParamsMap(Context context, QuestionData questionData) {
        Map<String, String> params = new HashMap<>();
        params.put("gameid", CSConfig.getInstance().getGameId());
        params.put("serverid", questionData.serverID);
        params.put("sort", questionData.sort);
        params.put("type", String.valueOf(questionData.type));
        params.put("subtype", String.valueOf(questionData.subType));
        params.put("title", questionData.title);
        params.put("content", questionData.content);
        params.put("passport", CSConfig.getInstance().getPassport());
        params.put("roleid", questionData.roleID);
        params.put("rolename", questionData.roleName);
        params.put("clienttype", "2");
        // getMac may return null when getDeviceId does, so that case and "" both send an empty
        // mac. When non-empty, getMac runs twice, querying the system services again.
        params.put("mac", (!TextUtils.isEmpty(getMac(context)) ? getMac(context) : ""));
        return params;
    }

    /**
     * Returns the Wi-Fi MAC, or the IMEI when the MAC is null, empty or a known placeholder. If an
     * exception occurs before getMacAddress returns, the result stays "".
     */
    @Override
    public String getMac(Context context) {
        String macSerial = "";
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // On recent Android versions this returns the fixed 02:00:00:00:00:00 rather than the
            // real address, which the placeholder check below rejects.
            macSerial = wifiInfo.getMacAddress();
            if (macSerial == null || "".equals(macSerial)) {
                macSerial = getImei(context);
            } else{
                boolean isAvailable = isMacAddrAvailable(macSerial);
                if(!isAvailable){
                    macSerial = getImei(context);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return macSerial;
    }

    /**
     * Exact, case-sensitive match against six placeholder forms, with and without colons. For
     * example, "02:00:00:00:00:00" gives false, while "FF:FF:FF:FF:FF:FF" in upper case is not
     * matched and gives true.
     */
    private boolean isMacAddrAvailable(String macSerial){
        boolean isAvailable = true;
        List<String> ignoreMacList = new ArrayList<>();
        ignoreMacList.add("02:00:00:00:00:00");
        ignoreMacList.add("ff:ff:ff:ff:ff:ff");
        ignoreMacList.add("00:00:00:00:00:00");
        ignoreMacList.add("020000000000");
        ignoreMacList.add("000000000000");
        ignoreMacList.add("ffffffffffff");
        for(int i=0;i<ignoreMacList.size();i++){
            String ignoreMac = ignoreMacList.get(i);
            if(ignoreMac.equals(macSerial)){
                isAvailable = false;
                break;
            }
        }
        return isAvailable;
    }

    /**
     * Returns "" when the service lookup or getDeviceId throws.
     */
    private String getImei(Context context) {
        String imei = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId throws SecurityException without the READ_PHONE_STATE permission, which
            // is caught below. It may return null on devices without telephony.
            imei = telephonyManager.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imei;
    }
}
