package com.obbedex.http.callback;

import okhttp3.Call;

/**
 * How a model hands a request's result back to its presenter, with the request's event code and
 * api name.
 */
public interface BaseResultCallbackListener<T> {
    void onSuccess(T response, int requestSessionEvent, String requestApiName);

    void onError(Call call, String errorCode, Exception e, int requestSessionEvent, String requestApiName);
}
