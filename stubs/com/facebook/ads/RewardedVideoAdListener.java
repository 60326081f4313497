/*
 * Stand-in for Facebook Audience Network (an ad service, not rebuilt): also hears a rewarded video end and close.
 */
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
