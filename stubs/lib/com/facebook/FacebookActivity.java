/*
 * STAND-IN: com.facebook.FacebookActivity of the Facebook Android SDK, the screen its share and app
 * invite dialogs open. It does what the player would do there and finishes at once: cancel (the
 * default), or post the share / send the invite, or fail, as the example or a test sets answer.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FacebookActivity extends Activity {
    public enum Answer { CANCEL, POST, FAIL }

    /** What the player does at the dialogs from now on. */
    public static volatile Answer answer = Answer.CANCEL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (answer == Answer.POST) {
            setResult(RESULT_OK, new Intent().putExtra("postId", Long.toString(System.nanoTime(), 36)));
        } else if (answer == Answer.FAIL) {
            setResult(RESULT_CANCELED, new Intent().putExtra("error", "Facebook could not complete the dialog"));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
