/*
 * Test plugin that appends a "title hook detail" line to the static calls list from init, onPause,
 * record and reportEventToGam. This lets CoreTest see which hooks the framework reached and with
 * what. collectEvent and tryChange do nothing. Failing throws from onPause.
 */
package gf.roundtable;

import java.util.ArrayList;
import java.util.List;

import sdk.protocol.ICollectProtocol;
import sdk.protocol.base.RTPlugin;
import sdk.protocol.model.AccountInfo;
import sdk.protocol.model.CollectInfo;
import sdk.protocol.model.Params;

/**
 * A plugin for the tests: it writes down each call that reaches it.
 */
public class RecordingPlugin extends RTPlugin implements ICollectProtocol {
    /**
     * Shared by every instance; CoreTest clears it before each test.
     */
    public static final List<String> calls = new ArrayList<>();

    @Override
    public void init(Params params) {
        calls.add(getTitle() + " init " + params.getString("level"));
    }

    @Override
    public void onPause() {
        calls.add(getTitle() + " onPause");
    }

    /**
     * Not an override: it is reached only through an event map naming "record".
     */
    public void record(Params params) {
        calls.add(getTitle() + " record " + params);
    }

    @Override
    public void reportEventToGam(CollectInfo collectInfo) {
        calls.add(getTitle() + " gam " + collectInfo.getStatus());
    }

    @Override
    public void collectEvent(CollectInfo collectInfo) {
    }

    @Override
    public void tryChange(AccountInfo accountInfo, CollectInfo collectInfo) {
    }

    /**
     * Fails in each hook it overrides.
     */
    public static class Failing extends RTPlugin {
        @Override
        public void onPause() {
            throw new IllegalStateException("failing plugin");
        }
    }
}
