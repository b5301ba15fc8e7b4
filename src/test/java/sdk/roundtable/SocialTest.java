/*
 * Exercises Facebook share, invite and friend list, the Play Games calls and the invite presenter
 * after a login. login places a passport with a Facebook token or a Google sign-in straight into
 * the SDK's store, except in the friend-list test, whose friend needs an account made through the
 * login dialog. Results come back through Game.events, where each entry joins the event name and
 * its first argument, and InviteView.told for the presenter. Screens the SDK starts for a result
 * are run by finishScreen and answered through onActivityResult. tearDown clears the passport,
 * token, sign-in and FacebookActivity's static answer, which would otherwise carry into the next
 * test.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.facebook.AccessToken;
import com.facebook.FacebookActivity;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.PlayGamesActivity;
import com.jalvivel.foundation.bean.PassPort;
import com.jalvivel.foundation.ui.IAuthView;
import com.jalvivel.foundation.ui.INetExceptionView;
import com.obbedex.ft_sdk_tw.app.tools.BJMGFSDKTools;
import com.obbedex.ft_sdk_tw.presenter.Invite.impl.InvitePresenterImpl;
import com.obbedex.ft_sdk_tw.ui.view.Invite.IInviteView;
import com.obbedex.ft_sdk_tw.utils.SpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import sdk.protocol.base.RTGlobal;
import sdk.roundtable.app.R;
import stubs.StandInServer;

/** Facebook share, invite and friends, the Play Games calls and the invite system, after a login. */
@RunWith(RobolectricTestRunner.class)
public class SocialTest {
    /** The game: records each event and its payload. */
    public static class Game {
        public final List<String> events = new ArrayList<>();

        public void acceptCallback(String name, Object[] args) {
            // Name and first argument joined by a space, e.g. "event_share_success
            // event_share_success"; an empty first argument leaves a trailing space, as in
            // "v2_sdk_login_finish ", and no arguments leave the bare name.
            events.add(name + (args.length > 0 ? " " + args[0] : ""));
        }
    }

    /** The invite system's caller: records what the presenter tells its view. */
    public static class InviteView implements IInviteView, IAuthView, INetExceptionView {
        /**
         * One entry per answer; showSuccess adds none, so told's size counts only answers.
         */
        public final List<String> told = new ArrayList<>();

        public void onInviteInfoSuccess(String myInviteCode, String activeInviteCode, String desc, String shareDesc) {
            // Only both codes are kept; an empty active code shows up as a trailing space.
            told.add("info " + myInviteCode + " " + activeInviteCode);
        }

        public void onInviteActiveSuccess(String obj) {
            told.add("active " + obj);
        }

        public void onAwardIndoSuccess(String num, String active, String desc, String invite) {
            told.add("award " + num + " " + active);
        }

        public void onTakeAwardSuccess(String num, String active, String desc, String invite) {
            told.add("taken " + num);
        }

        public void getInvitedRoleInfoList(String obj) {
            told.add("roles " + obj);
        }

        public void showSuccess() {
        }

        public void showError(String msg) {
            told.add("error " + msg);
        }

        public void tokenExpired(String msg) {
            // The message is dropped; only the fact of expiry is checked.
            told.add("expired");
        }

        public void showNetExceptionView() {
            told.add("net");
        }
    }

