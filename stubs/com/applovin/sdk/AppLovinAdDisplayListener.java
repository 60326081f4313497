/*
 * Stand-in for the AppLovin SDK (an ad service, not rebuilt): hears an ad open and close.
 */
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {
    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
