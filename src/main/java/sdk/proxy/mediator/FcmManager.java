/*
 * Lazily creates one process-wide instance, using double-checked locking on a volatile field, to
 * hold the game activity that a push opens. setActivity and getActivity share no lock. getToken
 * asks the Firebase instance id for the token on every call and caches nothing.
 */
package sdk.proxy.mediator;

import android.app.Activity;

import com.google.firebase.iid.FirebaseInstanceId;

/**
 * Holds the game's activity, which a push notification opens, and gives the latest push token.
 */
public class FcmManager {
    private static volatile FcmManager instance = null;
    private Activity activity;

    public static FcmManager getInstance() {
        if (instance == null) {
            synchronized (FcmManager.class) {
                if (instance == null) {
                    instance = new FcmManager();
                }
            }
        }
        return instance;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public String getToken() {
        return FirebaseInstanceId.getInstance().getToken();
    }
}
