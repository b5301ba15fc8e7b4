/*
 * Tests the RoundTable framework core under Robolectric. It covers getString lookups, plugin
 * creation order and lookup by title or protocol, and routing of game events, init, lifecycle and
 * GAM reports to plugins. It also checks that plugin results reach the game on the main thread,
 * and the Params and JsonUtil rules. Before each test, registerTestPlugins adds three titles to
 * PluginFactory, rebuilds the plugins with createObject, clears RecordingPlugin.calls and makes
 * this object the proxy callback. From then on, acceptCallback gathers in toGame what the
 * framework sends to the game.
 */
package gf.roundtable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.haowanyou.proxy.utils.JsonUtil;

import gf.roundtable.manage.EventManage;
import gf.roundtable.util.PluginFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdk.protocol.base.RTBasePlugin;
import sdk.protocol.base.RTGlobal;
import sdk.protocol.model.Params;
import sdk.roundtable.RoundTable;

/**
 * The framework as the SDK's Application starts it from the settings asset, with two test plugins
 * registered the way the gen classes register theirs.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    /**
     * Each entry is an event name and its first argument, as handed to acceptCallback.
     */
    private final List<String> toGame = new ArrayList<>();

    /**
     * Reads args[0], so it expects every callback to carry at least one argument.
     */
    public void acceptCallback(String name, Object[] args) {
        toGame.add(name + " " + args[0]);
    }

    @Before
    public void registerTestPlugins() {
        Map<String, String> events = new HashMap<>();
        events.put("doRecord", "record");
        PluginFactory.putPluginWithTitle("failing", RecordingPlugin.Failing.class.getName());
        // An empty event map means no event name routes to failing.
        PluginFactory.putPluginWithEvents("failing", Collections.emptyMap());
        PluginFactory.putPluginWithTitle("recorder", RecordingPlugin.class.getName());
        PluginFactory.putPluginWithEvents("recorder", events);
        // A title whose class the test expects not to load; pluginsAreMadeInOrder checks that it
        // is skipped.
        PluginFactory.putPluginWithTitle("missing", "sdk.proxy.mediator.NoSuchMediator");
        // Runs after all registrations so the rebuilt plugin list includes the three test titles.
        PluginFactory.createObject();
        // calls is static and outlives each test, so it is emptied here.
        RecordingPlugin.calls.clear();
        RTGlobal.getInstance().setProxyCallback(this);
    }

    @Test
    public void settingsAndValuesReachGetString() {
        RoundTable.setString("UseInner", "1");
        RoundTable.setString("IsInReviewState", "0");
        assertEquals("1", RoundTable.getString("UseInner"));
        assertEquals("0", RoundTable.getString("IsInReviewState"));
        assertEquals("pg_googleplays", RoundTable.getString("Operator"));
        assertEquals("rt_example", RoundTable.getString("AdCode"));
        assertEquals("proxy", RoundTable.getString("ProxyType"));
        assertTrue(RoundTable.getString("FirstReportTime").matches("\\d{10}"));
        assertEquals("", RoundTable.getString("NoSuchKey"));
    }

    @Test
    public void pluginsAreMadeInOrderAndFoundByTitleAndInterface() {
        List<String> titles = new ArrayList<>();
        for (Object plugin : RTGlobal.getInstance().getPlugins()) {
            titles.add(((RTBasePlugin) plugin).getTitle());
        }
        // Settings order first, then the test plugins; a class that is not there is skipped.
        assertTrue(titles.indexOf("android_splash") < titles.indexOf("android_battery"));
        assertTrue(titles.indexOf("android_battery") < titles.indexOf("xfz_tw"));
        // The three last titles are xfz_tw, failing and recorder; missing left no entry.
        assertEquals(List.of("xfz_tw", "failing", "recorder"), titles.subList(titles.size() - 3, titles.size()));
        assertNull(RTGlobal.getInstance().getPluginByTitle("missing"));
        Object recorder = RTGlobal.getInstance().getPluginByTitle("recorder");
        // recorder is the plugin found for ICollectProtocol, since RecordingPlugin implements it.
        assertSame(recorder, RTGlobal.getInstance().getPluginByProtocol("ICollectProtocol"));
    }

    @Test
    public void unknownGameEventGoesToTheMappedPluginMethod() {
        // doRecord is routed through recorder's event map to its record method; Params prints as
        // {score=5}.
        RoundTable.sendEventMaster("{\"score\":5}", "doRecord");
        assertEquals(List.of("recorder record {score=5}"), RecordingPlugin.calls);
    }

    @Test
    public void eventPassesOverAPluginWithoutAnEventMap() {
        // A null event map on failing does not stop routing from reaching recorder.
        PluginFactory.putPluginWithEvents("failing", null);
        RoundTable.sendEventMaster("{\"score\":5}", "doRecord");
        assertEquals(List.of("recorder record {score=5}"), RecordingPlugin.calls);
    }

    @Test
    public void initOfAPluginWithoutSettingsGoesAheadWithTheGameParams() {
        // recorder has no settings, yet init still runs with the game's params, so level "1"
        // arrives.
        RoundTable.sendEventMaster("{\"PluginName\":\"recorder\",\"level\":\"1\"}", "init_plugins_lua");
        assertEquals(List.of("recorder init 1"), RecordingPlugin.calls);
    }

    @Test
    public void lifecycleReachesPluginsPastOneThatFails() {
        // failing throws in onPause, and recorder is still called after it.
        RoundTable.dispatchLiveEvent("onPause", null);
        assertEquals(List.of("recorder onPause"), RecordingPlugin.calls);
    }

    @Test
    public void reportEventToGamReachesTheCollectPlugin() {
        RoundTable.reportEventToGam(3, "1700000000");
        assertEquals(List.of("recorder gam 3"), RecordingPlugin.calls);
    }

    @Test
    public void pluginResultsReachTheGameOnTheMainThread() {
        EventManage.getInstance().registerPush("token-1");
        // registerPush posts to the main looper, so nothing reaches the game until the looper is
        // drained.
        assertTrue(toGame.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("event_push_token {\"deviceToken\":\"token-1\"}"), toGame);
    }

    @Test
    public void paramsRules() {
        Map<String, Object> map = new HashMap<>();
        map.put("p1", 10001);
        Params params = new Params();
        params.setParams(map);
        Params more = new Params();
        more.put("p2", "key");
        // Setting a second Params adds p2 and keeps p1. getString turns 10001 into "10001", and
        // getInt reads it back; an absent key yields null.
        params.setParams(more);
        assertEquals("10001", params.getString("p1"));
        assertEquals(10001, params.getInt("p1"));
        assertEquals("key", params.getString("p2"));
        assertNull(params.getString("missing"));
    }

    @Test
    public void jsonUtilRules() {
        assertTrue(JsonUtil.isJson("{\"a\":1}"));
        // Only a JSON object counts: an array and plain text both fail.
        assertFalse(JsonUtil.isJson("[\"a\"]"));
        assertFalse(JsonUtil.isJson("plain"));
        JsonUtil.putJson("{\"code\":\"0\",\"obj\":{\"g_passport\":\"g1\"},\"msg\":null}");
        assertEquals("0", JsonUtil.getString("code"));
        // A null value and an absent key both read as "".
        assertEquals("", JsonUtil.getString("msg"));
        assertEquals("", JsonUtil.getString("missing"));
        // A nested object reads back as a string that putJson can load in turn. Loading text that
        // is not JSON leaves earlier keys reading as "".
        JsonUtil.putJson(JsonUtil.getString("obj"));
        assertEquals("g1", JsonUtil.getString("g_passport"));
        JsonUtil.putJson("not json");
        assertEquals("", JsonUtil.getString("g_passport"));
    }
}
