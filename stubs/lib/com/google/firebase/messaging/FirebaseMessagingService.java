/*
 * STAND-IN: the Firebase messaging service base (a push service). The push service calls
 * onMessageReceived for each message that arrives; this stand-in receives none by itself.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
