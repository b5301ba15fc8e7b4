/*
 * STAND-IN: com.facebook.GraphRequest of the Facebook Android SDK. There is no Graph API here, so a
 * request completes on the main looper with a response that carries only the error.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final String graphPath;
    private final Callback callback;

    public GraphRequest(AccessToken token, String graphPath, Bundle parameters, HttpMethod method, Callback callback) {
        this.graphPath = graphPath;
        this.callback = callback;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(new GraphResponse(null, "no Graph API to reach for " + graphPath));
            }
        });
    }
}
