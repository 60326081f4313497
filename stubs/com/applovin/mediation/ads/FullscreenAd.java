/*
 * Stand-in for AppLovin MAX mediation (an ad service, not rebuilt): what its interstitial and rewarded ads
 * share. A load serves a blank ad a moment later on the main looper, or fails then while the
 * device has no network; a show plays it at once, and then it is used up until loaded again.
 */
package com.applovin.mediation.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

abstract class FullscreenAd<L extends MaxAdListener> {
    private final MaxAd mAd;
    private final Context mContext;
    private L mListener;
    private boolean mReady;

    FullscreenAd(String adUnitId, Context context) {
        mAd = () -> adUnitId;
        mContext = context;
    }

    public void setListener(L listener) {
        mListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            NetworkInfo network = ((ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getActiveNetworkInfo();
            if (network == null || !network.isConnected()) {
                if (mListener != null) {
                    mListener.onAdLoadFailed(mAd.getAdUnitId(), new MaxError() {
                    });
                }
                return;
            }
            mReady = true;
            if (mListener != null) {
                mListener.onAdLoaded(mAd);
            }
        });
    }

    public boolean isReady() {
        return mReady;
    }

    public void showAd() {
        if (!mReady) {
            return;
        }
        mReady = false;
        if (mListener != null) {
            mListener.onAdDisplayed(mAd);
            play(mListener, mAd);
            mListener.onAdHidden(mAd);
        }
    }

    /** What the viewer meets between the ad opening and closing. */
    abstract void play(L listener, MaxAd ad);
}
