/*
 * Wraps AppLovin MAX interstitial and rewarded ads behind one shared instance and reports their
 * state to Advertisement.videoAdsLoaded with the tag "X". initialiseSdk must run first. It stores
 * the Activity and, once the SDK has initialised, creates each ad object, attaches its listener
 * and starts its first load. From then on the listeners keep each ad loaded: they reload after an
 * ad is hidden or fails to display, and they retry failed loads with a doubling delay.
 * showMaxIntertential and showMaxVideoAd show an ad only when its isReady() is true.
 */
package tormemex.Advertisements;

import android.app.Activity;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import java.util.Timer;
import java.util.concurrent.TimeUnit;

public class MaxAdvertisement {
    private static MaxAdvertisement instance = null;
    private Activity appActivity = null;
    private MaxInterstitialAd interstitialAd;
    private MaxRewardedAd rewardedAd;
    /**
     * Counts consecutive failed loads of the rewarded unit and sets its retry delay; reset to 0 on
     * each successful rewarded load.
     */
    private int retryAttempt;
    /**
     * Kept apart from retryAttempt, so interstitial failures never lengthen the rewarded retry
     * delay, or the reverse.
     */
    private int interstitialRetryAttempt;
    Timer threadstimer;

    /**
     * Creates the instance on the first call and returns that same object afterwards, so the
     * stored Activity, ads and retry counters are shared by every caller.
     */
    public static MaxAdvertisement getInstance() {
        if (instance == null) {
            instance = new MaxAdvertisement();
        }
        return instance;
    }

