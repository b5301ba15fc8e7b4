/*
 * Tests the collect plugin end to end under Robolectric. Calls made through RoundTable,
 * ZaltadorCollect and the ICollectProtocol mediator go out as requests, which the server from
 * StandInServer.start records in its collected list and uploads map. Each test triggers a launch,
 * a game event or a lifecycle change. It then polls with idleUntil, which alternates short sleeps
 * with draining the main looper, until sent finds the expected requests by path suffix and one
 * key/value pair. setUp clears the records only after the startup reports have had time to land,
 * so request counts start from zero in every test.
 */
package com.zaltador.collect.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.zaltador.collect.ZaltadorCollect;
import com.zaltador.collect.info.impl.SDKLoginInfo;
import com.zaltador.collect.task.DynamicTaskManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import gf.roundtable.launcher.RTProxyer;
import gf.roundtable.util.FTMediator;
import sdk.protocol.ICollectProtocol;
import sdk.protocol.base.RTGlobal;
import sdk.protocol.model.CollectInfo;
import sdk.roundtable.RoundTable;
import stubs.StandInServer;

/**
 * The collect plugin as the settings asset loads it, reporting to the stand-in collect servers.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectPluginTest {
    /**
     * Set in setUp. Each entry of collected is one request as a map of its ":path" and parameters.
     * uploads is keyed by the uploaded file's path.
     */
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // Builds and starts an activity so that RoundTable holds one before any event is sent.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RoundTable.setActivity(activity);
        // CoreTest's recording plugin, registered for the rest of the run, answers to ICollectProtocol too.
        RTGlobal.getInstance().addPlugin("ft_collection", RTGlobal.getInstance().getPluginByTitle("ft_collection"));
        // The reports of the launch Robolectric made land before the records are cleared.
        Thread.sleep(300);
        // Must follow the sleep: a startup report landing after the clear would break the exact
        // counts such as size() == 1.
        server.collected.clear();
    }

    /**
     * Checks the condition before each wait, so a condition that is already true returns at once.
     * Otherwise it tries up to 250 rounds of 20 ms plus a looper drain, about 5 seconds. It
     * returns the final result instead of throwing, so callers wrap it in assertTrue.
     */
    private static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    /** The requests to a path ending with suffix whose key holds value. */
    private List<Map<String, String>> sent(String suffix, String key, String value) {
        // Reads the list under its own lock, so code adding under the same lock cannot change it
        // mid-stream.
        synchronized (server.collected) {
            // Every record needs a ":path" entry; a record lacking the key only fails the match
            // because value.equals(null) is false. For example, sent("_s.gif", "si",
            // "pg_googleplays") matches any path ending in _s.gif whose si is pg_googleplays.
            return server.collected.stream().filter(r -> r.get(":path").endsWith(suffix) && value.equals(r.get(key)))
                    .collect(Collectors.toList());
        }
    }

    /** What RTApplication and the game's activity do at a launch. */
    private static void launch() {
        // Replays the launch in the application's order: init with the base context,
        // attachBaseContext, initApplication, then the onCreate event with an empty payload.
        Application app = RuntimeEnvironment.getApplication();
        RTProxyer.getInstance().init(app, app.getBaseContext());
        RTProxyer.getInstance().attachBaseContext(app.getBaseContext());
        RTProxyer.getInstance().initApplication();
        RoundTable.sendEventMaster("", "onCreate");
    }

    @Test
    public void startupStepsAreReportedOnceAtTheFirstLaunch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing both preference files makes this launch a first launch, with no startup step
        // recorded yet.
        app.getSharedPreferences("playerprefs", 0).edit().clear().commit();
        app.getSharedPreferences("rt_collect", 0).edit().clear().commit();
        launch();
        // Waits until each of the six startup requests has arrived exactly once. The prefix-free
        // suffixes used later match the same requests.
        assertTrue(idleUntil(() -> sent("/gam/collect/game/mobileConfig.do", "state", "-999").size() == 1
                && sent("/collect-intl/_st.gif", "eid", "-999").size() == 1 && sent("_s.gif", "si", "pg_googleplays").size() == 1
                && sent("_a.gif", "a", "10001").size() == 1 && sent("mobileConfig.do", "state", "-1000").size() == 1
                && sent("_st.gif", "eid", "-1000").size() == 1));
        assertEquals(1, sent("mobileConfig.do", "state", "-1000").size());
        assertEquals("1", sent("_st.gif", "eid", "-1000").get(0).get("st"));
        assertEquals("3.1.0", sent("_a.gif", "a", "10001").get(0).get("sv"));
        // The steps are stored pipe-joined, with -1000 ahead of -999.
        assertEquals("-1000|-999", app.getSharedPreferences("playerprefs", 0).getString("prefs_record_collection_step", ""));

        // On the second launch only _s.gif is sent again, reaching 2. With both steps now stored
        // in playerprefs, neither mobileConfig.do nor _st.gif reports them a second time.
        launch();
        assertTrue(idleUntil(() -> sent("_s.gif", "si", "pg_googleplays").size() == 2));
        assertEquals(1, sent("mobileConfig.do", "state", "-999").size());
        assertEquals(1, sent("_st.gif", "eid", "-1000").size());
    }

    @Test
    public void enterGameAndCreateRoleReachTheCollectServer() throws Exception {
        // Role values are set before EnterGame so the login report carries them as r, rn and rl.
        RoundTable.setString("RoleID", "9001");
        RoundTable.setString("RoleName", "Arthur");
        RoundTable.setString("RoleLevel", "12");
        RoundTable.sendEventMaster("{\"Name\":\"EnterGame\"}", "event_statistic");
        assertTrue(idleUntil(() -> !sent("/collect-intl/_l.gif", "lt", "8").isEmpty()));
        Map<String, String> login = sent("_l.gif", "lt", "8").get(0);
        assertEquals("9001", login.get("r"));
        assertEquals("Arthur", login.get("rn"));
        assertEquals("12", login.get("rl"));
        assertEquals("0", login.get("vo"));
        assertEquals("", login.get("s"));
        assertEquals("3.1.0", login.get("sv"));

        // An empty RoleID goes out as "0" in the CreateRole report's r.
        RoundTable.setString("RoleID", "");
        RoundTable.sendEventMaster("{\"Name\":\"CreateRole\"}", "event_statistic");
        assertTrue(idleUntil(() -> !sent("/collect-intl/_c.gif", "si", "pg_googleplays").isEmpty()));
        assertEquals("0", sent("_c.gif", "si", "pg_googleplays").get(0).get("r"));
    }

    @Test
    public void enterTypeOneDropsStatesAtTheThreshold() throws Exception {
        // Waiting for -1000, sent after -1001, gives the plugin time to handle -1001. So the empty
        // check that follows shows -1001 was dropped rather than still pending.
        RoundTable.reportEventToGam(-1001, "");
        RoundTable.sendEventMaster("{\"status\":\"-1000\"}", "reportEventToGam");
        assertTrue(idleUntil(() -> !sent("mobileConfig.do", "state", "-1000").isEmpty()));
        assertTrue(sent("mobileConfig.do", "state", "-1001").isEmpty());

        // With the enter type set to 0, the same -1001 report now goes out.
        RTGlobal.getInstance().setEnterType(0);
        RoundTable.reportEventToGam(-1001, "");
        assertTrue(idleUntil(() -> !sent("mobileConfig.do", "state", "-1001").isEmpty()));
    }

    @Test
    public void appsFlyerEventBecomesABehaviourRecord() throws Exception {
        CollectInfo info = new CollectInfo();
        info.setEm("AF");
        info.setEp("");
        info.setEb("trackLoginEvent");
        FTMediator.getInstance().navigation(ICollectProtocol.class).collectEvent(info);
        // Read right after collectEvent with no idling, so the record is already in the file when
        // the call returns. The plugin adds et "sdk02", which info never set.
        String log = new String(Files.readAllBytes(Paths.get(UpLoadUtils.getInstance().rootFilePath + ".xlog")), StandardCharsets.UTF_8);
        assertTrue(log.contains("\"em\":\"AF\"") && log.contains("\"eb\":\"trackLoginEvent\"") && log.contains("\"et\":\"sdk02\""));
    }

    @Test
    public void behaviourRecordIsUploadedThenDeleted() throws Exception {
        RoundTable.sendEventMaster("{\"eventType\":\"2\",\"moduleId\":\"shop\",\"buttonId\":\"buy\"}", "collectGameBehaviour");
        // The path is captured before the schedule starts, because a run moves rootFilePath on to
        // a new file.
        String file = UpLoadUtils.getInstance().rootFilePath + ".xlog";
        // The "100" rule starts scheduled uploads. The wait needs the file both in uploads and
        // gone from disk.
        UpLoadUtils.getInstance().settingTaskRule(Collections.singletonList("100"));
        try {
            assertTrue(idleUntil(() -> server.uploads.containsKey(file) && !new File(file).exists()));
            assertTrue(server.uploads.get(file).contains("\"eb\":\"buy\""));
        } finally {
            // Stopped in finally so the schedule does not keep running into later tests.
            DynamicTaskManager.getInstance().stop();
        }
    }

    /** A scheduled run uploads the closed file; a record written to the file it opened stays there. */
    @Test
    public void recordAfterAScheduledRunStaysInTheNewFile() throws Exception {
        RoundTable.sendEventMaster("{\"eventType\":\"2\",\"moduleId\":\"shop\",\"buttonId\":\"buy\"}", "collectGameBehaviour");
        String closed = UpLoadUtils.getInstance().rootFilePath + ".xlog";
        UpLoadUtils.getInstance().settingTaskRule(Collections.singletonList("500"));
        // A plain sleep loop with no looper drain, up to 100 × 20 ms = 2 s, waiting for the closed
        // file's upload.
        for (int i = 0; i < 100 && !server.uploads.containsKey(closed); i++) {
            Thread.sleep(20);
        }
        DynamicTaskManager.getInstance().stop();
        // Read after the run, rootFilePath now names the new file the run opened.
        String open = UpLoadUtils.getInstance().rootFilePath + ".xlog";
        Thread.sleep(300);
        RoundTable.sendEventMaster("{\"eventType\":\"2\",\"moduleId\":\"shop\",\"buttonId\":\"sell\"}", "collectGameBehaviour");
        // The closed file is deleted once uploaded, while the sell record goes to the
        // still-present open file.
        assertTrue(idleUntil(() -> !new File(closed).exists()));
        assertTrue(new File(open).exists());
        assertTrue(new String(Files.readAllBytes(Paths.get(open)), StandardCharsets.UTF_8).contains("\"eb\":\"sell\""));
    }

    /** No game call passes an account name; the collect SDK's own call does. */
    @Test
    public void registerLoginReportNamesTheAccount() throws Exception {
        SDKLoginInfo info = new SDKLoginInfo("u1", SDKLoginInfo.REGISTER_AUTO_LOGIN, "3.1.0");
        // The third argument, the account name, comes back as e4 in the login report matched by p
        // = "u1".
        ZaltadorCollect.getInstance().collectSDKLogin(RuntimeEnvironment.getApplication(), info, "arthur01");
        assertTrue(idleUntil(() -> !sent("/collect-intl/_l.gif", "p", "u1").isEmpty()));
        assertEquals("arthur01", sent("_l.gif", "p", "u1").get(0).get("e4"));
    }

    @Test
    public void startIsSentAgainAfterMoreThan30sAway() throws Exception {
        RoundTable.sendEventMaster("", "onCreate");
        assertTrue(idleUntil(() -> sent("_s.gif", "si", "pg_googleplays").size() == 1));
        // A pause and resume with no time away send no new start; the second pause sets up the
        // long absence.
        RoundTable.dispatchLiveEvent("onPause", null);
        RoundTable.dispatchLiveEvent("onResume", null);
        RoundTable.dispatchLiveEvent("onPause", null);
        // Reflection moves pauseTimer 31 000 ms back, emulating more than 30 s away without
        // waiting.
        Field pauseTimer = ZaltadorCollect.class.getDeclaredField("pauseTimer");
        pauseTimer.setAccessible(true);
        pauseTimer.setLong(ZaltadorCollect.getInstance(), System.currentTimeMillis() - 31000);
        RoundTable.dispatchLiveEvent("onResume", null);
        assertTrue(idleUntil(() -> sent("_s.gif", "si", "pg_googleplays").size() == 2));
        // After 300 ms more the count is still 2, so the resume sent exactly one start.
        Thread.sleep(300);
        assertEquals(2, sent("_s.gif", "si", "pg_googleplays").size());
    }
}
