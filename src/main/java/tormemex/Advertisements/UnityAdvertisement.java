/*
 * Loads and shows a Unity Ads interstitial placement and a rewarded video placement, reporting
 * their state to Advertisement.videoAdsLoaded with the tag "U". initialiseSdk starts the Unity SDK
 * with this object as its initialisation listener and also initialises ApplovinAdvertisement. Once
 * Unity initialisation completes, both placements are loaded. The show methods use Unity when
 * UnityAds.isInitialized() is true and otherwise pass the request to ApplovinAdvertisement. After
 * each showing ends, showListener loads the same placement again and reports how it ended.
 */
package tormemex.Advertisements;

import android.app.Activity;
import android.util.Log;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

public class UnityAdvertisement implements IUnityAdsInitializationListener {
    private static UnityAdvertisement instance = null;
    private String TAG = "Unity Ad";
    private Activity appActivity = null;
    private boolean isLoadRewardVideo = false;

    /**
     * Shared by every load call. A loaded video placement reports ADS_ENABLE, while an
     * interstitial load reports nothing. A failed load is only logged, and no retry is scheduled
     * here.
     */
    private IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String placementId) {
            // Placement ids are compared ignoring case, here and in showListener.
            if (placementId.equalsIgnoreCase(AdConstants.UNITY_VIDEO_PLACEMENT_ID)) {
                Advertisement.getInstance().videoAdsLoaded("U", AdConstants.ADS_ENABLE);
            }
        }
        @Override
        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
            Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + error + "] " + message);
        }
    };

    private IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            Log.e("UnityAdsExample", "Unity Ads failed to show ad for " + placementId + " with error: [" + error + "] " + message);
            // A failed video show reports ADS_DISABLE and starts no reload. A failed interstitial
            // show reports nothing and starts no reload.
            if (placementId.equalsIgnoreCase(AdConstants.UNITY_VIDEO_PLACEMENT_ID)) {
                Advertisement.getInstance().videoAdsLoaded("U", AdConstants.ADS_DISABLE);
            }
        }
        @Override
        public void onUnityAdsShowStart(String placementId) {
            Log.v("UnityAdsExample", "onUnityAdsShowStart: " + placementId);
        }
        @Override
        public void onUnityAdsShowClick(String placementId) {
            Log.v("UnityAdsExample", "onUnityAdsShowClick: " + placementId);
        }
        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            Log.v("UnityAdsExample", "onUnityAdsShowComplete: " + placementId);
            // Only a COMPLETED video view reports ADS_REMOVE; a skipped video reports ADS_UI_ENABLE.
            // Each placement is loaded again once its show ends.
            if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED
                    && placementId.equalsIgnoreCase(AdConstants.UNITY_VIDEO_PLACEMENT_ID)) {
                UnityAds.load(AdConstants.UNITY_VIDEO_PLACEMENT_ID, loadListener);
                Advertisement.getInstance().videoAdsLoaded("U", AdConstants.ADS_REMOVE);
                if (Advertisement.getInstance().adRewardvedioNetworkName.equalsIgnoreCase("M")) {
                } else if (Advertisement.getInstance().adRewardvedioNetworkName.equalsIgnoreCase("MM")) {
                }
            } else if (placementId.equalsIgnoreCase(AdConstants.UNITY_VIDEO_PLACEMENT_ID)) {
                // Any state of the video placement other than COMPLETED reaches this branch.
                UnityAds.load(AdConstants.UNITY_VIDEO_PLACEMENT_ID, loadListener);
                Advertisement.getInstance().videoAdsLoaded("U", AdConstants.ADS_UI_ENABLE);
            } else if (placementId.equalsIgnoreCase(AdConstants.UNITY_INTERTENTIAL_PLACEMENT_ID)) {
                // The interstitial reports FINISH_INTERSTITIAL_ADS whatever its completion state.
                // A placement matching neither id is neither reloaded nor reported.
                UnityAds.load(AdConstants.UNITY_INTERTENTIAL_PLACEMENT_ID, loadListener);
                Advertisement.getInstance().videoAdsLoaded("U", AdConstants.FINISH_INTERSTITIAL_ADS);
            }
        }
    };

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static UnityAdvertisement getInstance() {
        if (instance == null) {
            instance = new UnityAdvertisement();
        }
        return instance;
    }

    public void initialiseSdk(Activity activity) {
        appActivity = activity;
        isLoadRewardVideo = false;
        // The SDK reports back through onInitializationComplete or onInitializationFailed on this
        // object. The AppLovin initialisation on the next line starts straight after this call,
        // whichever of those callbacks later runs.
        UnityAds.initialize(appActivity, AdConstants.UNITY_GAME_ID, this);
        ApplovinAdvertisement.getInstance().initialiseSdk(activity);
    }

    public void showUnityIntertential() {
        // Only the SDK's initialised state is checked, not whether the placement has finished
        // loading.
        if(UnityAds.isInitialized()) {
            UnityAds.show(appActivity, AdConstants.UNITY_INTERTENTIAL_PLACEMENT_ID, new UnityAdsShowOptions(), showListener);
        } else {
            ApplovinAdvertisement.getInstance().showApplovinIntertential();
        }
    }

    public void showUnityVideoAd() {
        if(UnityAds.isInitialized()) {
            UnityAds.show(appActivity, AdConstants.UNITY_VIDEO_PLACEMENT_ID, new UnityAdsShowOptions(), showListener);
        } else {
            ApplovinAdvertisement.getInstance().showApplovinVideoAd();
        }
    }

    @Override
    public void onInitializationComplete() {
        // Loading happens in this callback rather than in initialiseSdk, so it always follows a
        // completed initialisation.
        UnityAds.load(AdConstants.UNITY_INTERTENTIAL_PLACEMENT_ID, loadListener);
        UnityAds.load(AdConstants.UNITY_VIDEO_PLACEMENT_ID, loadListener);
    }

    @Override
    public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {

    }

    public void onDestroy() {

    }
}