    /**
     * An exception thrown while configuring or starting the SDK is caught and dropped. No ad
     * object is created in that case, so the show methods later do nothing for interstitials and
     * report ADS_UI_ENABLE for videos.
     */
    public void initialiseSdk(Activity activity) {
        appActivity = activity;
        try {
            AppLovinSdk.getInstance(appActivity).setMediationProvider("max");
            AppLovinSdk.initializeSdk(appActivity, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(AppLovinSdkConfiguration configuration) {
                    // AppLovin SDK is initialized, start loading ads
                    createInterstitialAd();
                    // Each ad is created before its listener method runs, because those methods
                    // call setListener and loadAd on the field that the create method has just
                    // filled.
                    initMaxInterstitialListener();
                    createRewardedAd();
                    initMaxRewardListener();
                }
            });
        } catch (Exception e) {

        }
    }

    private void createInterstitialAd() {
        try {
            // If the constructor throws, the assignment never happens and the field keeps its
            // previous value.
            interstitialAd = new MaxInterstitialAd(AdConstants.MAX_INTERTENTIAL_PLACEMENT_ID, appActivity);
        } catch (Exception e) {

        }
    }

    private void createRewardedAd() {
        try {
            System.out.println("Mediation MaxAd REWARDED createRewardedAd " );
            rewardedAd = MaxRewardedAd.getInstance(AdConstants.MAX_VIDEO_PLACEMENT_ID, appActivity);
        } catch (Exception e) {
            // A null here makes initMaxRewardListener skip both the listener and the first load.
            rewardedAd = null;
        }
    }

    private void initMaxInterstitialListener() {
        interstitialAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                // interstitial ad is ready for you to show. interstitialAd.isReady() now returns 'true'
                interstitialRetryAttempt = 0;
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {}
            @Override
            public void onAdHidden(MaxAd ad) {
                // interstitial ad is hidden. Pre-load the next ad
                interstitialAd.loadAd();
                // The reload is requested first. FINISH_INTERSTITIAL_ADS is reported only when the
                // hidden ad's unit id matches the interstitial placement.
                if (ad.getAdUnitId().equals(AdConstants.MAX_INTERTENTIAL_PLACEMENT_ID)) {
                    Advertisement.getInstance().videoAdsLoaded("X", AdConstants.FINISH_INTERSTITIAL_ADS);
                }
            }
            @Override
            public void onAdClicked(MaxAd ad) {}
            @Override
            public void onAdLoadFailed(String adUnitId, MaxError error) {
                // Retry with the rewarded ad's delays: 2^min(6, attempt) seconds
                interstitialRetryAttempt++;
                // With interstitialRetryAttempt at 1 the reload waits 2 s, at 3 it waits 8 s, and
                // from 6 on it stays at 64 s. The no-argument Handler posts the reload to the
                // Looper of the thread running this callback.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        interstitialAd.loadAd();
                    }
                }, TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, interstitialRetryAttempt))));
            }
            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                // interstitial ad failed to display. Load the next ad
                if (ad.getAdUnitId().equals(AdConstants.MAX_INTERTENTIAL_PLACEMENT_ID)) {
                    interstitialAd.loadAd();
                }
            }
        });
        // The first load starts only after the listener is attached, so its success or failure
        // reaches the callbacks above.
        interstitialAd.loadAd();
    }

    private void initMaxRewardListener() {
        if (rewardedAd != null) {
            rewardedAd.setListener(new MaxRewardedAdListener() {
                // Set by onUserRewarded, then read and cleared in onAdHidden. ADS_REMOVE is
                // therefore sent only for a showing during which the reward callback ran. The flag
                // belongs to this listener object, not to the outer class.
                private boolean isUserRewarded;

                @Override
                public void onAdLoaded(MaxAd ad) {
                    // Reset retry attempt
                    if (ad.getAdUnitId().equals(AdConstants.MAX_VIDEO_PLACEMENT_ID)) {
                        retryAttempt = 0;
                        if (threadstimer != null) {
                            threadstimer.cancel();
                            threadstimer = null;
                        }
                        System.out.println("Mediation MaxAd REWARDED Loaded : ");
                        Advertisement.getInstance().videoAdsLoaded("X", AdConstants.ADS_ENABLE);
                    }
                }
                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    // Rewarded ad failed to load
                    // Retry with exponentially higher delays up to a maximum delay (in this case 64 seconds)
                    System.out.println("Mediation MaxAd REWARDED FAILED Loaded : " + adUnitId + error);
                    if (adUnitId.equals(AdConstants.MAX_VIDEO_PLACEMENT_ID)) {
                        retryAttempt++;
                        // Worked delays: the first failure gives 2^1 = 2 s and the fourth gives
                        // 2^4 = 16 s. The sixth and later failures give 2^6 = 64 s, because
                        // retryAttempt keeps growing while Math.min holds the exponent at 6.
                        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                rewardedAd.loadAd();
                            }
                        }, delayMillis);
                    }
                }
                @Override
                public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                    // Rewarded ad failed to display. Load the next ad
                    if (ad.getAdUnitId().equals(AdConstants.MAX_VIDEO_PLACEMENT_ID)) {
                        rewardedAd.loadAd();
                        // ADS_UI_ENABLE is reported here because the showing ended without a
                        // reward.
                        Advertisement.getInstance().videoAdsLoaded("X", AdConstants.ADS_UI_ENABLE);
                    }
                }
                @Override
                public void onAdClicked(MaxAd ad) {}
                @Override
                public void onAdDisplayed(MaxAd ad) {}
                @Override
                public void onAdHidden(MaxAd ad) {
                    // Rewarded ad is hidden. Pre-load the next ad. Only a rewarded view reports
                    // ADS_REMOVE; one dismissed early gives the UI back.
                    if (ad.getAdUnitId().equals(AdConstants.MAX_VIDEO_PLACEMENT_ID)) {
                        rewardedAd.loadAd();
                        Advertisement.getInstance().videoAdsLoaded("X", isUserRewarded ? AdConstants.ADS_REMOVE : AdConstants.ADS_UI_ENABLE);
                        // Cleared after the report so that the next showing starts unrewarded.
                        isUserRewarded = false;
                    } else {
                        // An unmatched unit id still reports ADS_UI_ENABLE, but it starts no
                        // reload and leaves isUserRewarded unchanged.
                        Advertisement.getInstance().videoAdsLoaded("X", AdConstants.ADS_UI_ENABLE);
                    }
                }
                @Override
                public void onUserRewarded(MaxAd ad, MaxReward reward) {
                    // Rewarded ad was displayed and user should receive the reward
                    isUserRewarded = true;
                }
                @Override
                public void onRewardedVideoStarted(MaxAd ad) {}
                @Override
                public void onRewardedVideoCompleted(MaxAd ad) {}
            });
            // Skipped entirely when rewardedAd is null, so no rewarded ad ever loads in that case.
            rewardedAd.loadAd();
        }
    }

    public void showMaxIntertential() {
        // When the ad is missing or not yet loaded, the call returns without showing anything and
        // without reporting to Advertisement.
        if (interstitialAd !=null && interstitialAd.isReady()) {
            interstitialAd.showAd();
        }
    }

    public void showMaxVideoAd() {
        if (rewardedAd != null && rewardedAd.isReady()) {
            rewardedAd.showAd();
        } else {
            // A missing or unready rewarded ad reports ADS_UI_ENABLE at once, the same code that
            // is sent when a showing ends without a reward.
            Advertisement.getInstance().videoAdsLoaded("X", AdConstants.ADS_UI_ENABLE);
        }
    }

}
