/*
 * Drives the leaderboard sign-in and the Play Games helpers against a launched AppActivity.
 * checkSignInOrNot is expected to submit the stored "chips" value and open the board through
 * startActivityForResult. It must connect only once across repeated calls, and only toast while
 * offline. The GameHelper and BaseGameUtils cases cover the failure paths: a resolvable
 * ConnectionResult starts its intent sender with the given request code, an unresolvable one shows
 * the services dialog, and activity-result codes map to their string resources.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.Games;
import com.tormemex.doubleJackpotSlots.R;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import tormemex.basegameutils.BaseGameUtils;
import tormemex.basegameutils.GameHelper;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

    /**
     * Every opened board must carry request code 0, the given leaderboard ID and the score. The -1
     * default makes a missing score extra fail rather than match.
     */
    private static void assertBoard(IntentForResult opened, long score) {
        assertEquals(0, opened.requestCode);
        assertEquals("CgkIvbeigfwFEAIQAA", opened.intent.getStringExtra(Games.Leaderboards.EXTRA_LEADERBOARD_ID));
        assertEquals(score, opened.intent.getLongExtra(Games.Leaderboards.EXTRA_SCORE, -1));
    }

    private static String latestAlert() {
        // Reads the message of the most recent AlertDialog as plain text.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void leaderboardSignsInSubmitsChipsAndOpensTheBoard() throws Exception {
        AppActivity activity = GameRun.start();
        Cocos2dxHelper.setStringForKey("chips", "1234");

        LBClass.getInstance().checkSignInOrNot();
        // The score is the chip count times one million: 1234 chips are submitted as 1234000000.
        assertBoard(shadowOf(activity).getNextStartedActivityForResult(), 1234000000L);

        Cocos2dxHelper.setStringForKey("chips", "6000");
        LBClass.getInstance().checkSignInOrNot();
        assertBoard(shadowOf(activity).getNextStartedActivityForResult(), 6000000000L);
        // Exactly one "onConnected" entry shows that the second call reused the connection while
        // still submitting the new count, 6000 as 6000000000. GameHelper logs only with debug
        // logging on, so this count also needs that setting on the leaderboard's helper.
        assertEquals(1, ShadowLog.getLogsForTag("GameHelper").stream()
                .filter(log -> log.msg.startsWith("onConnected")).count());
    }

    @Test
    public void noChipsStoredSubmitsTheDefault() throws Exception {
        AppActivity activity = GameRun.start();
        LBClass.getInstance().checkSignInOrNot();
        // With no "chips" key stored, 5000000000 is submitted, the same scaling applied to 5000.
        assertBoard(shadowOf(activity).getNextStartedActivityForResult(), 5000000000L);
    }

    @Test
    public void offlineToastsAndDoesNotSignIn() throws Exception {
        AppActivity activity = GameRun.start();
        GameRun.offline(activity);
        LBClass.getInstance().checkSignInOrNot();
        GameRun.idle();

        // The toast is read only after idling, since it shows on a later looper turn.
        assertEquals("No Network Available", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("GameHelper").isEmpty());
        // No GameHelper entries and no started activity show that neither sign-in nor the board
        // was reached.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void failedSignInShowsTheFallbackAndTellsTheListener() throws Exception {
        AppActivity activity = GameRun.start();
        List<String> heard = new ArrayList<>();
        // A separate helper, so the listener set here is the one the failure reaches; the
        // constructor keeps only the activity.
        GameHelper helper = new GameHelper(activity, 1);
        helper.setup(new GameHelper.GameHelperListener() {
            public void onSignInFailed() { heard.add("failed"); }
            public void onSignInSucceeded() { heard.add("succeeded"); }
        });
        GameRun.offline(activity);
        // Offline, the failure arrives before this call returns. onConnectionFailed finds it
        // unresolvable, so the listener hears only "failed" and the gamehelper_sign_in_failed text
        // appears as an alert.
        helper.beginUserInitiatedSignIn();

        assertEquals(List.of("failed"), heard);
        assertEquals(activity.getString(R.string.gamehelper_sign_in_failed), latestAlert());
    }

    @Test
    public void connectionFailureStartsAResolutionOrShowsTheServicesDialog() throws Exception {
        AppActivity activity = GameRun.start();
        // An immutable PendingIntent gives the ConnectionResult a resolution, the case in which an
        // intent sender is started instead of a dialog.
        PendingIntent fix = PendingIntent.getActivity(activity, 0, new Intent("fix"), PendingIntent.FLAG_IMMUTABLE);

        assertTrue(BaseGameUtils.resolveConnectionFailure(activity, null,
                new ConnectionResult(ConnectionResult.SERVICE_MISSING, fix), 9001, "fallback"));
        // The started request carries the code passed in, 9001, the value of
        // GameHelper.RC_RESOLVE.
        assertEquals(9001, shadowOf(activity).getLastIntentSenderRequest().requestCode);

        assertFalse(BaseGameUtils.resolveConnectionFailure(activity, null,
                new ConnectionResult(ConnectionResult.SERVICE_MISSING, null), 9001, "fallback"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Without a resolution the call returns false and a dialog is showing. Its message is not
        // the fallback text, so the services error dialog was used instead.
        assertFalse("fallback".equals(latestAlert()));
    }

    @Test
    public void activityResultErrorsShowTheirText() throws Exception {
        AppActivity activity = GameRun.start();
        // Each row pairs an activity result code with the string resource expected for it.
        int[][] texts = {{10002, R.string.gamehelper_sign_in_failed}, {10003, R.string.gamehelper_license_failed},
                {10004, R.string.gamehelper_app_misconfigured}};
        for (int[] text : texts) {
            BaseGameUtils.showActivityResultError(activity, 9001, text[0], ConnectionResult.NETWORK_ERROR, 0);
            assertEquals(activity.getString(text[1]), latestAlert());
        }
        // Result code 0 matches none of those rows, so the alert must read the error code, a
        // space, then the fallback text.
        BaseGameUtils.showActivityResultError(activity, 9001, 0, ConnectionResult.NETWORK_ERROR,
                R.string.gamehelper_sign_in_failed);
        assertEquals(ConnectionResult.NETWORK_ERROR + " " + activity.getString(R.string.gamehelper_sign_in_failed),
                latestAlert());
        // Passes for this app's configuration when given that resource.
        assertTrue(BaseGameUtils.verifySampleSetup(activity, R.string.gamehelper_sign_in_failed));
    }
}
