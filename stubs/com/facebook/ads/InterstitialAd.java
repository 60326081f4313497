/*
 * Stand-in for Facebook Audience Network (an ad service, not rebuilt): an interstitial, opened and closed.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends FullscreenAd<InterstitialAdListener> {

    public InterstitialAd(Context context, String placementId) {
    }

    @Override
    void play(InterstitialAdListener listener) {
        listener.onInterstitialDisplayed(this);
        listener.onLoggingImpression(this);
        listener.onInterstitialDismissed(this);
    }
}
