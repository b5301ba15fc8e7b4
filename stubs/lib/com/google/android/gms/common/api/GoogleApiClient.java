/*
 * STAND-IN: com.google.android.gms.common.api.GoogleApiClient of Google Play services. Connecting
 * succeeds on the main looper; the Games API counts as connected only while an account is signed in
 * (see GoogleSignIn), and a required sign-in without one fails with SIGN_IN_REQUIRED.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
    public static final int SIGN_IN_MODE_REQUIRED = 1;
    public static final int SIGN_IN_MODE_OPTIONAL = 2;

    public interface ConnectionCallbacks {
        void onConnected(Bundle bundle);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private final Context context;
    private final List<Api<?>> apis;
    private final ConnectionCallbacks callbacks;
    private final OnConnectionFailedListener failedListener;
    private boolean connected;
    private boolean connecting;

    private GoogleApiClient(Builder builder) {
        context = builder.context;
        apis = builder.apis;
        callbacks = builder.callbacks;
        failedListener = builder.failedListener;
    }

    public void connect() {
        connect(SIGN_IN_MODE_REQUIRED);
    }

    public void connect(final int signInMode) {
        connecting = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                connecting = false;
                if (signInMode == SIGN_IN_MODE_REQUIRED && GoogleSignIn.getLastSignedInAccount(context) == null) {
                    if (failedListener != null) {
                        failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED));
                    }
                    return;
                }
                connected = true;
                if (callbacks != null) {
                    callbacks.onConnected(null);
                }
            }
        });
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        return connecting;
    }

    public boolean hasConnectedApi(Api<?> api) {
        return connected && apis.contains(api) && GoogleSignIn.getLastSignedInAccount(context) != null;
    }

    public PendingResult<Status> clearDefaultAccountAndReconnect() {
        GoogleSignIn.signOut();
        connect();
        return new PendingResult<>(new Status(0));
    }

    public static class Builder {
        private final Context context;
        private final List<Api<?>> apis = new ArrayList<>();
        private ConnectionCallbacks callbacks;
        private OnConnectionFailedListener failedListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            this.failedListener = listener;
            return this;
        }

        public Builder addApi(Api<?> api) {
            apis.add(api);
            return this;
        }

        /**
         * The options are dropped here, while Play services hands them to that API's client.
         */
        public <O> Builder addApi(Api<O> api, O options) {
            apis.add(api);
            return this;
        }

        /**
         * The scope is ignored here; Play services adds it to the scopes that sign-in asks for.
         */
        public Builder addScope(Scope scope) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
