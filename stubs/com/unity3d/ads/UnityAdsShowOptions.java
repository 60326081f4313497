/*
 * Stand-in for Unity Ads (an ad service, not rebuilt): options of a show; none are set.
 */
package com.unity3d.ads;

public class UnityAdsShowOptions {
}
