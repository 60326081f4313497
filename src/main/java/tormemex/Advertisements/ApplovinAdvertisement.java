/*
 * Wraps AppLovin interstitials and rewarded videos in a lazily created singleton. initialiseSdk
 * creates the rewarded-video object and the SDK handle, builds the interstitial dialog, and starts
 * preloading a video. Results go to Advertisement.videoAdsLoaded under "A": ADS_ENABLE when a
 * video loads, ADS_REMOVE on a verified reward, ADS_UI_ENABLE when the reward is rejected, over
 * quota or no video is ready, and FINISH_INTERSTITIAL_ADS when an ad is hidden. Before
 * initialiseSdk runs, the interstitial show does nothing and the video show replies ADS_UI_ENABLE.
 */
package tormemex.Advertisements;

import android.app.Activity;
import android.content.Context;

import com.applovin.adview.AppLovinIncentivizedInterstitial;
import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

import java.util.Map;

public class ApplovinAdvertisement {

    private static ApplovinAdvertisement instance;
    /**
     * This holds the Activity passed to initialiseSdk, and it is passed as the context when a
     * rewarded video is shown.
     */
    private Context appActivity = null;
    private AppLovinAdRewardListener applovinVideoListener;
    private AppLovinIncentivizedInterstitial applovinRewardVideo;
    private AppLovinAdVideoPlaybackListener appLovinAdVideoPlaybackListener;
    private AppLovinAdDisplayListener appLovinVideoAdDisplayListener;
    private AppLovinAdClickListener appLovinAdClickListener;
    private AppLovinInterstitialAdDialog appLovinInterstitialAdDialog;
    public AppLovinSdk sdk;

    public static ApplovinAdvertisement getInstance() {
        if (instance == null) {
            instance = new ApplovinAdvertisement();
        }
        return instance;
    }

    /**
     * Starts only the SDK and creates no ad objects or listeners, so both show methods still
     * behave as uninitialised afterwards.
     */
    public void initializedOnlyAppTrackingInAPP(Activity activity) {
        appActivity = activity;
        AppLovinSdk.initializeSdk(appActivity);
    }

    /**
     * The rewarded-video object must exist before initApplovinListener runs, because its preload
     * call uses it. sdk must be set before the interstitial dialog is created from it. Calling
     * this again replaces every ad object and listener.
     */
    public void initialiseSdk(Activity activity) {
        appActivity = activity;
        applovinRewardVideo = AppLovinIncentivizedInterstitial.create( appActivity.getApplicationContext());
        sdk = AppLovinSdk.getInstance(appActivity);
        initApplovinListener();

    }
    private void initApplovinListener() {
        // Hiding the interstitial tells native code the ad finished (status 4). The load listener
        // only logs.
        appLovinInterstitialAdDialog = AppLovinInterstitialAd.create(sdk, appActivity.getApplicationContext());
        notifypreloadIntertitialListener();
        appLovinInterstitialAdDialog.setAdDisplayListener(new AppLovinAdDisplayListener() {

            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {

            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                Advertisement.getInstance().videoAdsLoaded("A",AdConstants.FINISH_INTERSTITIAL_ADS);
            }
        });

        // Preload starts first. The next call builds the reward listeners only if
        // isAdReadyToDisplay is already true; otherwise they stay null until showApplovinVideoAd
        // tries again.
        notifypreloadVedioListener();
        initializeAndLoadApplovinRewardVideoListener();
    }

