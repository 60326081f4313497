/*
 * Stand-in for Facebook Audience Network (an ad service, not rebuilt): what its interstitial and rewarded ads
 * share. A load serves a blank ad a moment later on the main looper (loadAd() alone loads again
 * with the last listener); a show plays it at once, and then it is used up until loaded again.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class FullscreenAd<L extends AdListener> implements Ad {
    private L mListener;
    private boolean mLoaded;
    private boolean mDestroyed;

    public LoadAdConfig<L> buildLoadAdConfig() {
        return new LoadAdConfig<>();
    }

    public void loadAd(LoadAdConfig<L> config) {
        mListener = config.mListener;
        loadAd();
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mDestroyed) {
                return;
            }
            mLoaded = true;
            if (mListener != null) {
                mListener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return mLoaded;
    }

    public void show() {
        if (!mLoaded) {
            return;
        }
        mLoaded = false;
        if (mListener != null) {
            play(mListener);
        }
    }

    public void destroy() {
        mDestroyed = true;
        mLoaded = false;
    }

    /** What the viewer meets from the ad opening to its closing. */
    abstract void play(L listener);
}
