/*
 * STAND-IN: com.google.android.gms.games.Games of Play Games services. Its clients need a signed-in
 * Google account, as the real ones do; achievements and scores are kept on the device per account,
 * and the screens are the plain PlayGamesActivity.
 */
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class Games {
    public static final Api<Void> API = new Api<>("Games.API");
    public static final Scope SCOPE_GAMES = new Scope("https://www.googleapis.com/auth/games");
    /**
     * Records live only in this static map for the life of the process, keyed "email/key", whereas
     * Play Games keeps them on its servers.
     */
    private static final Map<String, Long> records = new HashMap<>();

    public static PendingResult<Status> signOut(GoogleApiClient client) {
        client.disconnect();
        return new PendingResult<>(new Status(0));
    }

    public static AchievementsClient getAchievementsClient(Context context, GoogleSignInAccount account) {
        return new AchievementsClient(context, signedIn(account));
    }

    public static LeaderboardsClient getLeaderboardsClient(Context context, GoogleSignInAccount account) {
        return new LeaderboardsClient(context, signedIn(account));
    }

    private static GoogleSignInAccount signedIn(GoogleSignInAccount account) {
        if (account == null) {
            throw new NullPointerException("a signed-in GoogleSignInAccount is required");
        }
        return account;
    }

    /** What the account has recorded under keys starting with prefix, one "key: value" a line. */
    static String records(GoogleSignInAccount account, String prefix) {
        StringBuilder lines = new StringBuilder();
        for (Map.Entry<String, Long> record : records.entrySet()) {
            if (record.getKey().startsWith(account.getEmail() + "/" + prefix)) {
                lines.append(record.getKey().substring(account.getEmail().length() + 1)).append(": ").append(record.getValue()).append('\n');
            }
        }
        return lines.toString();
    }

    /** What the signed-in account has recorded under a key ("achievement/ID" or "leaderboard/ID"). */
    public static Long record(GoogleSignInAccount account, String key) {
        return records.get(account.getEmail() + "/" + key);
    }

    private static void put(GoogleSignInAccount account, String key, long value) {
        records.put(account.getEmail() + "/" + key, value);
    }

    public static class AchievementsClient {
        private final Context context;
        private final GoogleSignInAccount account;

        AchievementsClient(Context context, GoogleSignInAccount account) {
            this.context = context;
            this.account = account;
        }

        public void unlock(String id) {
            put(account, "achievement/" + id, 1L);
        }

        public void increment(String id, int steps) {
            Long now = record(account, "achievement/" + id);
            // Steps add up here with no ceiling, while Play Games stops an incremental achievement
            // at its total steps and unlocks it there.
            put(account, "achievement/" + id, (now == null ? 0 : now) + steps);
        }

        public Task<Intent> getAchievementsIntent() {
            return new Task<>(new Intent(context, PlayGamesActivity.class).putExtra("records", "achievement/"));
        }
    }

    public static class LeaderboardsClient {
        private final Context context;
        private final GoogleSignInAccount account;

        LeaderboardsClient(Context context, GoogleSignInAccount account) {
            this.context = context;
            this.account = account;
        }

        public void submitScore(String id, long score) {
            Long best = record(account, "leaderboard/" + id);
            // A higher score always counts as the best here; a Play Games leaderboard can instead
            // be set to keep the lowest.
            put(account, "leaderboard/" + id, best == null ? score : Math.max(best, score));
        }

        public Task<Intent> getLeaderboardIntent(String id) {
            return new Task<>(new Intent(context, PlayGamesActivity.class).putExtra("records", "leaderboard/" + id));
        }
    }
}
