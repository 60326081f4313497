/*
 * Stand-in for AppLovin MAX mediation (an ad service, not rebuilt): an interstitial, opened and closed.
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends FullscreenAd<MaxAdListener> {

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId, activity);
    }

    @Override
    void play(MaxAdListener listener, MaxAd ad) {
    }
}
