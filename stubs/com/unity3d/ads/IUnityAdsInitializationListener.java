/*
 * Stand-in for Unity Ads (an ad service, not rebuilt): hears how the SDK start ended.
 */
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
