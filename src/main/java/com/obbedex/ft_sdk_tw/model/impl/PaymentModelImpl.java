/*
 * Sends payment requests as POSTs to the SDK service domain and reports each outcome to a
 * caller-supplied BaseResultCallbackListener. Each method builds its parameter map through
 * ParamsTools, appends a fixed path to the domain from DomainUtility, and gives HttpUtility a
 * StringCallback. That callback forwards successes, HTTP errors and other failures to the listener
 * along with an integer flag and the path. Two of the methods post the same parameters to the same
 * path, so the listener can tell them apart only by the flag.
 */
package com.obbedex.ft_sdk_tw.model.impl;

import android.content.Context;

import com.obbedex.ft_logger.LogProxy;
import com.obbedex.ft_sdk_tw.app.tools.ParamsTools;
import com.obbedex.ft_sdk_tw.model.IPaymentModel;
import com.obbedex.ft_sdk_tw.utils.DomainUtility;
import com.obbedex.ft_sdk_tw.utils.SdkDialogUtils;
import com.obbedex.http.HttpUtility;
import com.obbedex.http.callback.BaseResultCallbackListener;
import com.obbedex.http.callback.StringCallback;
import com.obbedex.http.config.HttpMethod;
import okhttp3.Call;
import okhttp3.Response;

import java.util.Map;

public class PaymentModelImpl implements IPaymentModel {
    private static final String TAG = PaymentModelImpl.class.getSimpleName();

    @Override
    public void createOrder(Context context, final BaseResultCallbackListener listener, boolean isTryChange) {
        // isTryChange goes straight to ParamsTools, so any choice it drives is made there and not
        // here.
        Map<String, String> mapParams = ParamsTools.getInstance().getPaymentParams(context, isTryChange);
        try {
            // Any exception thrown inside this try, including one from the domain lookup or from
            // execute itself, lands in the catch below, where the listener is never called.
            HttpUtility.getInstance().execute(HttpMethod.POST, DomainUtility.getInstance().getServiceSDKDomain(context) + "/gf/pay/sdk/mobileorder.do", mapParams, new StringCallback() {
                @Override
                public void onError(Call call, Response response, Exception e) {
                    // When a Response is present, its HTTP status becomes the error code string: a
                    // 500 reply is reported as "500" with flag 57.
                    listener.onError(call, String.valueOf(response.code()), e, 57, "/gf/pay/sdk/mobileorder.do");
                }

                @Override
                public void onError(Call call, Exception e) {
                    // Failures that come without a Response object are reported under the fixed
                    // code "001".
                    listener.onError(call, "001", e, 57, "/gf/pay/sdk/mobileorder.do");
                }

                @Override
                public void onResponse(String response) {
                    listener.onSuccess(response, 57, "/gf/pay/sdk/mobileorder.do");
                    // The raw body is logged only after the listener has handled it, and only for
                    // this request.
                    LogProxy.i(TAG, response);
                }
            });
        } catch (Exception e) {
            // The listener gets no call on this path, so the progress dialog is closed here
            // instead.
            SdkDialogUtils.dismissProgressDialog();
            e.printStackTrace();
            LogProxy.e(TAG, e.getMessage());
        }
    }

    @Override
    public void requestPay(Context context, final BaseResultCallbackListener listener, String orderNo, boolean isTryChange) {
        // Unlike the two order calls, this one adds the order number to the parameter map and
        // posts to the callback path with flag 58.
        Map<String, String> mapParams = ParamsTools.getInstance().getPaymentParams(context, orderNo, isTryChange);
        try {
            HttpUtility.getInstance().execute(HttpMethod.POST, DomainUtility.getInstance().getServiceSDKDomain(context) + "/gf/pay/googleplay/callback.do", mapParams, new StringCallback() {
                @Override
                public void onError(Call call, Response response, Exception e) {
                    listener.onError(call, String.valueOf(response.code()), e, 58, "/gf/pay/googleplay/callback.do");
                }

                @Override
                public void onError(Call call, Exception e) {
                    listener.onError(call, "001", e, 58, "/gf/pay/googleplay/callback.do");
                }

                @Override
                public void onResponse(String response) {
                    listener.onSuccess(response, 58, "/gf/pay/googleplay/callback.do");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogProxy.e(TAG, e.getMessage());
        }
    }

    @Override
    public void requestGashOrder(Context context, final BaseResultCallbackListener listener, boolean isTryChange) {
        // Same parameters and same path as createOrder; only flag 61 differs, and neither the
        // progress dialog nor the response log is touched.
        Map<String, String> mapParams = ParamsTools.getInstance().getPaymentParams(context, isTryChange);
        try {
            HttpUtility.getInstance().execute(HttpMethod.POST, DomainUtility.getInstance().getServiceSDKDomain(context) + "/gf/pay/sdk/mobileorder.do", mapParams, new StringCallback() {
                @Override
                public void onError(Call call, Response response, Exception e) {
                    listener.onError(call, String.valueOf(response.code()), e, 61, "/gf/pay/sdk/mobileorder.do");
                }

                @Override
                public void onError(Call call, Exception e) {
                    listener.onError(call, "001", e, 61, "/gf/pay/sdk/mobileorder.do");
                }

                @Override
                public void onResponse(String response) {
                    listener.onSuccess(response, 61, "/gf/pay/sdk/mobileorder.do");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogProxy.e(TAG, e.getMessage());
        }
    }
}
