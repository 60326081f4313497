/*
 * Stand-in for the AppLovin SDK (an ad service, not rebuilt): hears that an ad was clicked.
 */
package com.applovin.sdk;

public interface AppLovinAdClickListener {
    void adClicked(AppLovinAd ad);
}
