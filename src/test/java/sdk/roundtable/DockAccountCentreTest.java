/*
 * Drives the SDK's floating dock, account centre, guest upgrade and quit dialog through
 * Robolectric, against StandInServer, with real registrations and logins. Most tests first log in
 * through the login dialog: openLogin shows the index page, register fills it and waits for
 * v2_sdk_login_finish, and only then does dock() find a view and openCentre start the account
 * centre from its tap. Views are reached by resource id, and results are read back from toasts,
 * view texts and the event names the game callback records. The SDK's singletons (BJMGFSDKTools,
 * the EventBus, RoundTable) carry state across tests, so tearDown marks the user offline for the
 * next test class.
 */
package sdk.roundtable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sdk.roundtable.ChannelLoginTest.idleUntil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jalvivel.foundation.ui.activity.BJMGFActivity;
import com.obbedex.ft_sdk_tw.app.BJMGFSdk;
import com.obbedex.ft_sdk_tw.app.tools.BJMGFSDKTools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

import de.greenrobot.event.EventBus;

import sdk.roundtable.app.R;
import stubs.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class DockAccountCentreTest {
    /**
     * Static so it keeps counting across test instances, since JUnit builds a new instance for
     * each test; it keeps two names made in the same millisecond apart.
     */
    private static int accounts;
    /**
     * Records the event names the SDK calls the game back with; waitFor polls its names and
     * openLogin clears them.
     */
    private final ChannelLoginTest.Game game = new ChannelLoginTest.Game();
    private StandInServer server;
    private Activity activity;
    private Dialog dialog;
    private String name;

    @Before
    public void setUp() throws Exception {
        // A new server for each test; bindMailChecksTheMailAndTheCode later reads the verification
        // code it mailed from server.mailbox.
        server = StandInServer.start();
        // The game activity the dock is looked up in and from which the account centre is started.
        activity = ChannelLoginTest.initChannel(game);
    }

    /** The next test class starts with nobody online, as its init dialog needs. */
    @After
    public void tearDown() {
        BJMGFSDKTools.getInstance().setCurrUserStatusOnLine(false);
    }


    /**
     * Returns idleUntil's answer rather than failing, so each caller wraps it in assertTrue.
     */
    private boolean waitFor(String event) throws InterruptedException {
        return idleUntil(() -> game.names.contains(event));
    }

    /** Opens the game's login dialog on its index page (past a saved-account list). */
    private void openLogin() {
        // Lets a second of pending main-looper work run before the login event is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Without this, the v2_sdk_login_finish of an earlier login would satisfy the next waitFor
        // at once, as in changedPasswordLogsOutAndFillsTheNextLogin, which logs in twice.
        game.names.clear();
        RoundTable.sendEventMaster("{}", "event_login");
        // Taken straight after the event and before idling, so it is the dialog the event just
        // showed.
        dialog = ShadowDialog.getLatestDialog();
        // After 1.1 seconds the dialog shows its first page; when that page is the saved-account
        // list, the "other" entry leads to the index page, and when the view is absent nothing is
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        View other = dialog.findViewById(R.id.bjmgf_sdk_account_login_list_other);
        if (other != null) {
            other.performClick();
        }
    }

    /**
     * Works for the edit fields too, since EditText extends TextView.
     */
    private void type(Object host, int id, String text) {
        ((TextView) find(host, id)).setText(text);
    }

    private static View find(Object host, int id) {
        // Any host that is neither an Activity nor a Dialog fails with a ClassCastException.
        return host instanceof Activity ? ((Activity) host).findViewById(id) : ((Dialog) host).findViewById(id);
    }

    private void click(Object host, int id) {
        // performClick returns true only when a click listener ran, so this also fails when
        // nothing is wired to the view.
        assertTrue(find(host, id).performClick());
    }

    /** Registers and logs in a new account with the password secret12. */
    private void register() throws InterruptedException {
        openLogin();
        click(dialog, R.id.bjmgf_sdk_splash_register_btn);
        // The last five digits of the clock keep the name short and the counter keeps it unique,
        // e.g. 1234567890123 % 100000 = 90123 gives dock90123x1 for the first account.
        name = "dock" + System.currentTimeMillis() % 100000 + "x" + (++accounts);
        type(dialog, R.id.bjmgf_sdk_account_register_nameEditTextId, name);
        type(dialog, R.id.bjmgf_sdk_account_register_passwordEditTextId, "secret12");
        // Registering also logs the account in, so the game's login-finished event marks the end.
        click(dialog, R.id.bjmgf_sdk_account_register_buttonId);
        assertTrue(waitFor("v2_sdk_login_finish"));
    }

    private View dock() {
        // Searched from the window's decor view; it returns null once the dock has left the
        // window, as the quit test expects.
        return activity.getWindow().getDecorView().findViewById(R.id.bjmgf_sdk_dock);
    }

    /** Taps the dock: the account centre it starts, once it has the account info. */
    private BJMGFActivity openCentre() throws InterruptedException {
        // Robolectric records the started activity without running it, so the intent is taken from
        // the shadow and the activity is built by hand, with setup() taking it through create,
        // start and resume.
        assertTrue(dock().performClick());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        BJMGFActivity centre = Robolectric.buildActivity(BJMGFActivity.class, intent).setup().get();
        // Waits until the latest dialog has closed before the centre's views are read.
        assertTrue(idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
        return centre;
    }

    private String text(Activity centre, int id) {
        // Reads what the view shows; it throws when the id is not on the centre's current page.
        return ((TextView) centre.findViewById(id)).getText().toString();
    }

    /** The registrations AppsFlyer has tracked. */
    private static long registrations() {
        // Compared before and after an action, so only the difference matters, not how many
        // earlier tests registered.
        return ShadowLog.getLogsForTag("AppsFlyer").stream().filter(item -> item.msg.contains("af_complete_registration")).count();
    }

    private String toast(int id) {
        // Resolves the resource through the activity, so expected texts follow the same
        // configuration as the SDK's own toasts.
        return activity.getString(id);
    }

    @Test
    public void dockFollowsTheGameAndSwitchAccountLogsOut() throws Exception {
        register();
        assertEquals(View.VISIBLE, dock().getVisibility());
        // On pause the dock is hidden but keeps its place in the layout (INVISIBLE); on resume it
        // shows again.
        RoundTable.dispatchLiveEvent("onPause", null);
        assertEquals(View.INVISIBLE, dock().getVisibility());
        RoundTable.dispatchLiveEvent("onResume", null);
        assertEquals(View.VISIBLE, dock().getVisibility());

        BJMGFActivity centre = openCentre();
        // The centre shows the uid of the passport now online and the name just registered.
        assertEquals(BJMGFSDKTools.getInstance().getCurrentPassPort().getUid(), text(centre, R.id.bjmgf_sdk_float_account_manager_UIDTextViewId));
        assertEquals(name, text(centre, R.id.bjmgf_sdk_float_account_manager_passportTextViewId));
        assertEquals(View.VISIBLE, centre.findViewById(R.id.bjmgf_sdk_float_account_manager_unbindEmailTextViewId).getVisibility());
        // The about page shows the version; back then leaves it before the change-account row is
        // clicked.
        click(centre, R.id.bjmgf_sdk_float_account_manager_aboutId);
        assertEquals("V 1.0", text(centre, R.id.bjmgf_sdk_version_TvId));
        centre.onBackPressed();
        click(centre, R.id.bjmgf_sdk_float_account_manager_changeAccountLlId);
        // Switching account logs out: the game hears event_logout_finish, the centre finishes and
        // the dock drops out of the layout (GONE, not INVISIBLE as on pause).
        assertTrue(waitFor("event_logout_finish"));
        assertTrue(centre.isFinishing());
        assertEquals(View.GONE, dock().getVisibility());
    }

    @Test
    public void bindMailChecksTheMailAndTheCode() throws Exception {
        register();
        BJMGFActivity centre = openCentre();
        click(centre, R.id.bjmgf_sdk_float_account_manager_emailId);
        // With the mail field empty the SDK only shows a toast and stays on the page.
        click(centre, R.id.bjmgf_sdk_account_manager_bindemail_nextId);
        assertEquals(toast(R.string.bjmgf_sdk_InputEmailNullStr), ShadowToast.getTextOfLatestToast());
        // An address with no dot in its domain is refused with a different toast than an empty
        // one.
        type(centre, R.id.bjmgf_sdk_float_account_manager_bindemail_editTextId, "knight@castle");
        click(centre, R.id.bjmgf_sdk_account_manager_bindemail_nextId);
        assertEquals(toast(R.string.bjmgf_sdk_InputEmailErrorStr), ShadowToast.getTextOfLatestToast());
        type(centre, R.id.bjmgf_sdk_float_account_manager_bindemail_editTextId, "knight@castle.org");
        click(centre, R.id.bjmgf_sdk_account_manager_bindemail_nextId);
        // The code page appears only once the server has accepted the address, so its resend
        // button is polled for.
        assertTrue(idleUntil(() -> centre.findViewById(R.id.bjmgf_sdk_check_phone_getVerifyCodeBtnId) != null));
        View resend = centre.findViewById(R.id.bjmgf_sdk_check_phone_getVerifyCodeBtnId);
        // The resend button stays disabled during a countdown; 61 seconds of looper time later it
        // is enabled again and reads the retry text.
        assertFalse(resend.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(resend.isEnabled());
        assertEquals(toast(R.string.bjmgf_sdk_ClickTryRetryStr), ((TextView) resend).getText().toString());

        // A wrong code is refused with a toast and leaves the page open.
        type(centre, R.id.bjmgf_sdk_float_account_manager_checkphone_editTextId, "12345");
        click(centre, R.id.bjmgf_sdk_account_manager_checkemail_completeId);
        assertEquals(toast(R.string.bjmgf_sdk_register_dialog_checkVerifyCodeErrorStr), ShadowToast.getTextOfLatestToast());
        // StandInServer keeps the code it sent, keyed by account name.
        type(centre, R.id.bjmgf_sdk_float_account_manager_checkphone_editTextId, server.mailbox.get(name));
        click(centre, R.id.bjmgf_sdk_account_manager_checkemail_completeId);
        // Success returns to a page showing the bound address, so the test polls until that view
        // exists and shows it.
        assertTrue(idleUntil(() -> centre.findViewById(R.id.bjmgf_sdk_float_account_manager_email_contentId) != null
                && text(centre, R.id.bjmgf_sdk_float_account_manager_email_contentId).equals("knight@castle.org")));
    }

    @Test
    public void changedPasswordLogsOutAndFillsTheNextLogin() throws Exception {
        register();
        BJMGFActivity centre = openCentre();
        click(centre, R.id.bjmgf_sdk_float_account_manager_modifyPwdLlId);
        // The new password and its confirmation match, so only the wrong old password is left to
        // be refused.
        type(centre, R.id.bjmgf_sdk_float_account_manager_modifypwd_oldPwdEditTextId, "wrong12");
        type(centre, R.id.bjmgf_sdk_float_account_manager_modifypwd_newPwdEditTextId, "better34");
        type(centre, R.id.bjmgf_sdk_float_account_manager_modifypwd_newConfirmPwdEditTextId, "better34");
        click(centre, R.id.bjmgf_sdk_float_account_manager_modifypwd_buttonId);
        assertEquals(toast(R.string.check_Judge_CurrentAccount_PWD), ShadowToast.getTextOfLatestToast());
        // With the right old password the change goes through and logs the account out.
        type(centre, R.id.bjmgf_sdk_float_account_manager_modifypwd_oldPwdEditTextId, "secret12");
        click(centre, R.id.bjmgf_sdk_float_account_manager_modifypwd_buttonId);
        assertTrue(waitFor("event_logout_finish"));
        assertTrue(centre.isFinishing());

        openLogin();
        // The next login dialog fills in the account name but not the password; logging in with
        // better34 shows the change reached the server.
        assertEquals(name, ((TextView) dialog.findViewById(R.id.bjmgf_sdk_account_login_nameEditTextId)).getText().toString());
        type(dialog, R.id.bjmgf_sdk_account_login_passwordEditTextId, "better34");
        click(dialog, R.id.bjmgf_sdk_account_login_buttonId);
        assertTrue(waitFor("v2_sdk_login_finish"));
    }

    @Test
    public void guestBecomesAFormalAccount() throws Exception {
        // Loads the xfz_tw plugin before the guest login.
        RoundTable.sendEventMaster("{\"PluginName\":\"xfz_tw\"}", "init_plugins_lua");
        openLogin();
        // Logs in as a guest from the index page.
        click(dialog, R.id.bjmgf_sdk_account_login_tryTextViewId);
        assertTrue(waitFor("v2_sdk_login_finish"));
        String uid = BJMGFSDKTools.getInstance().getCurrentPassPort().getUid();
        // Baseline for the registration count checked at the end.
        long registrations = registrations();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Opens the upgrade dialog for the guest now online.
        BJMGFSdk.getDefault().tryChange(activity);
        Dialog upgrade = ShadowDialog.getLatestDialog();
        name = "formal" + System.currentTimeMillis() % 100000;
        type(upgrade, R.id.bjmgf_sdk_try_change_nameEditTextId, name);
        // A three-character password is refused by a length check before anything is sent.
        type(upgrade, R.id.bjmgf_sdk_try_change_passwordEditTextId, "abc");
        click(upgrade, R.id.bjmgf_sdk_try_change_buttonId);
        assertEquals(toast(R.string.ft_sdk_rule_login_dialog_invalid_password_length), ShadowToast.getTextOfLatestToast());
        type(upgrade, R.id.bjmgf_sdk_try_change_passwordEditTextId, "secret12");
        click(upgrade, R.id.bjmgf_sdk_try_change_buttonId);
        assertTrue(idleUntil(() -> !upgrade.isShowing()));
        // After the upgrade the passport name becomes the chosen name while the uid stays the
        // guest's.
        assertEquals(name, BJMGFSDKTools.getInstance().getCurrentPassPort().getPp());
        assertEquals(uid, BJMGFSDKTools.getInstance().getCurrentPassPort().getUid());
        // The upgrade keeps the account, so the tracking plugins hear of no new registration.
        assertEquals(registrations, registrations());
    }

    @Test
    public void quitDialogCancelsOrEndsTheGame() throws Exception {
        RoundTable.dispatchLiveEvent("onExitGame", null);
        Dialog quit = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog and leaves the game running.
        click(quit, R.id.bjmgf_sdk_quit_cancelBtnId);
        assertFalse(quit.isShowing());
        assertFalse(activity.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RoundTable.dispatchLiveEvent("onExitGame", null);
        // A one-element array, since the anonymous class can only capture effectively final
        // locals; -1 means exit was never called.
        int[] exit = {-1};
        // checkPermission allows everything, including the later setSecurityManager(null);
        // checkExit records the status and throws, so System.exit does not end the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                exit[0] = status;
                throw new SecurityException("exit");
            }
        });
        try {
            click(ShadowDialog.getLatestDialog(), R.id.bjmgf_sdk_quit_okBtnId);
        } finally {
            // Removed in finally so later tests run without it, even when the click fails.
            System.setSecurityManager(null);
            // The process lives on here: the SDK goes back on the bus it left before exiting.
            EventBus.getDefault().register(BJMGFSdk.getDefault());
        }
        // The game exits with status 0, its activity finishes, the dock is gone from the window
        // and the quit dialog is closed.
        assertEquals(0, exit[0]);
        assertTrue(activity.isFinishing());
        assertNull(dock());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
