/*
 * Stand-in for Facebook Audience Network (an ad service, not rebuilt): the listener (and cache flags) a load
 * is made with, built as buildLoadAdConfig().withAdListener(...).build().
 */
package com.facebook.ads;

public class LoadAdConfig<L extends AdListener> {
    L mListener;

    public LoadAdConfig<L> withAdListener(L listener) {
        mListener = listener;
        return this;
    }

    /** A blank ad has no assets to cache. */
    public LoadAdConfig<L> withCacheFlags(CacheFlag cacheFlags) {
        return this;
    }

    public LoadAdConfig<L> build() {
        return this;
    }
}