    private final Game game = new Game();
    private StandInServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        RTGlobal.getInstance().setProxyCallback(game);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        RoundTable.setActivity(activity);
        // Unlike PaymentTest no proxy is initialised first; only the pg_googleplays plugin is
        // loaded.
        RoundTable.sendEventMaster("{\"PluginName\":\"pg_googleplays\"}", "init_plugins_lua");
        // Matched by prefix, since the init event's entry includes its argument.
        assertTrue(idleUntil(() -> game.events.stream().anyMatch(e -> e.startsWith("v2_sdk_init_finish"))));
    }

    @After
    public void tearDown() {
        BJMGFSDKTools.getInstance().setCurrentPassPort(null);
        BJMGFSDKTools.getInstance().setFBAccessToken(null);
        GoogleSignIn.signOut();
        // CANCEL is the answer the next test starts from unless it sets another.
        FacebookActivity.answer = FacebookActivity.Answer.CANCEL;
    }


    /** The passport and third-party sign-in a login leaves behind. */
    private static void login(String uid, String pp) {
        PassPort passport = new PassPort();
        passport.setUid(uid);
        passport.setToken("token-" + uid);
        passport.setPp(pp);
        BJMGFSDKTools.getInstance().setCurrentPassPort(passport);
        // The name's suffix picks the provider: "@fb" sets a Facebook token whose user id is "fb-"
        // plus the uid (u3 gives fb-u3, the id setFriends uses); any other suffix signs in to
        // Google instead.
        if (pp.endsWith("@fb")) {
            BJMGFSDKTools.getInstance().setFBAccessToken(new AccessToken("fb-token-" + uid, "fb-" + uid));
        } else {
            GoogleSignIn.signIn(new GoogleSignInAccount(uid + "@example.com", "id-token-" + uid));
        }
    }

    /** Android's part and the game's: runs the screen the SDK opened and hands its result back. */
    private Intent finishScreen(int requestCode) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        // Each screen is built as FacebookActivity, whose static answer decides the result it
        // finishes with.
        Activity screen = Robolectric.buildActivity(FacebookActivity.class, started.intent).setup().get();
        RoundTable.dispatchLiveEvent("onActivityResult", new Object[]{requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent()});
        shadowOf(Looper.getMainLooper()).idle();
        // Returned so a test can check what the SDK put in the starting intent.
        return started.intent;
    }

    private void setExtend(String json) {
        RoundTable.sendEventMaster(json, "event_set_extend");
        // The extend event's work is posted, so the looper is idled before results are checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void shareReportsThePlayersAnswer() throws Exception {
        login("u1", "u1@fb");
        String share = "{\"gf_tw_extend_event_name\":\"extend_event_share\",\"extend_param_share_title\":\"Camelot\","
                + "\"extend_param_share_imageurl\":\"https://game.example/i.png\",\"extend_param_share_contenturl\":\"https://game.example/s\"}";
        FacebookActivity.answer = FacebookActivity.Answer.POST;
        setExtend(share);
        // A share is started with request code 64207 and carries the content URL; POST makes the
        // game hear success.
        assertEquals("https://game.example/s", finishScreen(64207).getStringExtra("content"));
        assertTrue(game.events.contains("event_share_success event_share_success"));

        // Both CANCEL and FAIL count as failures, giving two event_share_failed entries.
        FacebookActivity.answer = FacebookActivity.Answer.CANCEL;
        setExtend(share);
        finishScreen(64207);
        FacebookActivity.answer = FacebookActivity.Answer.FAIL;
        setExtend(share);
        finishScreen(64207);
        assertEquals(2, game.events.stream().filter(e -> e.startsWith("event_share_failed")).count());
    }

    @Test
    public void inviteReportsThePlayersAnswer() throws Exception {
        ChannelInitTest.laterThanEveryTap();
        login("u2", "u2@fb");
        String invite = "{\"gf_tw_extend_event_name\":\"extend_event_invite\",\"extend_param_invite_linkurl\":\"https://game.example/app\","
                + "\"extend_param_invite_imageurl\":\"https://game.example/i.png\"}";
        FacebookActivity.answer = FacebookActivity.Answer.POST;
        setExtend(invite);
        // An invite is started with request code 64213 and joins the link and image URLs with a
        // space.
        assertEquals("https://game.example/app https://game.example/i.png", finishScreen(64213).getStringExtra("content"));
        assertTrue(game.events.contains("event_invite_success event_invite_success"));

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        FacebookActivity.answer = FacebookActivity.Answer.CANCEL;
        setExtend(invite);
        finishScreen(64213);
        assertTrue(game.events.contains("event_invite_failed event_invite_failed"));
    }

    @Test
    public void friendListCarriesTheFriendsWithAnAccount() throws Exception {
        // Kay signs in with Facebook on the SDK's login dialog, and so has an account.
        BJMGFSDKTools.getInstance().setCurrUserStatusOnLine(false);
        ChannelInitTest.laterThanEveryTap();
        // Kay's Facebook user id is fb-8, the id given to Kay in the friend list below.
        LoginManager.getInstance().logIn(new AccessToken("fb-token-kay", "fb-8"));
        RoundTable.sendEventMaster("{}", "event_login");
        // Lets the login dialog reach its first page before the Facebook button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.bjmgf_sdk_splash_facebook_login).performClick());
        // Kay's login ends with an empty argument, hence the trailing space.
        assertTrue(idleUntil(() -> game.events.contains("v2_sdk_login_finish ")));
        String kay = BJMGFSDKTools.getInstance().getCurrentPassPort().getUid();
        // Logs Kay out before u3 logs in.
        RoundTable.sendEventMaster("", "event_logout");

        login("u3", "u3@fb");
        // u3 has two Facebook friends, but only Kay (fb-8) made an account above.
        GraphRequest.setFriends("fb-u3", new org.json.JSONArray("[{\"id\":\"fb-7\",\"name\":\"Gawain\"},{\"id\":\"fb-8\",\"name\":\"Kay\"}]"));
        setExtend("{\"gf_tw_extend_event_name\":\"extend_event_friendlist\"}");
        assertTrue(idleUntil(() -> game.events.stream().anyMatch(e -> e.startsWith("event_fb_friendlist"))));
        // The friend-list event is the newest entry; its message doubles as the assertion's
        // failure text.
        String event = game.events.get(game.events.size() - 1);
        assertTrue(event, event.startsWith("event_fb_friendlist ["));
        // The list starts at the first '[' after the event name.
        JSONArray list = JSON.parseArray(event.substring(event.indexOf('[')));
        // Gawain, without an account, is left out, and Kay's entry carries her account uid as pp.
        assertEquals(1, list.size());
        assertEquals("Kay", list.getJSONObject(0).getString("name"));
        assertEquals(kay, list.getJSONObject(0).getString("pp"));
    }

    @Test
    public void friendListFailsWithoutFriendsOrFacebook() throws Exception {
        login("u4", "u4@fb");
        // u4 has no friends set, so the list fails.
        setExtend("{\"gf_tw_extend_event_name\":\"extend_event_friendlist\"}");
        assertTrue(idleUntil(() -> game.events.contains("event_fb_friendlist_fail event_fb_friendlist_fail")));

        game.events.clear();
        // A Google login with no Facebook token also fails.
        login("u5", "u5@gg");
        BJMGFSDKTools.getInstance().setFBAccessToken(null);
        setExtend("{\"gf_tw_extend_event_name\":\"extend_event_friendlist\"}");
        assertTrue(idleUntil(() -> game.events.contains("event_fb_friendlist_fail event_fb_friendlist_fail")));
    }

    @Test
    public void loginTypeFromThePassport() {
        login("u6", "u6@fb");
        // The answers follow the passport's name suffix, even for the same uid.
        assertEquals("1", RoundTable.getString("IsFacebookLogin"));
        assertEquals("0", RoundTable.getString("IsGoogleLogin"));
        login("u6", "u6@gg");
        assertEquals("0", RoundTable.getString("IsFacebookLogin"));
        assertEquals("1", RoundTable.getString("IsGoogleLogin"));
    }

    @Test
    public void playGamesKeepsScoresAndAchievementsOfTheSignedInAccount() throws Exception {
        login("u7", "u7@gg");
        // The account is taken before sign-out, so records made while it was signed in can still
        // be looked up.
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(activity);
        RoundTable.sendEventMaster("{\"leaderboardId\":\"board-1\",\"score\":\"1200\"}", "event_send_score");
        RoundTable.sendEventMaster("{\"achievementId\":\"first-quest\"}", "event_google_unlock");
        shadowOf(Looper.getMainLooper()).idle();
        // The score is kept under its leaderboard, and the unlock counts 1 for its achievement.
        assertEquals(Long.valueOf(1200), Games.record(account, "leaderboard/board-1"));
        assertEquals(Long.valueOf(1), Games.record(account, "achievement/first-quest"));

        RoundTable.sendEventMaster("{\"leaderboardId\":\"board-1\"}", "event_show_leaderboard");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult board = shadowOf(activity).getNextStartedActivityForResult();
        // The leaderboard screen is started with request code 9004 and the achievements screen
        // with 9003, both as PlayGamesActivity results.
        assertEquals(9004, board.requestCode);
        assertEquals(PlayGamesActivity.class.getName(), board.intent.getComponent().getClassName());
        RoundTable.sendEventMaster("", "event_show_achievements");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9003, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        // Once signed out, a score is not recorded for the old account.
        GoogleSignIn.signOut();
        RoundTable.sendEventMaster("{\"leaderboardId\":\"board-2\",\"score\":\"5\"}", "event_send_score");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(Games.record(account, "leaderboard/board-2"));
    }

    private InviteView inviteAs(String uid, String roleId) {
        login(uid, uid + "@fb");
        RoundTable.setString("RoleID", roleId);
        RoundTable.setString("RoleName", "Sir " + roleId);
        // Reports EnterGame for the role just set, as the game would after choosing it.
        RoundTable.sendEventMaster("{\"Name\":\"EnterGame\"}", "event_statistic");
        shadowOf(Looper.getMainLooper()).idle();
        return new InviteView();
    }

    @Test
    public void inviteCodeActivatedByAnotherRoleEarnsAnAward() throws Exception {
        InviteView arthur = inviteAs("u10", "r10");
        new InvitePresenterImpl(activity, arthur).getInviteInfo(activity);
        assertTrue(idleUntil(() -> !arthur.told.isEmpty()));
        // The code is the second word, e.g. "info ABC " gives ABC; the assertion shows the inviter
        // has no active code yet.
        String code = arthur.told.get(0).split(" ")[1];
        assertEquals("info " + code + " ", arthur.told.get(0));

        InviteView gawain = inviteAs("u11", "r11");
        InvitePresenterImpl presenter = new InvitePresenterImpl(activity, gawain);
        presenter.activeInviteEvent(activity, code);
        assertTrue(idleUntil(() -> gawain.told.size() == 1));
        // Activating the same code a second time is refused with an error.
        presenter.activeInviteEvent(activity, code);
        assertTrue(idleUntil(() -> gawain.told.size() == 2));
        assertTrue(gawain.told.get(0).startsWith("active "));
        assertTrue(gawain.told.get(1).startsWith("error "));

        // The inviter comes back as role r10 to claim the award that r11's activation earned.
        InviteView again = inviteAs("u10", "r10");
        presenter = new InvitePresenterImpl(activity, again);
        presenter.getAwardInfo(activity);
        assertTrue(idleUntil(() -> again.told.size() == 1));
        presenter.takeAwardEvent(activity, "1");
        assertTrue(idleUntil(() -> again.told.size() == 2));
        presenter.getInvitedRoleInfoList(activity);
        assertTrue(idleUntil(() -> again.told.size() == 3));
        // One award is waiting and none is active; after taking it none is left, and the invited
        // list holds r11.
        assertEquals("award 1 0", again.told.get(0));
        assertEquals("taken 0", again.told.get(1));
        // substring(6) drops the six-character "roles " prefix before parsing.
        assertEquals("r11", JSON.parseArray(again.told.get(2).substring(6)).getJSONObject(0).getString("roleId"));
    }

    @Test
    public void expiredTokenAsksForANewLogin() throws Exception {
        InviteView view = inviteAs("u12", "r12");
        // The server treats this token as expired, and the SDK's stored token is set to the same
        // value.
        server.expiredTokens.add("token-u12");
        SpUtil.setStringValue(activity, "CURRENT_USERA_TOKEN", "token-u12");
        new InvitePresenterImpl(activity, view).getInviteInfo(activity);
        assertTrue(idleUntil(() -> !view.told.isEmpty()));
        // The presenter reports expiry; the SDK empties the stored token, marks the passport
        // expired and turns auto-login off.
        assertEquals("expired", view.told.get(0));
        assertEquals("", SpUtil.getStringValue(activity, "CURRENT_USERA_TOKEN", null));
        assertEquals("1", SpUtil.getStringValue(activity, "CURR_PASSPORT_IS_EXPIRED", null));
        assertFalse(BJMGFSDKTools.getInstance().isAutoLogin(activity));
    }
}
