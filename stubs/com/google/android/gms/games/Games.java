/*
 * Stand-in for Google Play Games' leaderboards (a sign-in service, not rebuilt): each signed-in
 * client keeps the best score submitted to each board, and the board's Intent carries its id and
 * that score.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class Games {

    public static class Leaderboards {
        public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
        public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";
        public static final String EXTRA_SCORE = "score";

        private static final Map<GoogleApiClient, Map<String, Long>> BEST = new WeakHashMap<>();

        public static void submitScoreImmediate(GoogleApiClient client, String leaderboardId, long score) {
            BEST.computeIfAbsent(client, c -> new HashMap<>()).merge(leaderboardId, score, Math::max);
        }

        public static Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
            long best = BEST.getOrDefault(client, Map.of()).getOrDefault(leaderboardId, 0L);
            return new Intent(ACTION_SHOW_LEADERBOARD)
                    .putExtra(EXTRA_LEADERBOARD_ID, leaderboardId)
                    .putExtra(EXTRA_SCORE, best);
        }
    }
}
