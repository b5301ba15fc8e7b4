/*
 * Drives game-to-SDK jobs through RoundTable.sendEventMaster, each made of a JSON payload and an
 * event name, then checks the results in three places: what the tracking plugins logged in
 * ShadowLog, what reached the game's acceptCallback, and what Robolectric recorded for
 * notifications, views and the main looper. setUp gives each test a fresh Game as the proxy
 * callback and a fresh activity for RoundTable. RTGlobal is a singleton, so channel params a test
 * puts there are read by the code it triggers next. Posted work runs only when a test idles the
 * main looper, so asynchronous results are awaited with idleUntil, and splash timing is stepped
 * with idleFor.
 */
package sdk.proxy.mediator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.messaging.RemoteMessage;
import com.obbedex.ft_sdk_tw.utils.SpUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import gf.roundtable.manage.EventManage;
import sdk.protocol.base.RTGlobal;
import sdk.protocol.model.Params;
import sdk.protocol.model.PurchaseInfo;
import sdk.proxy.android_xfz_tw.BJMProxyXFZTWMediator;
import sdk.roundtable.RoundTable;
import sdk.roundtable.app.R;

/**
 * The tracking, push and splash plugins the settings asset loads, driven through RoundTable.
 */
@RunWith(RobolectricTestRunner.class)
public class MediatorJobsTest {
    /**
     * Payload of the EnterGame statistic event; the push test sends it under event_statistic to
     * get a push token.
     */
    private static final String ENTER = "{\"Name\":\"EnterGame\"}";

    /** The game: records each message as "name payload". */
    public static class Game {
        public final List<String> got = new ArrayList<>();

        /**
         * Each callback becomes one string: the name alone when args is empty, otherwise the name,
         * a space and args[0], e.g. "event_push_token {...}"; any later args are dropped.
         */
        public void acceptCallback(String name, Object[] args) {
            got.add(args.length == 0 ? name : name + " " + args[0]);
        }
    }

    private final Game game = new Game();
    private Activity activity;

    @Before
    public void setUp() {
        // Every callback the SDK sends to the game lands in this test's Game, whose got list the
        // assertions read.
        RTGlobal.getInstance().setProxyCallback(game);
        // setup() takes the activity through create, start and resume so its window exists; the
        // splash test looks up its views in this decor view, and the push test expects the
        // notification to open this activity's class.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        RoundTable.setActivity(activity);
    }

