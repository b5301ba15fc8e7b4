package com.obbedex.http.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Receives one request's result on the main thread: the parsed body, or an error without a
 * response (network, timeout) or with one (an HTTP error status).
 */
public abstract class Callback<T> {

    public void onError(Call call, Exception e) {
    }

    public void onError(Call call, Response response, Exception e) {
    }

    public abstract void onResponse(T response);

    /**
     * Runs on the network thread.
     */
    public abstract T parseNetworkResponse(Response response) throws Exception;
}
