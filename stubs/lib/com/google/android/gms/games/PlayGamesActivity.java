/*
 * STAND-IN: the Play Games leaderboard and achievement screens that the clients' intents open: a
 * plain screen listing what the signed-in account has recorded for the one asked for.
 */
package com.google.android.gms.games;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

public class PlayGamesActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView list = new TextView(this);
        list.setText(Games.records(GoogleSignIn.getLastSignedInAccount(this), getIntent().getStringExtra("records")));
        setContentView(list);
    }
}