    /**
     * Checks done up to 250 times, each time sleeping 20 ms so background threads can post, then
     * running every due main-looper task; after about 5 s it returns the last check.
     */
    private static boolean idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    /** What the stand-in logged under its tag. */
    private static List<String> logs(String tag) {
        // Keeps only the message text of each entry, in logging order, so tests can use contains
        // or compare exact lists.
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static void level(String level) {
        // level("10") sends a statistic_level_event carrying statistic_level "10" under
        // event_statistic.
        RoundTable.sendEventMaster("{\"Name\":\"statistic_level_event\",\"statistic_level\":\"" + level + "\"}", "event_statistic");
    }

    @Test
    public void appsFlyerTracksFromOnCreateGameEventsAndTheLifecycle() throws Exception {
        // An empty onCreate payload starts AppsFlyer with the configured key; the start finishes
        // asynchronously, so it is awaited before the advertising ID check.
        RoundTable.sendEventMaster("", "onCreate");
        assertTrue(idleUntil(() -> logs("AppsFlyer").contains("startTracking rt_example_af_key")));
        assertTrue(logs("AppsFlyer").contains("setAndroidIdData " + AdvertisingIdClient.getAdvertisingIdInfo(activity).getId()));

        // The selfEventName is used both as the event name and as a key mapped to itself.
        RoundTable.sendEventMaster("{\"selfEventName\":\"tutorial_done\"}", "doAppflyerTrackSelfDefine");
        assertTrue(logs("AppsFlyer").contains("trackEvent tutorial_done {tutorial_done=tutorial_done}"));

        // CreateRole is sent after the xfz_tw plugin is initialised and reaches AppsFlyer
        // lowercased as createrole.
        RoundTable.sendEventMaster("{\"PluginName\":\"xfz_tw\"}", "init_plugins_lua");
        RoundTable.sendEventMaster("{\"Name\":\"CreateRole\"}", "event_statistic");
        assertTrue(logs("AppsFlyer").contains("trackEvent createrole {createrole=createrole}"));
    }

    @Test
    public void partyTrackStartsAtOnCreateAndTakesEvents() throws Exception {
        RoundTable.sendEventMaster("", "onCreate");
        // PartyTrack starts during the onCreate send itself, so its start log is checked without
        // waiting.
        assertTrue(logs("PartyTrack").contains("start 10001 rt_example_party_key"));
        // The item name, price string and currency reach PartyTrack's payment call exactly as
        // sent.
        RoundTable.sendEventMaster("{\"itemName\":\"gem\",\"itemPrice\":\"4.99\",\"currency\":\"TWD\"}", "doPartyBuy");
        assertTrue(logs("PartyTrack").contains("payment gem 4.99 TWD 1"));
        // An empty payload goes by name only, to the method without parameters.
        RoundTable.sendEventMaster("", "doPartyDisableAdOptimize");
        assertTrue(logs("PartyTrack").contains("disableAdvertisementOptimize"));
    }

    @Test
    public void facebookLevelEvent() {
        RoundTable.sendEventMaster("{\"level\":\"12\"}", "doFBTrackLevel");
        // Only the newest Facebook entry is compared, so entries logged by other events don't
        // affect it.
        assertEquals("logEvent fb_mobile_level_achieved Bundle[{fb_level=12}]", logs("Facebook").get(logs("Facebook").size() - 1));
    }

    @Test
    public void facebookRegisterEventCarriesTheRegistrationType() {
        RoundTable.sendEventMaster("{\"registerType\":\"mail\"}", "doFBRegisterCompleted");
        assertTrue(logs("Facebook").contains("logEvent fb_mobile_complete_registration Bundle[{fb_registration_method=mail}]"));
    }

    @Test
    public void pushTokenAtTheFirstEnterGameOfAnInstall() throws Exception {
        // The token is already stored in SpUtil under fcmToken when the send returns, while the
        // event_push_token callback arrives later and carries the same token as deviceToken.
        RoundTable.sendEventMaster(ENTER, "event_statistic");
        String token = SpUtil.getStringValue(activity, "fcmToken", "");
        assertTrue(token.startsWith("fcm-"));
        assertTrue(idleUntil(() -> game.got.contains("event_push_token {\"deviceToken\":\"" + token + "\"}")));
    }

    @Test
    public void pushMessageBecomesANotificationOpeningTheGame() {
        RoundTable.sendEventMaster("{\"PluginName\":\"fcm\"}", "init_plugins_lua");
        // setupService creates the listener service; onMessageReceived is then called directly
        // with a data-only message whose message entry becomes the notification text.
        MyFcmListenerService service = Robolectric.setupService(MyFcmListenerService.class);
        service.onMessageReceived(new RemoteMessage.Builder().addData("message", "Energy is full").build());

        List<Notification> posted = shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Exactly one notification is posted; its icon and the bjm_push channel come from app
        // resources, and its content intent targets the test's activity class.
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Energy is full", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.bjm_push_icon, notification.getSmallIcon().getResId());
        assertEquals(activity.getClass().getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertEquals("bjm_push", notification.getChannelId());
    }

    @Test
    public void splashShowsEachImageThenCloses() {
        RoundTable.sendEventMaster("{}", "event_start_splash");
        // With an empty payload the configured images are used: the first shows after one idle,
        // the second after 1500 ms, and onSdkSplashFinished is sent only after another 1500 ms on
        // the last image.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        ImageView image = decor.findViewById(R.id.iv_rt_splash);
        assertEquals(R.drawable.bjm_splash, shadowOf(image.getDrawable()).getCreatedFromResId());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(R.drawable.bjm_splash_0, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertFalse(game.got.contains("onSdkSplashFinished"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(List.of("onSdkSplashFinished"), game.got);

        // The splash stays on screen after finishing until the game sends doCloseSplash; closing
        // removes the container and sends exactly one more callback, two in all.
        RoundTable.sendEventMaster("", "doCloseSplash");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(decor.findViewById(R.id.fl_rt_container));
        assertEquals(2, game.got.size());
    }

    @Test
    public void splashClosedBeforeItsLastImageEndsItsRun() {
        // Both orientation lists are set to two images separated by a backtick, so whichever
        // orientation the test runs in, a timer is still pending when doCloseSplash arrives.
        RTGlobal.getInstance().getChannelParams().put("splash_portrait", "bjm_splash_0`bjm_splash_0");
        RTGlobal.getInstance().getChannelParams().put("splash_landscape", "bjm_splash_0`bjm_splash_0");
        RoundTable.sendEventMaster("{}", "event_start_splash");
        shadowOf(Looper.getMainLooper()).idle();
        RoundTable.sendEventMaster("", "doCloseSplash");
        // Seven seconds covers every delay the run could have posted; a next scheduled task time
        // of zero shows that no splash step is left on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertNull(activity.getWindow().getDecorView().findViewById(R.id.fl_rt_container));
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void channelEventsForwardWithTheLevelListAndRatios() {
        // Both money ratios are set to 2 before the plugin is initialised.
        RTGlobal.getInstance().getChannelParams().put("gf_tw_appsflyer_money_ratio", "2");
        RTGlobal.getInstance().getChannelParams().put("gf_tw_party_money_ratio", "2");
        RoundTable.sendEventMaster("{\"PluginName\":\"xfz_tw\"}", "init_plugins_lua");

        level("10");
        assertTrue(logs("AppsFlyer").contains("trackEvent af_level_achieved {af_level=10}"));
        assertTrue(logs("Facebook").contains("logEvent fb_mobile_level_achieved Bundle[{fb_level=10}]"));
        // PartyTrack gets a numbered event rather than the level value; level 20 adds a second
        // one, while AppsFlyer's level-achieved count stays at one.
        assertEquals(List.of("event 1003"), logs("PartyTrack"));
        level("20");
        assertEquals(List.of("event 1003", "event 1004"), logs("PartyTrack"));
        assertEquals(1, logs("AppsFlyer").stream().filter(m -> m.contains("af_level_achieved")).count());

        // Money 30.5 with both ratios at 2 gives AppsFlyer 30 × 2 = 60 and PartyTrack 30.5 × 2 =
        // 61.0, while Facebook logs 30.5 in TWD.
        PurchaseInfo purchase = new PurchaseInfo();
        purchase.setMoney("30.5");
        purchase.setContentId("gem_pack");
        purchase.setContentType("inapp");
        EventManage.getInstance().rechargeFinish(purchase, true);
        // AppsFlyer drops the fraction before the ratio; PartyTrack keeps it; Facebook gets the money as paid.
        assertTrue(logs("AppsFlyer").stream().anyMatch(m -> m.startsWith("trackEvent af_purchase") && m.contains("af_revenue=60")));
        assertTrue(logs("PartyTrack").contains("payment gem_pack 61.0 TWD 1"));
        assertTrue(logs("Facebook").contains("logPurchase 30.5 TWD"));
    }

    /** This plugin is bound by no settings title, so it is made here as a loader would make it. */
    @Test
    public void rechargeAfterInitWithoutChannelParamsReportsThePurchase() {
        // With channel params null, init and rechargeFinish still run and report the purchase with
        // no ratio applied: AppsFlyer gets 30 with the fraction dropped, and PartyTrack gets 30.5.
        RTGlobal.getInstance().setChannelParams(null);
        BJMProxyXFZTWMediator xfz = new BJMProxyXFZTWMediator();
        xfz.init(new Params());
        PurchaseInfo purchase = new PurchaseInfo();
        purchase.setMoney("30.5");
        purchase.setContentId("gem_pack");
        purchase.setContentType("inapp");
        xfz.rechargeFinish(purchase);
        assertTrue(logs("AppsFlyer").stream().anyMatch(m -> m.startsWith("trackEvent af_purchase") && m.contains("af_revenue=30")));
        assertTrue(logs("PartyTrack").contains("payment gem_pack 30.5 TWD 1"));
    }
}
