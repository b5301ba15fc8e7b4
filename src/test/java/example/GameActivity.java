package example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import sdk.protocol.base.RTGlobal;
import sdk.roundtable.RoundTable;

/**
 * The engine's part, as a Cocos2d game does it: it hands the SDK its activity and the object that
 * receives the SDK's messages, and forwards its lifecycle and the results of the screens it opens.
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RoundTable.setActivity(this);
        RTGlobal.getInstance().setProxyCallback(this);
    }

    /**
     * Every event and payload the SDK sends to the game arrives here.
     */
    public void acceptCallback(String name, Object[] args) {
        System.out.println("game <- " + name + (args.length > 0 ? " " + args[0] : ""));
    }

    /**
     * Sign-in, Facebook and purchase screens report back to the SDK through here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        RoundTable.dispatchLiveEvent("onActivityResult", new Object[]{requestCode, resultCode, data});
    }

    @Override
    protected void onResume() {
        super.onResume();
        RoundTable.dispatchLiveEvent("onResume", null);
    }

    @Override
    protected void onPause() {
        RoundTable.dispatchLiveEvent("onPause", null);
        super.onPause();
    }
}
