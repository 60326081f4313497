/*
 * Stand-in for the AppLovin SDK (an ad service, not rebuilt): an interstitial that loads a blank ad a
 * moment later on the main looper, shows it at once (displayed, then hidden) and loads the next.
 */
package com.applovin.adview;

import android.os.Handler;
import android.os.Looper;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;

public class AppLovinInterstitialAdDialog {
    private AppLovinAdLoadListener mLoadListener;
    private AppLovinAdDisplayListener mDisplayListener;
    private AppLovinAd mAd;

    AppLovinInterstitialAdDialog() {
        load();
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        mLoadListener = listener;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        mDisplayListener = listener;
    }

    public void show() {
        AppLovinAd ad = mAd;
        if (ad == null) {
            return;
        }
        mAd = null;
        if (mDisplayListener != null) {
            mDisplayListener.adDisplayed(ad);
            mDisplayListener.adHidden(ad);
        }
        load();
    }

    private void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            mAd = new AppLovinAd(false);
            if (mLoadListener != null) {
                mLoadListener.adReceived(mAd);
            }
        });
    }
}
