/*
 * Drives the Vungle SDK for one interstitial and one rewarded placement and reports their state to
 * the shared Advertisement object under the tag "V". initialiseSdk must run first, because both
 * placements load only after init succeeds. Load results for the rewarded placement are reported
 * as enable or disable, while interstitial load results are not reported. The show methods play a
 * placement only when the SDK says it can. When a play ends, that same placement is reloaded and
 * the end is reported, so each placement is cached again for its next showing.
 */
package tormemex.Advertisements;

import android.app.Activity;

import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleSettings;
import com.vungle.warren.error.VungleException;

public class VungleAdvertisement {
	private static final String LOG_TAG = "Vungle App";
	private static VungleAdvertisement instance;
	private Activity appActivity = null;
    final Vungle vunglePub = null;

	public static VungleAdvertisement getInstance() {
		if(instance == null) {
			instance = new VungleAdvertisement();
		}
		return instance;
	}

	public void initialiseSdk(Activity act) {
		appActivity = act;
		// Init requires one megabyte more free space than an ad download: 21 MB against 20 MB.
		VungleSettings settings = new VungleSettings.Builder()
				.setMinimumSpaceForAd(20 * 1024 * 1024) // 20 MB
				.setMinimumSpaceForInit(21 * 1024 * 1024) // 21 MB
				.build();

		// Both placements load only after init succeeds. An init error reports ADS_DISABLE.
		Vungle.init(AdConstants.VUNGLE_APP_ID,
				appActivity.getApplicationContext(), new InitCallback() {
			@Override
			public void onSuccess() {
				// Loads are requested only when the SDK still reports itself initialised inside
				// the success callback.
				if (Vungle.isInitialized()) {
					Vungle.loadAd(AdConstants.VUNGLE_INTERTITIAL_PLACEMENT_ID, vungleLoadAdCallback);
					Vungle.loadAd(AdConstants.VUNGLE_REWARD_PLACEMENT_ID, vungleLoadAdCallback);
				}
			}

			@Override
			public void onError(final VungleException throwable) {
				Advertisement.getInstance().videoAdsLoaded("V",AdConstants.ADS_DISABLE);
			}

			@Override
			public void onAutoCacheAdAvailable(String placementId) {
			}
		}, settings);
	}

	/**
	 * Both placements share this callback. Only the rewarded placement's results reach
	 * Advertisement, so an interstitial load failure is not reported.
	 */
	private final LoadAdCallback vungleLoadAdCallback = new LoadAdCallback() {
		@Override
		public void onAdLoad(String placementId) {
			if(placementId.equals(AdConstants.VUNGLE_REWARD_PLACEMENT_ID)){
				Advertisement.getInstance().videoAdsLoaded("V",AdConstants.ADS_ENABLE);
			}
		}

		@Override
		public void onError(String id, VungleException throwable) {
            if(id.equals(AdConstants.VUNGLE_REWARD_PLACEMENT_ID)){
                Advertisement.getInstance().videoAdsLoaded("V",AdConstants.ADS_DISABLE);
            }
        }
	};

	/**
	 * Only the single-argument onAdEnd and onError act here; every other event, including the
	 * three-argument onAdEnd, is ignored.
	 */
	private final PlayAdCallback vunglePlayAdCallback = new PlayAdCallback() {
		@Override
		public void onAdStart(String placementId) {
		}

		@Override
		public void onAdEnd(String placementId, boolean completed, boolean isCTAClicked) {
		}

		@Override
		public void onAdEnd(String placementId) {
			// The ended placement is reloaded before its end is reported. Rewarded placements
			// report ADS_REMOVE, and any other placement reports FINISH_INTERSTITIAL_ADS.
			if(placementId.equals(AdConstants.VUNGLE_REWARD_PLACEMENT_ID)) {
				Vungle.loadAd(AdConstants.VUNGLE_REWARD_PLACEMENT_ID, vungleLoadAdCallback);
				Advertisement.getInstance().videoAdsLoaded("V", AdConstants.ADS_REMOVE);
			}else{
				Vungle.loadAd(AdConstants.VUNGLE_INTERTITIAL_PLACEMENT_ID, vungleLoadAdCallback);
				Advertisement.getInstance().videoAdsLoaded("V", AdConstants.FINISH_INTERSTITIAL_ADS);
			}
		}

		@Override
		public void onAdClick(String placementId) {
		}

		@Override
		public void onAdLeftApplication(String placementId) {
		}

		@Override
		public void creativeId(String creativeId) {
		}

		@Override
		public void onError(String placementId, VungleException throwable) {
			// A play error is reported as ADS_DISABLE only for the rewarded placement;
			// interstitial play errors are not reported.
			if(placementId.equals(AdConstants.VUNGLE_REWARD_PLACEMENT_ID)){
				Advertisement.getInstance().videoAdsLoaded("V",AdConstants.ADS_DISABLE);
			}
		}

		@Override
		public void onAdViewed(String placementId) {
		}

		@Override
		public void onAdRewarded(String placementId) {
		}
	};

	public void showVungleIntertential(){
		// When the interstitial is not ready, nothing plays and nothing is reported.
		if(Vungle.canPlayAd(AdConstants.VUNGLE_INTERTITIAL_PLACEMENT_ID)){
			Vungle.playAd(AdConstants.VUNGLE_INTERTITIAL_PLACEMENT_ID, null, vunglePlayAdCallback);
		}

	}

	public void showVungleRewardVideo(){
		if(Vungle.canPlayAd(AdConstants.VUNGLE_REWARD_PLACEMENT_ID)){
			Vungle.playAd(AdConstants.VUNGLE_REWARD_PLACEMENT_ID, null, vunglePlayAdCallback);
		}else{
			// When the rewarded ad cannot play, ADS_UI_ENABLE is reported instead of playing.
			Advertisement.getInstance().videoAdsLoaded("V", AdConstants.ADS_UI_ENABLE);
		}

	}
}
