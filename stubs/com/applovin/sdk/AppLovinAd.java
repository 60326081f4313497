/*
 * Stand-in for the AppLovin SDK (an ad service, not rebuilt): a blank ad, a video ad or a plain one.
 */
package com.applovin.sdk;

public class AppLovinAd {
    private final boolean mVideoAd;

    public AppLovinAd(boolean videoAd) {
        mVideoAd = videoAd;
    }

    public boolean isVideoAd() {
        return mVideoAd;
    }

    public String getType() {
        return mVideoAd ? "VIDEO" : "REGULAR";
    }
}
