/*
 * Stand-in for Facebook Audience Network (an ad service, not rebuilt): what every ad's listener hears.
 */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
