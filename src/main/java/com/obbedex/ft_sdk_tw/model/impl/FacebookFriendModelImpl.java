/*
 * Posts a list of ids to the SDK service and passes the raw string reply to a caller-supplied
 * listener. The request starts from the foundation parameter map supplied by ParamsTools, adds the
 * trimmed ids, and posts to the service domain. Every outcome reaches the listener tagged with
 * request code 60 and the endpoint path.
 */
package com.obbedex.ft_sdk_tw.model.impl;

import android.content.Context;

import com.obbedex.ft_logger.LogProxy;
import com.obbedex.ft_sdk_tw.app.tools.ParamsTools;
import com.obbedex.ft_sdk_tw.utils.DomainUtility;
import com.obbedex.http.HttpUtility;
import com.obbedex.http.callback.BaseResultCallbackListener;
import com.obbedex.http.callback.StringCallback;
import com.obbedex.http.config.HttpMethod;
import okhttp3.Call;
import okhttp3.Response;

import java.util.Map;

public class FacebookFriendModelImpl {
    private static final String TAG = FacebookFriendModelImpl.class.getSimpleName();
    /**
     * The context supplied at construction, used for both the parameter map and the service domain
     * of each request.
     */
    Context mContext;

    public FacebookFriendModelImpl(Context context) {

        this.mContext = context;
    }

    /**
     * fbId 转换 uid
     *
     * @param ids
     * @param callbackListener
     */
    public void fbIdToUid(String ids, final BaseResultCallbackListener callbackListener) {
        Map<String, String> params = ParamsTools.getInstance().getFoundationParamsMap(mContext);
        // trim() removes only surrounding whitespace. ids must be non-null, or this line throws
        // before any request is made.
        params.put("ids", ids.trim());
        try {
            HttpUtility.getInstance().execute(HttpMethod.POST, DomainUtility.getInstance().getServiceSDKDomain(mContext) + "/gf/pp/sdk/facebookfind.do", params, new StringCallback() {
                @Override
                public void onError(Call call, Response response, Exception e) {
                    // On an HTTP-level failure, the status code becomes the error code string, for
                    // example a 500 reply passes "500".
                    callbackListener.onError(call, String.valueOf(response.code()), e, 60, "/gf/pp/sdk/facebookfind.do");
                }

                @Override
                public void onError(Call call, Exception e) {
                    // On a failure with no response object, such as a network error, the fixed
                    // code "001" is reported instead of a status.
                    callbackListener.onError(call, "001", e, 60, "/gf/pp/sdk/facebookfind.do");
                }

                @Override
                public void onResponse(String response) {
                    callbackListener.onSuccess(response, 60, "/gf/pp/sdk/facebookfind.do");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogProxy.e(TAG, e.getMessage());
        }
    }
}
