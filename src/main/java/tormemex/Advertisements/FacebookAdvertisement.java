/*
 * Wraps Facebook Audience Network interstitial and rewarded-video ads in a singleton. Its setup
 * runs once, guarded by a flag that getInstance sets when it creates the instance. Setup creates
 * both ads and starts loading each with its listener. Results go to Advertisement.videoAdsLoaded
 * under "F": ADS_ENABLE when a video loads, ADS_REMOVE or ADS_UI_ENABLE when a video closes after
 * or before completion, ADS_DISABLE when no video is ready, and FINISH_INTERSTITIAL_ADS when an
 * interstitial is dismissed. onDestroy releases both ads.
 */
package tormemex.Advertisements;

import android.app.Activity;
import android.os.Handler;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

public class FacebookAdvertisement {
    private String TAG = "Facebook Ad";
    private static FacebookAdvertisement instance;
    private Activity appActivity = null;
    private InterstitialAd interstitialAd;
    private RewardedVideoAd rewardedVideoAd;
    /**
     * Set only when the instance is created and cleared by the first initialiseSdk call, so later
     * calls do nothing, including calls after onDestroy.
     */
    private static boolean isInitialisationPending;

    public static FacebookAdvertisement getInstance() {
        if (instance == null) {
            instance = new FacebookAdvertisement();
            isInitialisationPending=true;
        }
        return instance;
    }

    public void initialiseSdk(Activity activity) {

        if(isInitialisationPending){
            isInitialisationPending=false;
            appActivity = activity;
            interstitialAd = new InterstitialAd(this.appActivity,AdConstants.FACEBOOK_INTERTENTIAL_PLACEMENT_ID);
            rewardedVideoAd = new RewardedVideoAd(this.appActivity, AdConstants.FACEBOOK_VIDEO_PLACEMENT_ID);
            setIntertialListener();
            setVideoListener();
        }
    }

    private void setVideoListener() {

        RewardedVideoAdListener rewardedVideoListener =new RewardedVideoAdListener() {
            // Set when the video finishes, then read and reset on close. This lets the close
            // callback tell a completed view from one abandoned early.
            private boolean isVideoCompleted;

            @Override
            public void onError(Ad ad, AdError error) {
                System.out.println("Facebook Ad Rewarded video ad failed to load: " + error.getErrorMessage());
                System.out.println("Facebook Ad Rewarded video ad failed to load: " + error.getErrorCode());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                //show rewordvideo button
                Advertisement.getInstance().videoAdsLoaded("F",AdConstants.ADS_ENABLE);
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Rewarded video ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Rewarded video ad impression logged callback
            }

            @Override
            public void onRewardedVideoCompleted() {
                // Rewarded Video View Complete - the video has been played to the end.
                isVideoCompleted = true;
                // Load the next video after a delay, unless onDestroy has cleared it meanwhile
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (rewardedVideoAd != null) {
                            rewardedVideoAd.loadAd();
                        }
                    }
                }, 30000);
            }

            @Override
            public void onRewardedVideoClosed() {
                // The Rewarded Video ad was closed. Only a video played to the end earns the
                // reward; one closed early gives the UI back and loads the next video at once.
                if (!isVideoCompleted) {
                    rewardedVideoAd.loadAd();
                }
                // A video watched to the end sends 3 (ADS_REMOVE), and one closed early sends 5
                // (ADS_UI_ENABLE).
                Advertisement.getInstance().videoAdsLoaded("F", isVideoCompleted ? AdConstants.ADS_REMOVE : AdConstants.ADS_UI_ENABLE);
                isVideoCompleted = false;
            }
        };

        // Only this first load attaches the listener through the load config; later reloads call
        // loadAd without arguments.
        rewardedVideoAd.loadAd(
                rewardedVideoAd.buildLoadAdConfig()
                        .withAdListener(rewardedVideoListener)
                        .build());

    }

    private void setIntertialListener() {
        InterstitialAdListener interstitialListener = new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError error) {
                // Interstitial ad failed to load
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Interstitial ad clicked callback
            }
            @Override
            public void onLoggingImpression(Ad ad) {
                // Interstitial ad impression logged callback
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
            }
            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Advertisement.getInstance().videoAdsLoaded("F",AdConstants.FINISH_INTERSTITIAL_ADS);
                // Starts the next load right after dismissal, so a later show can find an ad
                // ready.
                interstitialAd.loadAd();
            }
        };
        // CacheFlag.ALL asks the SDK to cache all of the ad's assets during this load.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).withCacheFlags(CacheFlag.ALL).build());
    }

    /**
     * When no interstitial is loaded, nothing is shown and no status is sent, unlike the video
     * path.
     */
    public void showFacebookIntertential(){

        if(interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        }

    }
    public void showFacebookVideoAd() {

        // After onDestroy the field is null, so every later request replies ADS_DISABLE.
        if (rewardedVideoAd != null && rewardedVideoAd.isAdLoaded()) {
            rewardedVideoAd.show(); // Show the ad
        } else {
            Advertisement.getInstance().videoAdsLoaded("F", AdConstants.ADS_DISABLE);
        }
    }

    /**
     * Only the rewarded video is set to null; the interstitial field keeps its destroyed object.
     */
    public void onDestroy() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
    }
}
