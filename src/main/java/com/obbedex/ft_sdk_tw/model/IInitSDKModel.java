/*
 * Three start-up requests, each answering through its listener rather than a return value;
 * appCheck is the version check.
 */
package com.obbedex.ft_sdk_tw.model;

import android.content.Context;

import com.obbedex.http.callback.BaseResultCallbackListener;

public interface IInitSDKModel {
    void initSDK(Context context, BaseResultCallbackListener listener);

    void appCheck(Context context, BaseResultCallbackListener listener);

    void getAppCollocation(Context context, BaseResultCallbackListener listener);
}
