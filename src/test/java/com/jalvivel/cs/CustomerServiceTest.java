/*
 * Robolectric tests of the customer service centre opened through the SDK. Before each test, setUp
 * starts the server, initialises the plugins with ChannelInitTest's Game as callback, sets a
 * logged-in passport and enters a role. Each test then drives the centre's activity by clicking
 * views and checks toasts, views and the server's stored questions. The tests cover the FAQ tab,
 * the send tab with its input checks and picture upload, the my-question list with evaluation and
 * follow-up, the collect environment and the logged-out path. assertTrue(idleUntil(...)) waits on
 * asynchronous loads and fails when the condition does not come to hold.
 */
package com.jalvivel.cs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static sdk.roundtable.ChannelInitTest.idleUntil;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.jalvivel.cs.ui.activity.GFCustomerActivity;
import com.jalvivel.foundation.bean.PassPort;
import com.obbedex.ft_sdk_tw.app.BJMGFSdk;
import com.obbedex.ft_sdk_tw.app.tools.BJMGFSDKTools;
import com.zaltador.collect.ZaltadorCollect;
import com.zaltador.collect.config.LocalEnvConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import sdk.protocol.base.RTGlobal;
import sdk.roundtable.ChannelInitTest;
import sdk.roundtable.RoundTable;
import sdk.roundtable.app.R;
import stubs.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CustomerServiceTest {
    /**
     * Receives the SDK's callbacks. setUp waits until the names it has recorded include the init
     * finish.
     */
    private final ChannelInitTest.Game game = new ChannelInitTest.Game();
    /**
     * nanoTime makes the passport differ for each test instance, so the server's questions for
     * this passport come only from this test.
     */
    private final String passport = "cs" + System.nanoTime();
    private Activity activity;
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        // The server starts before the SDK initialises, so init and every later request can reach
        // it.
        server = StandInServer.start();
        RTGlobal.getInstance().setProxyCallback(game);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        RoundTable.setActivity(activity);
        // Initialises with the pg_googleplays plugin name. The FAQ footer mail string checked
        // later is the resource named for it.
        RoundTable.sendEventMaster("{\"PluginName\":\"pg_googleplays\"}", "init_plugins_lua");
        assertTrue(idleUntil(() -> game.names.contains("v2_sdk_init_finish")));
        PassPort pp = new PassPort();
        pp.setPp(passport);
        // The passport and online flag are set directly rather than through a login flow.
        // openingWithoutALoginAsksForOne shows that opening the centre depends on the online flag.
        BJMGFSDKTools.getInstance().setCurrentPassPort(pp);
        BJMGFSDKTools.getInstance().setCurrUserStatusOnLine(true);
        // "Server 7" and "Hero" come back later, in the send form and in the stored question.
        BJMGFSdk.getDefault().enterGame("7", "Server 7", "r7", "Hero", "1", "", "", "");
    }

    /** The login outlives the test; a later SDK init only runs logged out. */
    @After
    public void logOut() {
        BJMGFSDKTools.getInstance().setCurrUserStatusOnLine(false);
        BJMGFSDKTools.getInstance().setCurrentPassPort(null);
    }


    /**
     * Robolectric only records started activities, so the recorded intent is built here into a
     * live GFCustomerActivity.
     */
    private GFCustomerActivity open() {
        BJMGFSdk.getDefault().openCustomService(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(GFCustomerActivity.class, intent).setup().get();
    }

    /**
     * Throws if the id is missing or the view is not a ViewGroup.
     */
    private static int children(Activity a, int id) {
        return ((ViewGroup) a.findViewById(id)).getChildCount();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Hands the gallery's answer to the activity, as the system picker would. */
    private Uri picture(GFCustomerActivity a, String name, byte[] bytes) throws Exception {
        // Fails unless the next activity started for a result is a pick intent, so the preceding
        // click must be the one that asked for a picture.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File file = new File(a.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        Uri uri = Uri.fromFile(file);
        // Delivers RESULT_OK with the file's uri as data, as the system picker would.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        return uri;
    }

    /**
     * These bytes are accepted as a picture by send, unlike the text bytes used in
     * questionRefusedThenSentWithAPicture.
     */
    private static final byte[] PNG = android.util.Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNgYPgPAAEDAQAIicLsAAAAAElFTkSuQmCC", 0);

    /** Sends a question through the send tab, with a gallery picture. */
    private void send(GFCustomerActivity a, String title) throws Exception {
        a.findViewById(R.id.ft_cs_sdk_id_send_question_text_view).performClick();
        a.findViewById(R.id.ft_cs_sdk_change_file).performClick();
        picture(a, "shot.png", PNG);
        // After the pick, the centre shows its file-attached text.
        assertEquals(a.getString(R.string.ft_cs_sdk_havesendfile), text(a.getWindow().getDecorView(), R.id.ft_cs_sdk_havesend));
        type(a, R.id.ft_cs_sdk_inputtitle, title);
        type(a, R.id.ft_cs_sdk_inputquestion, "My items are gone since yesterday.");
        a.findViewById(R.id.ft_cs_sdk_submit_group).performClick();
        // Submitting is asynchronous, so the test waits for the success toast instead of checking
        // straight after the click.
        assertTrue(idleUntil(() -> a.getString(R.string.ft_cs_sdk_question_send_success).equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void faqIsDownloadedOnceThenReadFromTheSavedFile() throws Exception {
        // The count is taken before opening, and the assertion is on the difference, so downloads
        // from earlier use of the server do not matter.
        int downloads = server.customerService.faqDownloads.get();
        GFCustomerActivity a = open();
        assertTrue(idleUntil(() -> children(a, R.id.ft_cs_sdk_common_question_list_view) == 2));
        View first = ((ViewGroup) a.findViewById(R.id.ft_cs_sdk_common_question_list_view)).getChildAt(0);
        assertEquals("Question 1 of FAQ 1", text(first, R.id.ft_cs_sdk_common_text_title));
        // Clicking the title layout shows the entry's answer.
        first.findViewById(R.id.ft_cs_sdk_id_questions_title_layout).performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.ft_cs_sdk_common_text_answer).getVisibility());
        assertEquals(a.getString(R.string.ft_cs_sdk_customer_Center_mail_pg_googleplays), text(a.getWindow().getDecorView(), R.id.id_question_footer_text_mail));
        a.findViewById(R.id.ft_cs_sdk_id_close_customer_center_image_view).performClick();
        assertTrue(a.isFinishing());

        // The second open lists the same two entries, but the download count grows by only one
        // over both opens.
        GFCustomerActivity again = open();
        assertTrue(idleUntil(() -> children(again, R.id.ft_cs_sdk_common_question_list_view) == 2));
        assertEquals(downloads + 1, server.customerService.faqDownloads.get());
    }

    @Test
    public void faqErrorWhenTheServerIsDown() throws Exception {
        // The server is stopped for this test only. The finally block restarts it even when the
        // assertion fails, so later tests still have a server.
        StandInServer.stop();
        try {
            GFCustomerActivity a = open();
            // With no server, the empty-FAQ view is shown instead of a list.
            assertTrue(idleUntil(() -> a.findViewById(R.id.ft_cs_sdk_common_question_is_null_id).getVisibility() == View.VISIBLE));
        } finally {
            StandInServer.start();
        }
    }

    @Test
    public void questionRefusedThenSentWithAPicture() throws Exception {
        GFCustomerActivity a = open();
        a.findViewById(R.id.ft_cs_sdk_id_send_question_text_view).performClick();
        // The server name is the one set by enterGame in setUp.
        assertEquals("Server 7", text(a.getWindow().getDecorView(), R.id.ft_cs_sdk_inputservice));
        // Each submit shows the toast for the first check that fails: title, then content, then
        // length.
        a.findViewById(R.id.ft_cs_sdk_submit_group).performClick();
        assertEquals(a.getString(R.string.ft_cs_sdk_question_send_title_null), ShadowToast.getTextOfLatestToast());
        type(a, R.id.ft_cs_sdk_inputtitle, "Lost items");
        a.findViewById(R.id.ft_cs_sdk_submit_group).performClick();
        assertEquals(a.getString(R.string.ft_cs_sdk_question_send_content_null), ShadowToast.getTextOfLatestToast());
        // "Too short" is 9 characters, and the centre refuses it. The 34-character text used in
        // send is accepted.
        type(a, R.id.ft_cs_sdk_inputquestion, "Too short");
        a.findViewById(R.id.ft_cs_sdk_submit_group).performClick();
        assertEquals(a.getString(R.string.ft_cs_sdk_at_least_ten), ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.ft_cs_sdk_change_file).performClick();
        // A text file is refused as the wrong format.
        picture(a, "notes.txt", "text".getBytes());
        assertEquals(a.getString(R.string.ft_cs_sdk_question_file_invalid_format), ShadowToast.getTextOfLatestToast());
        // Nothing has been stored for this passport after three refused submits and a refused
        // file.
        assertTrue(server.customerService.questions(passport).isEmpty());

        send(a, "Lost items");
        // The stored question carries the role name from setUp and a non-empty pic field.
        JSONObject q = server.customerService.questions(passport).get(0);
        assertEquals("Hero", q.getString("rolename"));
        assertTrue(q.getString("pic").length() > 0);

        a.findViewById(R.id.ft_cs_sdk_id_my_question_text_view).performClick();
        assertTrue(idleUntil(() -> children(a, R.id.ft_cs_sdk_id_my_question_list_view) == 1));
        View item = ((ViewGroup) a.findViewById(R.id.ft_cs_sdk_id_my_question_list_view)).getChildAt(0);
        assertEquals("Lost items", text(item, R.id.ft_cs_sdk_id_my_question_title_text_view));
        // A new question is in the dealing state, and its evaluate button is gone.
        assertEquals(a.getString(R.string.ft_cs_sdk_myQuestionDealingStr), text(item, R.id.ft_cs_sdk_myquestion_stateTvId));
        assertEquals(View.GONE, item.findViewById(R.id.ft_cs_sdk_myquestion_evaluateBtnId).getVisibility());
    }

    @Test
    public void answeredQuestionIsEvaluatedAndFollowedUp() throws Exception {
        GFCustomerActivity a = open();
        a.findViewById(R.id.ft_cs_sdk_id_my_question_text_view).performClick();
        // Before anything has been sent, the my-question tab shows its empty view.
        assertTrue(idleUntil(() -> a.findViewById(R.id.ft_cs_sdk_my_question_is_null_id).getVisibility() == View.VISIBLE));
        send(a, "Refund");
        JSONObject q = server.customerService.questions(passport).get(0);
        // The reply is stored on the server. The app sees it once the tab is clicked again and the
        // list reloads.
        server.customerService.reply(q.getString("id"), "Your refund is on its way.");

        a.findViewById(R.id.ft_cs_sdk_id_my_question_text_view).performClick();
        ViewGroup list = (ViewGroup) a.findViewById(R.id.ft_cs_sdk_id_my_question_list_view);
        assertTrue(idleUntil(() -> list.getChildCount() == 1 && a.getString(R.string.ft_cs_sdk_myQuestionDealedStr)
                .equals(text(list.getChildAt(0), R.id.ft_cs_sdk_myquestion_stateTvId))));
        list.getChildAt(0).findViewById(R.id.ft_cs_sdk_myquestion_evaluateBtnId).performClick();
        // Chooses the first item of the evaluation dialog. q is the server's own record, so its
        // evaluate field then shows the value the app sent.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertTrue(idleUntil(() -> list.getChildCount() == 1
                && list.getChildAt(0).findViewById(R.id.ft_cs_sdk_myquestion_evaluatedTvId).getVisibility() == View.VISIBLE));
        assertEquals(1, q.getIntValue("evaluate"));

        // Clicking the list item opens the question's conversation, where the reply appears in the
        // respond view.
        list.getChildAt(0).performClick();
        assertTrue(idleUntil(() -> a.findViewById(R.id.ft_cs_sdk_respond) != null));
        assertEquals("Your refund is on its way.", text(a.getWindow().getDecorView(), R.id.ft_cs_sdk_respond));
        // Clicking getfile loads the question's picture into the image viewer.
        a.findViewById(R.id.ft_cs_sdk_getfile).performClick();
        assertTrue(idleUntil(() -> ((ImageView) a.findViewById(R.id.ft_cs_sdk_image_viewer_id)).getDrawable() != null));
        a.onBackPressed();

        a.findViewById(R.id.ft_cs_sdk_dialog_send).performClick();
        // An empty follow-up is refused with a toast.
        assertEquals(a.getString(R.string.ft_cs_sdk_question_append_content_null), ShadowToast.getTextOfLatestToast());
        type(a, R.id.ft_cs_sdk_dialog_edit, "Thanks, it arrived.");
        a.findViewById(R.id.ft_cs_sdk_dialog_send).performClick();
        // Once the follow-up is accepted, the conversation list reaches three rows.
        assertTrue(idleUntil(() -> children(a, R.id.ft_cs_sdk_question_dialog_list) == 3));
        a.findViewById(R.id.ft_cs_sdk_closeCustomerCenterBtnId).performClick();
        // Closing the conversation sets the question's read flag on the server, and the test waits
        // for it. The my-question list is then shown again.
        assertTrue(idleUntil(() -> q.getBooleanValue("read")));
        assertNotNull(a.findViewById(R.id.ft_cs_sdk_id_my_question_list_view));
    }

    /** A "cn" build's collect plugin sets the domestic environment; opening the centre again keeps it. */
    @Test
    public void reopeningKeepsTheDomesticCollectEnvironment() {
        // The previous environment is restored in finally, so this test's change to the singleton
        // does not carry into other tests.
        LocalEnvConstants before = ZaltadorCollect.getInstance().getLocalEnvConstants();
        ZaltadorCollect.getInstance().setLocalEnvConstants(LocalEnvConstants.DOMESTIC);
        try {
            // Opens the centre, finishes it, then opens it again. The assertion checks that the
            // second open left the environment as it was.
            open().finish();
            open();
            assertEquals(LocalEnvConstants.DOMESTIC, ZaltadorCollect.getInstance().getLocalEnvConstants());
        } finally {
            ZaltadorCollect.getInstance().setLocalEnvConstants(before);
        }
    }

    @Test
    public void openingWithoutALoginAsksForOne() {
        // Only the online flag is cleared and the passport stays set, yet the centre still refuses
        // to open.
        BJMGFSDKTools.getInstance().setCurrUserStatusOnLine(false);
        BJMGFSdk.getDefault().openCustomService(activity);
        // No activity starts; the please-login toast is shown instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(activity.getString(R.string.ft_intl_sdk_please_login_first), ShadowToast.getTextOfLatestToast());
    }
}
