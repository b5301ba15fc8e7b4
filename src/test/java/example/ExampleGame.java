package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingService;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import sdk.roundtable.RoundTable;
import stubs.StandInServer;

/**
 * Starts the example game under Robolectric and runs the RoundTable calls of a script, one a line:
 * the default script beside this file, or the one -Dexample.script names.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGame {

    /**
     * The servers are up before the SDK's Application starts and reports its launch.
     */
    @BeforeClass
    public static void startServers() throws Exception {
        StandInServer.start();
    }

    @Test
    public void run() throws Exception {
        StandInServer server = StandInServer.start();
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        String script = System.getProperty("example.script", "src/test/java/example/script.txt");
        for (String line : Files.readAllLines(Paths.get(script), StandardCharsets.UTF_8)) {
            line = line.replace("${server}", server.base).trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            String[] w = line.split(" ", 3);
            switch (w[0]) {
                case "sendEventMaster":
                    print(RoundTable.sendEventMaster(w.length > 2 ? w[2] : "", w[1]));
                    break;
                case "setString":
                    RoundTable.setString(w[1], w.length > 2 ? w[2] : "");
                    break;
                case "getString":
                    print(RoundTable.getString(w[1]));
                    break;
                case "dispatchLiveEvent":
                    RoundTable.dispatchLiveEvent(w[1], new Object[0]);
                    break;
                case "reportEventToGam":
                    RoundTable.reportEventToGam(Integer.valueOf(w[1]), String.valueOf(System.currentTimeMillis() / 1000));
                    break;
                case "click":
                    find(game, w[1]).performClick();
                    break;
                case "type":
                    ((TextView) find(game, w[1])).setText(w.length > 2 ? w[2] : "");
                    break;
                case "answer":
                    answer(game);
                    break;
                case "wait":
                    runLooper(Long.parseLong(w[1]));
                    break;
                default:
                    System.out.println("unknown call");
            }
            runLooper(0);
        }
    }

    private static void print(String value) {
        System.out.println("< \"" + value + "\"");
    }

    /**
     * Runs the main looper for that long, in steps, so that answers from the servers get in.
     */
    private static void runLooper(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
    }

    /**
     * The screen the SDK last opened for a result closes as its stand-in answers: the purchase
     * screen as the billing service says, any other cancelled. Android hands the result to the game.
     */
    private static void answer(GameActivity game) {
        ShadowActivity.IntentForResult screen = null;
        for (ShadowActivity.IntentForResult next; (next = shadowOf(game).getNextStartedActivityForResult()) != null; ) {
            screen = next;
        }
        if (screen == null) {
            System.out.println("no screen to answer");
            return;
        }
        Object[] result = "com.android.vending.billing.PURCHASE".equals(screen.intent.getAction())
                ? InAppBillingService.connect(game).purchaseScreen(screen.intent)
                : new Object[]{Activity.RESULT_CANCELED, null};
        shadowOf(game).receiveResult(screen.intent, (Integer) result[0], (Intent) result[1]);
    }

    /**
     * The view of that id name on the SDK's screen in front: the dialog showing, else the game.
     */
    private static View find(GameActivity game, String idName) {
        int id = game.getResources().getIdentifier(idName, "id", game.getPackageName());
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : game.getWindow().getDecorView();
        return root.findViewById(id);
    }
}
