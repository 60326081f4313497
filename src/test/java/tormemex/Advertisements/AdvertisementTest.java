/*
 * Exercises how Advertisement routes interstitial and rewarded-video requests to the ad networks.
 * Results are judged by the reports the native game hears and the dialogs shown. A request's code
 * is matched regardless of case, and codes with no network only open a wait dialog that closes
 * after one second. The MAX, Facebook and Unity listeners are taken out by reflection and fired
 * directly to test early closes. Other cases turn the network off or destroy the activity to check
 * the offline, reload and fallback paths. The ad classes here deliver loads on the main looper, so
 * tests idle it before expecting an ad to be ready.
 */
package tormemex.Advertisements;

import static org.cocos2dx.cpp.GameRun.heard;
import static org.cocos2dx.cpp.GameRun.idle;
import static org.cocos2dx.cpp.GameRun.last;
import static org.cocos2dx.cpp.GameRun.report;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxRewardedAdListener;
import com.facebook.ads.RewardedVideoAdListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.cpp.GameRun;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AdvertisementTest {
    @Test
    public void interstitialSavesTheSceneWaitsAndReportsItsEnd() throws Exception {
        GameRun.start();
        Advertisement.getInstance().showIntertentialAds("A", "SlotScene");

        // The scene name is stored under "SceneName" when the interstitial is requested.
        assertEquals("SlotScene", Cocos2dxHelper.getStringForKey("SceneName", null));
        assertEquals(report("A", AdConstants.FINISH_INTERSTITIAL_ADS), last());
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        // At 999 ms of looper time the wait dialog is still up; one more millisecond, 1000 in all,
        // closes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertTrue(wait.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertFalse(wait.isShowing());
    }

    @Test
    public void rewardedVideoWatchedReportsRemove() throws Exception {
        GameRun.start();
        Advertisement.getInstance().showRewardVideoAds("A", "SlotScene");

        // The video plays through within the call, so the remove report is logged before it
        // returns.
        assertTrue(heard().contains(report("A", AdConstants.ADS_REMOVE)));
    }

    @Test
    public void eachCodeRoutesToItsNetworkWhateverItsCase() throws Exception {
        GameRun.start();
        Advertisement ads = Advertisement.getInstance();
        ads.showIntertentialAds("F", "s"); // sets Facebook up; its ads are not loaded yet
        ads.showRewardVideoAds("F", "s");
        // Runs the loads posted by launch and by the two "F" calls, so each network has an ad
        // ready for the loops below.
        idle();

        // The first column is the code as sent, in mixed case; the second is the code the report
        // must name, e.g. "xX" reports "X".
        String[][] interstitials = {{"aa", "A"}, {"xX", "X"}, {"FF", "F"}, {"ua", "U"}};
        for (String[] route : interstitials) {
            ads.showIntertentialAds(route[0], "s");
            assertEquals(route[0], report(route[1], AdConstants.FINISH_INTERSTITIAL_ADS), last());
        }
        String[][] videos = {{"x", "X"}, {"ff", "F"}, {"UU", "U"}};
        for (String[] route : videos) {
            ads.showRewardVideoAds(route[0], "s");
            assertTrue(route[0], heard().contains(report(route[1], AdConstants.ADS_REMOVE)));
            // Clearing the log after each video keeps one code's report from satisfying the next
            // check.
            ShadowLog.clear();
        }
    }

    @Test
    public void codesWithoutANetworkOnlyShowTheWaitDialog() throws Exception {
        GameRun.start();
        ShadowLog.clear();
        // None of these codes may produce a report for either kind of ad.
        for (String code : new String[] {"C", "mm", "V", "Z"}) {
            Advertisement.getInstance().showIntertentialAds(code, "s");
            Advertisement.getInstance().showRewardVideoAds(code, "s");
        }

        assertTrue(heard().isEmpty());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // After one second of looper time, every dialog the eight calls opened must be closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (Dialog wait : ShadowDialog.getShownDialogs()) {
            assertFalse(wait.isShowing());
        }
    }

    @Test
    public void videoWithNothingReadyTellsTheGame() throws Exception {
        GameRun.start();
        Advertisement ads = Advertisement.getInstance();
        ads.showRewardVideoAds("A", "s");
        ads.showRewardVideoAds("A", "s");
        // No idling between the two calls, so the second finds no "A" video ready, and the last
        // report must be ADS_UI_ENABLE.
        assertEquals(report("A", AdConstants.ADS_UI_ENABLE), last());
        ads.showRewardVideoAds("X", "s");
        ads.showRewardVideoAds("X", "s");
        assertEquals(report("X", AdConstants.ADS_UI_ENABLE), last());
        ads.showRewardVideoAds("F", "s");
        // An "F" video before Facebook has been set up reports ADS_DISABLE instead.
        assertEquals(report("F", AdConstants.ADS_DISABLE), last());
    }

    @Test
    public void unityFallsBackToAppLovinUntilItIsInitialized() throws Exception {
        AppActivity activity = GameRun.start();
        Advertisement.getInstance().initialiseAllNetworkSdk(activity, new JSONObject("{\"U\":1}"));
        Advertisement.getInstance().showRewardVideoAds("U", "s");
        // Before the looper runs after re-initialising with {"U":1}, a "U" video is answered with
        // an "A" report of ADS_UI_ENABLE.
        assertEquals(report("A", AdConstants.ADS_UI_ENABLE), last());

        idle();
        Advertisement.getInstance().showRewardVideoAds("U", "s");
        // Once idled, the same request plays through the "U" network and reports remove.
        assertTrue(heard().contains(report("U", AdConstants.ADS_REMOVE)));
    }

    @Test
    public void rewardedVideoLeftEarlyGivesTheUiBackWithoutAReward() throws Exception {
        GameRun.start();
        Advertisement.getInstance().showRewardVideoAds("F", "s"); // sets Facebook up
        idle();
        // Each listener is read from the field its SDK object keeps it in and fired directly,
        // skipping playback. A MAX hide, a Facebook close and a skipped Unity show must each
        // report ADS_UI_ENABLE under their own code, with no reward.
        MaxAd video = () -> AdConstants.MAX_VIDEO_PLACEMENT_ID;

        ((MaxRewardedAdListener) GameRun.field(GameRun.field(MaxAdvertisement.getInstance(), "rewardedAd"),
                "mListener")).onAdHidden(video);
        assertEquals(report("X", AdConstants.ADS_UI_ENABLE), last());
        ((RewardedVideoAdListener) GameRun.field(GameRun.field(FacebookAdvertisement.getInstance(),
                "rewardedVideoAd"), "mListener")).onRewardedVideoClosed();
        assertEquals(report("F", AdConstants.ADS_UI_ENABLE), last());
        ((IUnityAdsShowListener) GameRun.field(UnityAdvertisement.getInstance(), "showListener"))
                .onUnityAdsShowComplete(AdConstants.UNITY_VIDEO_PLACEMENT_ID, UnityAds.UnityAdsShowCompletionState.SKIPPED);
        assertEquals(report("U", AdConstants.ADS_UI_ENABLE), last());
    }

    @Test
    public void facebookVideoReloadOutlivedByItsActivityDoesNotCrash() throws Exception {
        ActivityController<AppActivity> app = GameRun.launch();
        Advertisement.getInstance().showRewardVideoAds("F", "s"); // sets Facebook up
        idle();
        Advertisement.getInstance().showRewardVideoAds("F", "s"); // the next video loads 30 s after this one
        assertEquals(report("F", AdConstants.ADS_REMOVE), last());

        app.destroy();
        // The activity is destroyed before 30 seconds of looper time pass, so the pending reload
        // runs after onDestroy. The test passes if nothing throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
    }

    @Test
    public void interstitialsAreLoadedAgainAfterAShowOrAFailedLoad() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        GameRun.offline(RuntimeEnvironment.getApplication());
        GameRun.start();
        shadowOf(cm).setActiveNetworkInfo(network);
        // The launch loads fail while offline. The network is then restored, and after two seconds
        // an "X" interstitial must still report finished, so the failed load is expected to be
        // retried in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Advertisement.getInstance().showIntertentialAds("X", "s");
        assertEquals(report("X", AdConstants.FINISH_INTERSTITIAL_ADS), last());

        Advertisement.getInstance().showIntertentialAds("U", "s");
        idle();
        ShadowLog.clear();
        Advertisement.getInstance().showIntertentialAds("U", "s");
        // The first "U" interstitial uses up the loaded ad. After idling, the second must report
        // finished too, so a reload follows each show.
        assertEquals(report("U", AdConstants.FINISH_INTERSTITIAL_ADS), last());
    }

    @Test
    public void offlineShowsAndReportsNothing() throws Exception {
        AppActivity activity = GameRun.start();
        GameRun.offline(activity);
        ShadowLog.clear();
        Dialog before = ShadowDialog.getLatestDialog();

        Advertisement.getInstance().showIntertentialAds("A", "SlotScene");
        Advertisement.getInstance().showRewardVideoAds("A", "SlotScene");

        assertTrue(heard().isEmpty());
        // Comparing with the dialog captured before the calls proves that neither request opened
        // one while offline.
        assertEquals(before, ShadowDialog.getLatestDialog());
        // No report, no dialog and no stored SceneName: the offline check comes before anything
        // else the requests do.
        assertNull(Cocos2dxHelper.getStringForKey("SceneName", null));
    }

    @Test
    public void appTrackingOnlyStartsTheSdkAlone() throws Exception {
        GameRun.freshProcess();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only the static instances are reset and a plain Activity is used, so AppActivity's
        // onCreate and the other networks never run; only the AppLovin tracking setup does.
        ApplovinAdvertisement.getInstance().initializedOnlyAppTrackingInAPP(activity);
        idle();

        assertEquals(1, ShadowLog.getLogsForTag("AppLovinSdk").size());
        assertTrue(heard().isEmpty());
        ApplovinAdvertisement.getInstance().showApplovinVideoAd();
        // Exactly one AppLovinSdk line and nothing sent to the game. A later video request finds
        // nothing loaded and reports ADS_UI_ENABLE.
        assertEquals(report("A", AdConstants.ADS_UI_ENABLE), last());
    }
}