    private void notifypreloadIntertitialListener() {

        appLovinInterstitialAdDialog.setAdLoadListener(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                System.out.println("AppLovinAd InterstitialAd loaded.");
            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                System.out.println("AppLovinAd InterstitialAd failed to load with error code " + errorCode);
            }
        });
    }

    /**
     * The listeners are built only when a video is ready. A verified reward sends 3 (ADS_REMOVE),
     * while over quota and rejection send 5 (ADS_UI_ENABLE). A failed validation request sends
     * nothing. Hiding the video sends 4 and starts the next preload.
     */
    private void initializeAndLoadApplovinRewardVideoListener() {
        if (applovinRewardVideo!=null &&applovinRewardVideo.isAdReadyToDisplay()) {

             applovinVideoListener = new AppLovinAdRewardListener() {
                @Override
                public void userRewardVerified(AppLovinAd ad, Map map) {
                    Advertisement.getInstance().videoAdsLoaded("A",AdConstants.ADS_REMOVE);
                }
                @Override
                public void userOverQuota(AppLovinAd ad, Map map) {
                    Advertisement.getInstance().videoAdsLoaded("A",AdConstants.ADS_UI_ENABLE);
                }

                @Override
                public void userRewardRejected(AppLovinAd ad, Map map) {
                    Advertisement.getInstance().videoAdsLoaded("A",AdConstants.ADS_UI_ENABLE);
                }

                @Override
                public void validationRequestFailed(AppLovinAd ad, int error) {
                }
            };

            appLovinAdVideoPlaybackListener = new AppLovinAdVideoPlaybackListener() {
                @Override
                public void videoPlaybackBegan(AppLovinAd ad)
                {
                }

                @Override
                public void videoPlaybackEnded(AppLovinAd ad, double v, boolean b)
                {
                }
            };
            appLovinVideoAdDisplayListener = new AppLovinAdDisplayListener() {

                @Override
                public void adDisplayed(AppLovinAd appLovinAd) {

                }

                @Override
                public void adHidden(AppLovinAd appLovinAd) {

                    Advertisement.getInstance().videoAdsLoaded("A",AdConstants.FINISH_INTERSTITIAL_ADS);
                    notifypreloadVedioListener();
                }
            };

            appLovinAdClickListener = new AppLovinAdClickListener() {
                @Override
                public void adClicked(AppLovinAd appLovinAd) {

                }
            };
        }
    }

    /**
     * Only a video ad sends ADS_ENABLE; other ad types are just logged. A failure starts a new
     * preload at once, with no delay, so repeated failures keep requesting.
     */
    private void notifypreloadVedioListener() {
        applovinRewardVideo.preload(new AppLovinAdLoadListener() {
            @Override
            public void adReceived(AppLovinAd ad) {
                //  notify cocos that a rewarded video is available
                if(ad.isVideoAd()) {
                    System.out.println("AppLovinAd Rewarded video loaded.");
                    Advertisement.getInstance().videoAdsLoaded("A", AdConstants.ADS_ENABLE);
                }else{
                    System.out.println("AppLovinAd Rewarded video loaded."+ad.getType());
                }

            }

            @Override
            public void failedToReceiveAd(int errorCode) {
                // retry loading
                notifypreloadVedioListener();
                System.out.println("AppLovinAd Rewarded video failed to load with error code " + errorCode);
            }
        });

    }

    /**
     * Without a dialog, which means initialiseSdk never ran, nothing is shown and no status is
     * sent.
     */
    public void showApplovinIntertential() {
        if (appLovinInterstitialAdDialog != null) {
            appLovinInterstitialAdDialog.show();
        }
    }
    /**
     * The listeners are built lazily in case no video was ready at initialisation. If a video is
     * still not ready, native code gets ADS_UI_ENABLE so it can restore its UI.
     */
    public void showApplovinVideoAd() {
        if (applovinVideoListener == null) {
            initializeAndLoadApplovinRewardVideoListener();
        }

        if (applovinRewardVideo != null && applovinRewardVideo.isAdReadyToDisplay()) {

            applovinRewardVideo.show(appActivity, applovinVideoListener, appLovinAdVideoPlaybackListener, appLovinVideoAdDisplayListener, appLovinAdClickListener);
        } else {
            Advertisement.getInstance().videoAdsLoaded("A", AdConstants.ADS_UI_ENABLE);
        }
    }


}
