/*
 * Runs the SDK start-up requests: an init call, an app version check, and a download of the client
 * configuration file from the CDN base. Each method builds its request, runs it through
 * HttpUtility, and reports back through a BaseResultCallbackListener with a fixed request code
 * plus the path or base it used. The codes are 1 for init, 2 for the version check and 37 for the
 * configuration. The two POST calls start from the foundation parameter map. The configuration
 * download saves a file first and then passes the file's text to the listener as the success
 * payload.
 */
package com.obbedex.ft_sdk_tw.model.impl;

import android.content.Context;

import com.jalvivel.foundation.bean.AppInfoData;
import com.jalvivel.foundation.utils.Utility;
import com.obbedex.ft_logger.LogProxy;
import com.obbedex.ft_sdk_tw.app.tools.ParamsTools;
import com.obbedex.ft_sdk_tw.model.IInitSDKModel;
import com.obbedex.ft_sdk_tw.utils.DomainUtility;
import com.obbedex.http.HttpUtility;
import com.obbedex.http.callback.BaseResultCallbackListener;
import com.obbedex.http.callback.FileCallback;
import com.obbedex.http.callback.StringCallback;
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
import java.util.Map;

import sdk.protocol.base.RTGlobal;

/**
 * 类描述:初始化sdk和app  接口
 *
 */

public class InitSDKModelImpl implements IInitSDKModel {

    final String time = String.valueOf(System.currentTimeMillis());

    private final String TAG = InitSDKModelImpl.class.getSimpleName();

    /**
     * 初始化sdk
     *
     * @param context
     */
    @Override
    public void initSDK(Context context, final BaseResultCallbackListener listener) {
        // Init sends only the foundation parameters, with no extra fields added.
        Map<String, String> params = ParamsTools.getInstance().getFoundationParamsMap(context);
        try {
            HttpUtility.getInstance().execute(HttpMethod.POST, DomainUtility.getInstance().getServiceSDKDomain(context) + "/gf/app/sdk/init.do", params, new StringCallback() {
                @Override
                public void onError(Call call, Response response, Exception e) {
                    LogProxy.i(TAG, "initSDK : onError : " + e.getMessage());
                    // Logs the failure, then forwards the HTTP status as a string, for example
                    // "404", under request code 1.
                    listener.onError(call, String.valueOf(response.code()), e, 1, "/gf/app/sdk/init.do");
                }

                @Override
                public void onError(Call call, Exception e) {
                    LogProxy.i(TAG, "initSDK : onError : " + e.getMessage());
                    // No response is available here, so the fixed code "001" is passed in place of
                    // a status.
                    listener.onError(call, "001", e, 1, "/gf/app/sdk/init.do");
                }

                @Override
                public void onResponse(String response) {
                    LogProxy.i(TAG, "initSDK : onResponse : " + response);
                    listener.onSuccess(response, 1, "/gf/app/sdk/init.do");
                }
            });
        } catch (Exception e) {
            // An exception raised while starting the request is printed and logged, and the
            // listener is not called.
            e.printStackTrace();
            LogProxy.e(TAG, e.getMessage());
        }
    }

    /**
     * 初始化  版本升级
     *
     * @param context
     */
    @Override
    public void appCheck(Context context, final BaseResultCallbackListener listener) {
        Map<String, String> params = ParamsTools.getInstance().getFoundationParamsMap(context);

        // channel is added only when one is set. A missing channel leaves the key out rather than
        // sending a null value.
        if (AppInfoData.getChannel() != null) {
            params.put("channel", AppInfoData.getChannel());
        }
        // version carries the app's version name as returned by Utility.getVersionName for this
        // context.
        params.put("version", Utility.getVersionName(context));

        try {
            HttpUtility.getInstance().execute(HttpMethod.POST, DomainUtility.getInstance().getServiceSDKDomain(context) + "/gf/app/sdk/appCheck.do", params, new StringCallback() {
                @Override
                public void onError(Call call, Response response, Exception e) {
                    listener.onError(call, String.valueOf(response.code()), e, 2, "/gf/app/sdk/appCheck.do");
                }

                @Override
                public void onError(Call call, Exception e) {
                    listener.onError(call, "001", e, 2, "/gf/app/sdk/appCheck.do");
                }

                @Override
                public void onResponse(String response) {
                    listener.onSuccess(response, 2, "/gf/app/sdk/appCheck.do");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogProxy.e(TAG, e.getMessage());
        }

    }


    /**
     * 初始化配置  cdn
     *
     * @param context
     * @param listener
     */
    @Override
    public void getAppCollocation(Context context, final BaseResultCallbackListener listener) {
        try {
            // The CDN base is the settings asset's gf_tw_cdn_url. The file is saved in the app
            // files directory under the name BJGMSDK_CDN_JSON.
            HttpUtility.getInstance().executeDownloadFile(RTGlobal.getInstance().getChannelParams().getString("gf_tw_cdn_url")
                    + "version/HWY_tw_tw/client/sdk_android/1/clientConf.json?123", new FileCallback(
                    context.getFilesDir().toString(),
                    "BJGMSDK_CDN_JSON") {

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // Errors here report request code 37 together with the CDN base, rather than
                    // an endpoint path as the POST calls do.
                    listener.onError(call, String.valueOf(response.code()), e, 37, "https://s1.gamecdn.example/");
                }

                @Override
                public void onError(Call call, Exception e) {
                    listener.onError(call, "001", e, 37, "https://s1.gamecdn.example/");
                }

                @Override
                public void onResponse(File file) {
                    // content starts empty. If the file cannot be opened or read, the listener
                    // still gets onSuccess with whatever text was gathered, possibly an empty
                    // string.
                    String content = "";
                    try {
                        InputStream instream = new FileInputStream(file);
                        if (instream != null) {
                            InputStreamReader inputreader = new InputStreamReader(
                                    instream);
                            BufferedReader buffreader = new BufferedReader(inputreader);
                            String line = "";
                            //分行读取
                            while ((line = buffreader.readLine()) != null) {
                                // Each line gets a trailing newline, so a file holding lines a and
                                // b yields "a\nb\n". readLine strips the original line endings, so
                                // \r\n endings come out as \n.
                                content += line + "\n";
                            }
                            instream.close();
                        }
                    } catch (FileNotFoundException e) {
                        // A missing file is only logged at debug level and does not prevent the
                        // success callback below.
                        LogProxy.d(TAG, "The File doesn't not exist.");
                    } catch (IOException e) {
                        LogProxy.d(TAG, e.getMessage());
                    }
                    LogProxy.i(TAG + ".....", content);
                    listener.onSuccess(content, 37, "https://s1.gamecdn.example/");

                }

                // Download progress is ignored, and only completion or failure reaches the
                // listener.
                @Override
                public void inProgress(float progress) {

                }
            });
        } catch (Exception e) {
            // If reading gf_tw_cdn_url from the channel parameters or starting the download
            // throws, the exception is only logged and the listener receives nothing.
            LogProxy.e(TAG, e.getMessage());
        }

    }
}
