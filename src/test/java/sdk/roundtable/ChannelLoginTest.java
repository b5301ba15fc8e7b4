/*
 * Runs the pg_googleplays login dialog end to end against StandInServer: registration, password
 * and automatic login, the saved-account list, guest, Facebook and Google logins, password reset
 * and logout. setUp starts the server and calls initChannel, which clears the session, moves the
 * clock past the double-tap guard and waits for init, so each test starts with nobody logged in.
 * Tests look up views by id in the latest BJMGFDialog, type and click, then wait with idleUntil,
 * which also advances looper time, for the callback names the game records. Several tests chain
 * register and logout.
 */
package sdk.roundtable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.jalvivel.foundation.bean.PassPort;
import com.jalvivel.foundation.utils.FileUtil;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.obbedex.ft_sdk_tw.app.BJMGFSdk;
import com.obbedex.ft_sdk_tw.app.tools.BJMGFSDKTools;
import com.obbedex.ft_sdk_tw.ui.base.BJMGFDialog;
import com.obbedex.ft_sdk_tw.ui.dialog.ProtocolDialog;
import com.obbedex.ft_sdk_tw.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import sdk.protocol.base.RTGlobal;
import sdk.roundtable.app.R;
import stubs.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ChannelLoginTest {
    /** The game: records the events the SDK sends it. */
    public static class Game {
        public final List<String> names = new ArrayList<>();

        public void acceptCallback(String name, Object[] args) {
            names.add(name);
        }
    }

    /**
     * Appended to generated names so that two names made in the same millisecond still differ.
     */
    private static int accounts;
    private final Game game = new Game();
    private StandInServer server;
    private Activity activity;
    /**
     * Set by openLogin; view, click and type all search it, so they act on whatever page it shows
     * at that moment.
     */
    private BJMGFDialog dialog;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        activity = initChannel(game);
    }

    /** The game's channel init with nobody online and no server chosen; its activity once init has finished. */
    static Activity initChannel(Game game) throws InterruptedException {
        RTGlobal.getInstance().setProxyCallback(game);
        // Clearing the sid and marking the user offline start the SDK with no server and nobody
        // online; the clock advance keeps the first tap of this test from counting as a repeat of
        // an earlier test's tap.
        RTGlobal.getInstance().getGameInfo().clearSid();
        BJMGFSDKTools.getInstance().setCurrUserStatusOnLine(false);
        ChannelInitTest.laterThanEveryTap();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RoundTable.setActivity(activity);
        RoundTable.sendEventMaster("{\"PluginName\":\"pg_googleplays\"}", "init_plugins_lua");
        assertTrue(idleUntil(() -> game.names.contains("v2_sdk_init_finish")));
        return activity;
    }

    /** Runs the main looper, its clock included, until done holds or 10 s have passed. */
    static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 10 ms for background threads, then advances looper time by 100 ms, so
        // delayed dialog tasks run as well as posted ones.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return done.getAsBoolean();
    }

    private boolean waitFor(String name) throws InterruptedException {
        return idleUntil(() -> game.names.contains(name));
    }

    /** The game's event_login; the login dialog past its start page. */
    private void openLogin(String json) throws InterruptedException {
        // Advancing a second first runs tasks left by earlier steps before names is cleared, so
        // only callbacks caused by this login are waited on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        game.names.clear();
        RoundTable.sendEventMaster(json, "event_login");
        dialog = (BJMGFDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    private View view(int id) {
        return dialog.findViewById(id);
    }

    private void click(int id) {
        // performClick returns true only when a click listener handled the click, so an unwired
        // view fails here.
        assertTrue(view(id).performClick());
    }

    /**
     * Sets the text directly, with no key events, so only the field's content changes.
     */
    private void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    private static String newName() {
        // At 1234567890 ms on the third call this gives player67890x3, because 1234567890 % 100000
        // = 67890.
        return "player" + System.currentTimeMillis() % 100000 + "x" + (++accounts);
    }

    /** Registers a new account through the index and register pages; it is logged in. */
    private String register() throws InterruptedException {
        // The password secret12 set here is the one later login steps type again.
        openLogin("{}");
        click(R.id.bjmgf_sdk_splash_register_btn);
        String name = newName();
        type(R.id.bjmgf_sdk_account_register_nameEditTextId, name);
        type(R.id.bjmgf_sdk_account_register_passwordEditTextId, "secret12");
        click(R.id.bjmgf_sdk_account_register_buttonId);
        assertTrue(waitFor("v2_sdk_login_finish"));
        return name;
    }

    private void logout() throws InterruptedException {
        RoundTable.sendEventMaster("", "event_logout");
        assertTrue(waitFor("event_logout_finish"));
    }

    @Test
    public void registrationChecksTheRulesThenLogsIn() throws Exception {
        // A three-letter name is refused before any request: the length toast shows and the dialog
        // stays open with the form filled.
        openLogin("{}");
        click(R.id.bjmgf_sdk_splash_register_btn);
        type(R.id.bjmgf_sdk_account_register_nameEditTextId, "abc");
        type(R.id.bjmgf_sdk_account_register_passwordEditTextId, "secret12");
        click(R.id.bjmgf_sdk_account_register_buttonId);
        assertEquals(activity.getString(R.string.ft_sdk_rule_login_dialog_invalid_account_length), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        // The service link opens a ProtocolDialog loading agree.html from assets; its close image
        // dismisses only that dialog, leaving the register page.
        click(R.id.bjmgf_sdk_service_b);
        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement instanceof ProtocolDialog && agreement.isShowing());
        WebView page = agreement.findViewById(R.id.bjmgf_sdk_wb);
        assertEquals("file:///android_asset/agree.html", shadowOf(page).getLastLoadedUrl());
        agreement.findViewById(R.id.bjmgf_sdk_protocolCloseImageViewId).performClick();
        assertFalse(agreement.isShowing());

        // Only the name is retyped, so the password typed earlier is still in the form; on success
        // the dialog closes and the passport's token is saved under CURRENT_USERA_TOKEN.
        type(R.id.bjmgf_sdk_account_register_nameEditTextId, newName());
        click(R.id.bjmgf_sdk_account_register_buttonId);
        assertTrue(waitFor("v2_sdk_login_finish"));
        assertFalse(dialog.isShowing());
        assertEquals(BJMGFSDKTools.getInstance().getCurrentPassPort().getToken(), SpUtil.getStringValue(activity, "CURRENT_USERA_TOKEN", ""));
    }

    @Test
    public void passwordLoginThroughTheGameServer() throws Exception {
        String name = register();
        logout();
        // init_lua_proxy points the game-server address at the server, so logins made while logged
        // in can reach it.
        RoundTable.sendEventMaster("[\"" + server.gameServer() + "\",\"apns\",\"\",\"\",\"\",\"dev\",\"mac\",\"model\",\"1.0\",\"pg_googleplays\"]", "init_lua_proxy");
        openLogin("{\"server_id\":\"1\"}");
        // list_other leaves the saved-account list for the index page, and splash_haved_btn opens
        // the password form.
        click(R.id.bjmgf_sdk_account_login_list_other);
        click(R.id.bjmgf_sdk_splash_haved_btn);
        type(R.id.bjmgf_sdk_account_login_nameEditTextId, name);
        type(R.id.bjmgf_sdk_account_login_passwordEditTextId, "wrong12");
        click(R.id.bjmgf_sdk_account_login_buttonId);
        // The server's error text arrives asynchronously as a toast, so it is awaited.
        assertTrue(idleUntil(() -> "wrong account or password".equals(ShadowToast.getTextOfLatestToast())));
        type(R.id.bjmgf_sdk_account_login_passwordEditTextId, "secret12");
        click(R.id.bjmgf_sdk_account_login_buttonId);
        assertTrue(waitFor("v2_sdk_login_finish"));
        assertEquals(name, BJMGFSDKTools.getInstance().getCurrentPassPort().getPp());
        // The password login with server_id 1 ends at v2_sdk_login_finish without a game-server
        // login.
        assertFalse(game.names.contains("v2_proxy_login_finish"));

        // Cleared so that entry 0 is the login this event_login makes, sent with pSID 6 and the
        // SDK token as pWord.
        server.gameLogins.clear();
        RoundTable.sendEventMaster("{\"server_id\":\"6\"}", "event_login");
        assertTrue(waitFor("v2_proxy_login_finish"));
        assertEquals("6", server.gameLogins.get(0).get("pSID"));
        assertEquals(BJMGFSDKTools.getInstance().getCurrentPassPort().getToken(), server.gameLogins.get(0).get("pWord"));
    }

    @Test
    public void autoLoginAndTokenExpiry() throws Exception {
        String name = register();
        // With the saved token still valid, event_login logs in with no input and closes the
        // dialog; after the server expires it, the same restart shows the password form prefilled
        // with the name and keeps the dialog open.
        openLoginAfterRestart();
        assertTrue(waitFor("v2_sdk_login_finish"));
        assertFalse(dialog.isShowing());

        server.expire(BJMGFSDKTools.getInstance().getCurrentPassPort().getToken());
        openLoginAfterRestart();
        assertTrue(idleUntil(() -> view(R.id.bjmgf_sdk_account_login_nameEditTextId) != null));
        assertEquals(name, ((TextView) view(R.id.bjmgf_sdk_account_login_nameEditTextId)).getText().toString());
        assertTrue(dialog.isShowing());
    }

    /** The game starts again with the player's saved token: nobody is online. */
    private void openLoginAfterRestart() throws InterruptedException {
        BJMGFSDKTools.getInstance().setCurrUserStatusOnLine(false);
        openLogin("{}");
    }

    @Test
    public void savedAccountListLogsInAndDeletes() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String name = register();
        String token = BJMGFSDKTools.getInstance().getCurrentPassPort().getToken();
        // No file in the shared hwy folder may contain the token; a missing folder yields null and
        // passes.
        File[] shared = new File(FileUtil.SDCardRoot + "hwy").listFiles();
        for (File file : shared == null ? new File[0] : shared) {
            assertFalse(new String(Files.readAllBytes(file.toPath())).contains(token));
        }
        logout();
        openLogin("{}");
        // The list holds only the registered account, and tapping its row logs in without typing
        // anything.
        ListView list = (ListView) view(R.id.bjmgf_sdk_account_login_list);
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals(name, ((TextView) row.findViewById(R.id.bjmgf_sdk_login_list_item_account)).getText().toString());
        row.findViewById(R.id.bjmgf_sdk_login_list_item_ll).performClick();
        assertTrue(waitFor("v2_sdk_login_finish"));
        logout();

        openLogin("{}");
        ListView accounts = (ListView) view(R.id.bjmgf_sdk_account_login_list);
        // Each row's close asks for confirmation: the negative button keeps the account, so the
        // count is still 1 in the second round, and the positive button removes it; the one-second
        // advance keeps the second tap clear of the double-tap guard.
        for (int button : new int[]{AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE}) {
            assertEquals(1, accounts.getAdapter().getCount());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            accounts.getAdapter().getView(0, null, accounts).findViewById(R.id.bjmgf_sdk_close_rl).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // With the only saved account gone, the dialog falls back to the index page with its
        // register button.
        assertNotNull(view(R.id.bjmgf_sdk_splash_register_btn));

        // A fresh init still opens on the index page, so the deletion lasts beyond the current
        // session.
        RoundTable.sendEventMaster("{\"PluginName\":\"pg_googleplays\"}", "init_plugins_lua");
        openLogin("{}");
        assertNotNull(view(R.id.bjmgf_sdk_splash_register_btn));
    }

    @Test
    public void guestFacebookAndGoogleFirstAndReturning() throws Exception {
        String fbToken = "fb-" + newName();
        // Facebook and Google sessions are set once with fixed tokens, so each method logs in
        // twice as the same identity: the first round is a new account with isFirst set, the
        // second returns the same uid with isFirst empty.
        GoogleSignIn.signIn(new GoogleSignInAccount("knight@example.com", "gg-" + newName()));
        int[] buttons = {R.id.bjmgf_sdk_account_login_tryTextViewId, R.id.bjmgf_sdk_splash_facebook_login, R.id.bjmgf_sdk_google_login};
        String[] postfixes = {"@t", "@fb", "@gg"};
        for (int i = 0; i < buttons.length; i++) {
            String uid = null;
            for (int round = 0; round < 2; round++) {
                LoginManager.getInstance().logIn(new AccessToken(fbToken, "fb-user"));
                openLogin("{}");
                // The saved-account list appears once any account exists; list_other leaves it for
                // the page that has the login buttons.
                if (view(R.id.bjmgf_sdk_account_login_list_other) != null) {
                    click(R.id.bjmgf_sdk_account_login_list_other);
                }
                assertTrue(view(buttons[i]).isShown());
                click(buttons[i]);
                if (i == 2) {
                    // The Google login completes only when onActivityResult is delivered through
                    // dispatchLiveEvent with 9001 and RESULT_OK.
                    RoundTable.dispatchLiveEvent("onActivityResult", new Object[]{9001, Activity.RESULT_OK, new Intent()});
                }
                assertTrue(waitFor("v2_sdk_login_finish"));
                PassPort passPort = BJMGFSDKTools.getInstance().getCurrentPassPort();
                assertTrue(passPort.getPp().endsWith(postfixes[i]));
                assertEquals(round == 0, !TextUtils.isEmpty(passPort.getIsFirst()));
                assertTrue(uid == null || uid.equals(passPort.getUid()));
                uid = passPort.getUid();
                logout();
            }
        }
    }

    @Test
    public void forgottenPasswordIsReset() throws Exception {
        String name = register();
        logout();
        openLogin("{}");
        click(R.id.bjmgf_sdk_account_login_list_other);
        click(R.id.bjmgf_sdk_splash_haved_btn);
        // After the send, the reset layout appears; the code the server put in its mailbox for
        // that name is typed in, and a successful reset returns to the password form.
        click(R.id.bjmgf_sdk_account_login_forgetTextViewId);
        type(R.id.bjmgf_sdk_find_password_accountEditTextId, name);
        click(R.id.bjmgf_sdk_find_password_sendBtn);
        assertTrue(idleUntil(() -> view(R.id.bjmgf_sdk_find_password_resetLayout).getVisibility() == View.VISIBLE));
        type(R.id.bjmgf_sdk_find_password_codeEditTextId, server.mailbox.get(name));
        type(R.id.bjmgf_sdk_find_password_passwordEditTextId, "newpass34");
        click(R.id.bjmgf_sdk_find_password_resetBtn);
        assertTrue(idleUntil(() -> view(R.id.bjmgf_sdk_account_login_buttonId) != null));

        type(R.id.bjmgf_sdk_account_login_nameEditTextId, name);
        type(R.id.bjmgf_sdk_account_login_passwordEditTextId, "newpass34");
        click(R.id.bjmgf_sdk_account_login_buttonId);
        assertTrue(waitFor("v2_sdk_login_finish"));
    }

    @Test
    public void closingTheDialogFailsTheLoginAndSwitchAccountLogsOut() throws Exception {
        openLogin("{}");
        // Cancelling the login dialog sends v2_sdk_login_fail to the game.
        dialog.cancel();
        assertTrue(waitFor("v2_sdk_login_fail"));

        register();
        // Switching account logs out and clears the saved token, so the next event_login shows the
        // dialog instead of logging in automatically.
        RoundTable.sendEventMaster("", "event_switch_account");
        assertTrue(waitFor("event_logout_finish"));
        assertEquals("", SpUtil.getStringValue(activity, "CURRENT_USERA_TOKEN", ""));
        openLogin("{}");
        assertTrue(dialog.isShowing());
    }

    @Test
    public void logoutOnlySdkEndsTheSdkLogin() throws Exception {
        register();
        // Called on the SDK directly rather than through RoundTable, logoutOnlySDK still sends
        // event_logout_finish and clears both the current passport and the saved token.
        BJMGFSdk.getDefault().logoutOnlySDK();
        assertTrue(waitFor("event_logout_finish"));
        assertNull(BJMGFSDKTools.getInstance().getCurrentPassPort());
        assertEquals("", SpUtil.getStringValue(activity, "CURRENT_USERA_TOKEN", ""));
    }
}
