/*
 * STAND-IN: the PartyTrack ad-tracking SDK. It logs each call with its values under the tag
 * "PartyTrack"; it sends nothing anywhere.
 */
package it.partytrack.sdk;

import android.content.Context;
import android.util.Log;

public class Track {
    private static final String TAG = "PartyTrack";

    public static void setDebugMode(boolean debug) {
        Log.i(TAG, "setDebugMode " + debug);
    }

    public static void start(Context context, int appId, String appKey) {
        Log.i(TAG, "start " + appId + " " + appKey);
    }

    public static void event(int eventId) {
        Log.i(TAG, "event " + eventId);
    }

    public static void payment(String itemName, float itemPrice, String currency, int quantity) {
        Log.i(TAG, "payment " + itemName + " " + itemPrice + " " + currency + " " + quantity);
    }

    public static void setCustomEventParameter(String key, String value) {
        Log.i(TAG, "setCustomEventParameter " + key + " " + value);
    }

    public static void setOptionalParam(String key, String value) {
        Log.i(TAG, "setOptionalParam " + key + " " + value);
    }

    public static void disableAdvertisementOptimize() {
        Log.i(TAG, "disableAdvertisementOptimize");
    }

    public static void setGooglePlayAdvertisingId(String id, boolean isLimit) {
        Log.i(TAG, "setGooglePlayAdvertisingId " + id + " " + isLimit);
    }
}
