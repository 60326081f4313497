/*
 * Stand-in for Facebook Audience Network (an ad service, not rebuilt): which assets a load caches first.
 */
package com.facebook.ads;

public enum CacheFlag {
    ALL
}
