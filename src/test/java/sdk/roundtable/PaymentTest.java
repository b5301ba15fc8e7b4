/*
 * Runs the game's payment after a login through RoundTable events, then judges the outcome by the
 * event names the game records, the AppsFlyer lines in the log and what the billing service still
 * lists as owned. setUp initialises the proxy with pg_googleplays, waits for v2_sdk_init_finish,
 * then puts a passport online and posts event 3 so the login completes before each test. pay sends
 * event_pay and returns the purchase screen the SDK started, and answer feeds that screen's result
 * back as onActivityResult. tearDown turns off the paying switches of both the billing service and
 * the server and logs out.
 */
package sdk.roundtable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sdk.roundtable.ChannelInitTest.idleUntil;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.android.vending.billing.InAppBillingService;
import com.jalvivel.foundation.bean.PassPort;
import com.jalvivel.foundation.event.BJMGFSdkEvent;
import com.obbedex.ft_sdk_tw.app.BJMGFSdk;
import com.obbedex.ft_sdk_tw.app.tools.BJMGFSDKTools;
import com.obbedex.ft_sdk_tw.ui.base.GashWebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import de.greenrobot.event.EventBus;
import sdk.protocol.base.RTGlobal;
import stubs.StandInServer;

/**
 * The game's payment after a login: its order, Google Pay through the billing stand-in, Gash, and
 * purchases left unconsumed.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    /**
     * The order the game sends; %s is the role id, e.g. pay("r1") sends "iap_roleid":"r1", while
     * an empty role id gets no purchase screen.
     */
    private static final String PAY = "{\"iap_product_price_rmb\":\"30\",\"iap_product_price_yuanbao\":\"300\","
            + "\"iap_product_id\":\"gem_30\",\"iap_product_quantity\":\"1\",\"iap_product_name\":\"Gems\","
            + "\"iap_sid\":\"7\",\"iap_sname\":\"S7\",\"iap_roleid\":\"%s\",\"iap_rolename\":\"Hero\",\"iap_rolelevel\":\"10\"}";

    private final ChannelInitTest.Game game = new ChannelInitTest.Game();
    private StandInServer server;
    private Activity activity;
    /**
     * Connected in setUp; its pays switch decides whether a purchase screen ends paid, and its
     * getPurchases lists what is still unconsumed.
     */
    private InAppBillingService billing;

    @Before
    public void setUp() throws Exception {
        ChannelInitTest.laterThanEveryTap();
        server = StandInServer.start();
        RTGlobal.getInstance().setProxyCallback(game);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        RoundTable.setActivity(activity);
        billing = InAppBillingService.connect(activity);
        // The first item is the server's game address and the last names pg_googleplays, the
        // plugin loaded next.
        RoundTable.sendEventMaster("[\"" + server.gameServer() + "\",\"\",\"\",\"\",\"\",\"dev\",\"mac\",\"model\",\"1.0\",\"pg_googleplays\"]", "init_lua_proxy");
        RoundTable.sendEventMaster("{\"PluginName\":\"pg_googleplays\"}", "init_plugins_lua");
        // Payments are sent only after the SDK reports its init finished.
        assertTrue(waitFor("v2_sdk_init_finish"));
        RoundTable.sendEventMaster("{\"PluginName\":\"xfz_tw\"}", "init_plugins_lua");
        // A login leaves its passport online in the SDK's store and posts event 3.
        PassPort passport = new PassPort();
        passport.setUid("u42");
        passport.setToken("tok42");
        passport.setPp("player42");
        BJMGFSDKTools.getInstance().setCurrentPassPort(passport);
        BJMGFSDKTools.getInstance().setCurrUserStatusOnLine(true);
        EventBus.getDefault().post(new BJMGFSdkEvent(3, "1"));
        // With a server id already chosen, the game's own login follows.
        assertTrue(idleUntil(() -> game.names.contains("v2_sdk_login_finish") || game.names.contains("v2_proxy_login_finish")));
    }

    @After
    public void tearDown() {
        // The unpaid tests rely on both switches being off; logging out and idling lets the
        // logout's posted work run before the next test.
        billing.pays = false;
        server.gashPays = false;
        BJMGFSdk.getDefault().logout(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }


    /**
     * Returns idleUntil's answer for the callers to assert.
     */
    private boolean waitFor(String name) throws InterruptedException {
        return idleUntil(() -> game.names.contains(name));
    }

    /** The game pays; returns the purchase screen the SDK opened (request code 10001), or null. */
    private ShadowActivity.IntentForResult pay(String roleId) throws InterruptedException {
        RoundTable.sendEventMaster(String.format(PAY, roleId), "event_pay");
        ShadowActivity shadow = shadowOf(activity);
        // Stops on either outcome: a started screen, or the game already told of a refused order;
        // getNextStartedActivityForResult then returns null, as refusedOrderReachesTheGame
        // expects.
        idleUntil(() -> shadow.peekNextStartedActivityForResult() != null || game.names.contains("event_cash_finish"));
        return shadow.getNextStartedActivityForResult();
    }

    private void answer(int requestCode, Object[] screen) {
        // screen holds the result code and data intent, in the order onActivityResult takes them
        // after the request code.
        RoundTable.dispatchLiveEvent("onActivityResult", new Object[]{requestCode, screen[0], screen[1]});
    }

    /** The purchases the AppsFlyer plugin tracked. */
    private static List<String> tracked() {
        List<String> purchases = new ArrayList<>();
        // Collects all AppsFlyer purchase lines logged so far, so its size counts purchases
        // tracked in the whole test.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppsFlyer")) {
            if (item.msg.startsWith("trackEvent af_purchase")) {
                purchases.add(item.msg);
            }
        }
        return purchases;
    }

    private boolean owned() {
        // Asks with billing API version 3 for in-app items and no continuation token; a non-empty
        // list means a purchase is still unconsumed.
        return !billing.getPurchases(3, activity.getPackageName(), "inapp", null).getStringArrayList("INAPP_PURCHASE_DATA_LIST").isEmpty();
    }

    @Test
    public void unpaidPurchaseEndsThePayment() throws Exception {
        // Without pays the screen ends unpaid: the game still hears event_cash_finish, nothing is
        // tracked and nothing stays owned.
        ShadowActivity.IntentForResult screen = pay("r1");
        assertEquals(10001, screen.requestCode);
        answer(10001, billing.purchaseScreen(screen.intent));
        assertTrue(waitFor("event_cash_finish"));
        assertTrue(tracked().isEmpty());
        assertFalse(owned());
    }

    @Test
    public void paidPurchaseIsCheckedConsumedAndTracked() throws Exception {
        billing.pays = true;
        ShadowActivity.IntentForResult screen = pay("r1");
        // The purchase carries a developer payload, checked here only for its GF prefix.
        assertTrue(screen.intent.getStringExtra("developerPayload").startsWith("GF"));
        answer(10001, billing.purchaseScreen(screen.intent));
        assertTrue(waitFor("event_cash_finish"));
        // The one tracked purchase names gem_30 from PAY, and owned() false shows the purchase was
        // consumed.
        assertEquals(1, tracked().size());
        assertTrue(tracked().get(0).contains("af_content_id=gem_30"));
        assertFalse(owned());
    }

    @Test
    public void refusedOrderReachesTheGame() throws Exception {
        // An empty role id gets no purchase screen, yet the game still hears event_cash_finish and
        // nothing is tracked.
        assertNull(pay(""));
        assertTrue(waitFor("event_cash_finish"));
        assertTrue(tracked().isEmpty());
    }

    @Test
    public void unconsumedPurchaseIsDeliveredAtEnterGame() throws Exception {
        billing.pays = true;
        // Paid, but the app died before the purchase screen's answer came back.
        billing.purchaseScreen(pay("r1").intent);
        // The purchase stays owned because its answer never reached the SDK.
        assertTrue(owned());
        // Entering the game makes the SDK consume the leftover purchase without sending the game a
        // cash event.
        RoundTable.sendEventMaster("{\"Name\":\"EnterGame\"}", "event_statistic");
        assertTrue(idleUntil(() -> !owned()));
        assertFalse(game.names.contains("event_cash_finish"));
    }

    /** The Gash page (pg_androids) as the player leaves it; its result goes back to the SDK. */
    private void gash() throws Exception {
        // Cleared so waitFor sees only this payment's event_cash_finish when gash runs twice in
        // one test.
        game.names.clear();
        BJMGFSdk.getDefault().rechargeProduct(activity, 30, 1, "gash_30", "Gems", "RT1", "7", "u42", "r1", "", "pg_androids", "", 2);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // The page is started with request code 8001, so its result is answered with the same
        // code.
        assertEquals(8001, started.requestCode);
        GashWebActivity page = Robolectric.buildActivity(GashWebActivity.class, started.intent).setup().get();
        // The page's WebView is the first child of its content view.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // Fetches the page the WebView loaded from StandInServer and takes its first link as the
        // way out.
        try (InputStream in = new URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            Matcher end = Pattern.compile("href=\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            assertTrue(end.find());
            // Passing the link to the page's WebViewClient acts as a tap on it, which finishes the
            // page with its result.
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, end.group(1));
        }
        assertTrue(page.isFinishing());
        answer(8001, new Object[]{shadowOf(page).getResultCode(), shadowOf(page).getResultIntent()});
        assertTrue(waitFor("event_cash_finish"));
    }

    @Test
    public void gashPaysOnlyWhenThePageSaysPaid() throws Exception {
        gash();
        // The first page ends unpaid, so nothing is tracked.
        assertTrue(tracked().isEmpty());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // With the server's switch on, the second page ends paid and exactly one purchase,
        // gash_30, is tracked.
        server.gashPays = true;
        gash();
        assertEquals(1, tracked().size());
        assertTrue(tracked().get(0).contains("af_content_id=gash_30"));
    }
}
