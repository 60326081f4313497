/*
 * Stand-in for the AppLovin SDK (an ad service, not rebuilt): a rewarded video that a preload serves a
 * moment later on the main looper and a show plays to the end at once; then it is used up.
 */
package com.applovin.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;

import java.util.HashMap;

public class AppLovinIncentivizedInterstitial {
    private AppLovinAd mAd;

    public static AppLovinIncentivizedInterstitial create(Context context) {
        return new AppLovinIncentivizedInterstitial();
    }

    public void preload(AppLovinAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            mAd = new AppLovinAd(true);
            if (listener != null) {
                listener.adReceived(mAd);
            }
        });
    }

    public boolean isAdReadyToDisplay() {
        return mAd != null;
    }

    public void show(Context context, AppLovinAdRewardListener rewardListener,
            AppLovinAdVideoPlaybackListener playbackListener, AppLovinAdDisplayListener displayListener,
            AppLovinAdClickListener clickListener) {
        AppLovinAd ad = mAd;
        if (ad == null) {
            return;
        }
        mAd = null;
        if (displayListener != null) {
            displayListener.adDisplayed(ad);
        }
        if (playbackListener != null) {
            playbackListener.videoPlaybackBegan(ad);
            playbackListener.videoPlaybackEnded(ad, 100, true);
        }
        if (rewardListener != null) {
            rewardListener.userRewardVerified(ad, new HashMap<>());
        }
        if (displayListener != null) {
            displayListener.adHidden(ad);
        }
    }
}
