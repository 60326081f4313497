/*
 * Stand-in for Facebook Audience Network (an ad service, not rebuilt): also hears an interstitial open and close.
 */
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
