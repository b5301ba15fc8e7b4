/*
 * Drives the pg_googleplays channel's init and its game-facing jobs through RoundTable against
 * StandInServer, which setUp starts. The tests check the init dialog, the callbacks the game
 * receives, and values stored in RTGlobal or SpUtil. Before each test a name-recording Game
 * becomes the proxy callback and a fresh activity is given to RoundTable. Init completes
 * asynchronously, so tests wait with idleUntil for the expected callback name. ChannelLoginTest
 * reuses laterThanEveryTap.
 */
package sdk.roundtable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.jalvivel.foundation.utils.FileUtil;
import com.jalvivel.foundation.utils.StringUtility;
import com.obbedex.ft_sdk_tw.app.tools.BJMGFSDKTools;
import com.obbedex.ft_sdk_tw.ui.base.BJMGFDialog;
import com.obbedex.ft_sdk_tw.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import gf.roundtable.util.FTMediator;
import sdk.protocol.base.RTGlobal;
import sdk.roundtable.app.R;
import stubs.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ChannelInitTest {
    /**
     * The payload init_plugins_lua reads to load the pg_googleplays channel.
     */
    private static final String INIT = "{\"PluginName\":\"pg_googleplays\"}";

    /** The game: records what the SDK sends it. */
    public static class Game {
        public final List<String> names = new ArrayList<>();

        public void acceptCallback(String name, Object[] args) {
            names.add(name);
        }
    }

    /**
     * Grows by one on every call in this JVM, so each advance is longer than the last one: 1 day,
     * then 2, then 3.
     */
    private static int days;

    /**
     * Moves the clock past every earlier test's taps: the SDK's double-tap guard keeps the time of
     * the last one, and each test's clock starts anew.
     */
    static void laterThanEveryTap() {
        ShadowSystemClock.advanceBy(Duration.ofDays(++days));
    }

    private final Game game = new Game();
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        RTGlobal.getInstance().setProxyCallback(game);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        RoundTable.setActivity(activity);
    }

    /** Runs the main looper until done holds, or 10 s have passed. */
    public static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 20 ms so background threads can post, then runs every due main-looper
        // task.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    private boolean waitFor(String name) throws InterruptedException {
        return idleUntil(() -> game.names.contains(name));
    }

    @Test
    public void initReachesTheGame() throws Exception {
        RoundTable.sendEventMaster(INIT, "init_plugins_lua");
        // The BJMGFDialog is shown by the send itself, and it is no longer showing once the game
        // has v2_sdk_init_finish.
        assertTrue(ShadowDialog.getLatestDialog() instanceof BJMGFDialog);
        assertTrue(waitFor("v2_sdk_init_finish"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void filesOfEarlierInstallsAreTakenOverAtInit() throws Exception {
        // Storage must report mounted for the SDK to read the hwy folder under the SD card root,
        // where package-named .antique and .oldsdkinfo files hold an earlier install's data.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File shared = new File(FileUtil.SDCardRoot + "hwy");
        shared.mkdirs();
        String app = activity.getPackageName();
        Files.write(new File(shared, app + ".antique").toPath(), "{\"uuid\":\"old-uuid\",\"userid\":\"7\"}".getBytes());
        Files.write(new File(shared, app + ".oldsdkinfo").toPath(), "{\"imei\":\"35\",\"mac\":\"02:00\"}".getBytes());
        RoundTable.sendEventMaster(INIT, "init_plugins_lua");
        boolean finished = waitFor("v2_sdk_init_finish");
        // The file is deleted before asserting, so it is removed even when an assertion fails.
        new File(shared, app + ".antique").delete();
        assertTrue(finished);
        // trykey is the md5 of mac, then imei, then uuid taken from those files: md5("02:00" +
        // "35" + "old-uuid").
        assertEquals(StringUtility.md5("02:00" + "35" + "old-uuid"), SpUtil.getStringValue(activity, "trykey", ""));
    }

    @Test
    public void failedInitOffersRetry() throws Exception {
        // With the server stopped, init fails: the dialog's single button becomes visible as Retry
        // and its text asks the player to contact customer service.
        StandInServer.stop();
        RoundTable.sendEventMaster(INIT, "init_plugins_lua");
        Dialog dialog = ShadowDialog.getLatestDialog();
        View retry = dialog.findViewById(R.id.bjmgf_sdk_init_dialog_BtnByone);
        assertTrue(idleUntil(() -> retry.getVisibility() == View.VISIBLE));
        assertEquals(activity.getString(R.string.bjmgf_sdk_ClickRetryStr), ((TextView) retry).getText().toString());
        assertEquals(activity.getString(R.string.bjmgf_sdk_init_dialog_connect_customer_serverStr),
                ((TextView) dialog.findViewById(R.id.bjmgf_sdk_init_dialog_textView)).getText().toString());
        // Restarting the server before the click lets the retried init finish.
        StandInServer.start();
        retry.performClick();
        assertTrue(waitFor("v2_sdk_init_finish"));
    }

    @Test
    public void updateIsOfferedWhenTheServerHasOne() throws Exception {
        StandInServer server = StandInServer.start();
        // A newest version on the server makes init show the update layout with "2.0" at the end
        // of its text; declining with notUpdateBtn lets init finish.
        server.newestVersion = "2.0";
        try {
            RoundTable.sendEventMaster(INIT, "init_plugins_lua");
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(idleUntil(() -> dialog.findViewById(R.id.bjmgf_sdk_init_dialog_updateLinearLayout).getVisibility() == View.VISIBLE));
            assertTrue(((TextView) dialog.findViewById(R.id.bjmgf_sdk_init_dialog_textView)).getText().toString().endsWith("2.0"));
            dialog.findViewById(R.id.bjmgf_sdk_init_dialog_notUpdateBtn).performClick();
            assertTrue(waitFor("v2_sdk_init_finish"));
        } finally {
            // Reset in finally so later inits see no update even if an assertion failed.
            server.newestVersion = null;
        }
    }

    @Test
    public void gameJobsThroughTheChannel() {
        // The first element of the init_lua_proxy array becomes the project domain read back from
        // getProjectInfo.
        RoundTable.sendEventMaster("[\"http://127.0.0.1:18480/game/\",\"apns\",\"\",\"\",\"\",\"dev\",\"mac\",\"model\",\"1.0\",\"pg_googleplays\"]", "init_lua_proxy");
        assertEquals("http://127.0.0.1:18480/game/", RTGlobal.getInstance().getProjectInfo().getDoMain());
        RoundTable.sendEventMaster("{\"version\":\"2.3.1\"}", "gevent_game_version");
        assertEquals("2.3.1", RTGlobal.getInstance().getGameInfo().getGameVersion());

        // ServerID set through setString is ignored until the channel is logged in; the same call
        // after setLogin(true) stores "7".
        RoundTable.setString("ServerID", "7");
        assertFalse("7".equals(RTGlobal.getInstance().getGameInfo().getServerID()));
        FTMediator.getInstance().getChannel().setLogin(true);
        RoundTable.setString("ServerID", "7");
        assertEquals("7", RTGlobal.getInstance().getGameInfo().getServerID());

        // deviceId is read from the secure Android ID at call time, so the value put just before
        // it is returned.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", RoundTable.getString("deviceId"));
        assertEquals("false", RoundTable.getString("IsSelfUpdate"));
    }

    @Test
    public void secondInitDialogIsBlocked() {
        BJMGFDialog dialog = new BJMGFDialog(activity, activity, 1);
        // checkDialogType returns true only while the given dialog, created with that type, is
        // showing: false before show, false for null and false after dismiss.
        assertFalse(BJMGFSDKTools.getInstance().checkDialogType(dialog, 1));
        dialog.show();
        assertTrue(BJMGFSDKTools.getInstance().checkDialogType(dialog, 1));
        assertFalse(BJMGFSDKTools.getInstance().checkDialogType(null, 1));
        dialog.dismiss();
        assertFalse(BJMGFSDKTools.getInstance().checkDialogType(dialog, 1));
    }
}
