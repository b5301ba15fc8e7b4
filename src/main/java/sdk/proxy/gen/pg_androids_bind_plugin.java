/*
 * Registers the pg_androids title for the same mediator class and the same six events as
 * pg_googleplays: the Facebook and Google login checks, then score submission, leaderboard
 * display, achievement unlock and achievement display.
 */
package sdk.proxy.gen;

import gf.roundtable.util.PluginFactory;

import java.util.HashMap;
import java.util.Map;

public class pg_androids_bind_plugin{
    public static void registerPlugin(){
        PluginFactory.putPluginWithTitle("pg_androids","sdk.proxy.mediator.BJMGFTWXFZMediator");
    }

    public static void registerEvents(){
        Map<String,String> items = new HashMap<String,String>();
        items.put("IsFacebookLogin","isFacebookLogin");
        items.put("IsGoogleLogin","isGoogleLogin");
        items.put("event_send_score","sendLeaderboardScore");
        items.put("event_show_leaderboard","showLeaderboard");
        items.put("event_google_unlock","unlockAchievement");
        items.put("event_show_achievements","showAchievements");
        PluginFactory.putPluginWithEvents("pg_androids",items);
    }
}
