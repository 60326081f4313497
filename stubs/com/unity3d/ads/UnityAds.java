/*
 * Stand-in for Unity Ads (an ad service, not rebuilt): a start (which sets the SDK up afresh)
 * is done a moment later on the main looper; a placement's load serves a blank ad a moment later;
 * a show plays a loaded placement to the end at once and uses it up, and fails with NOT_READY
 * on a placement that is not loaded.
 */
package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class UnityAds {

    public enum UnityAdsInitializationError {
    }

    public enum UnityAdsLoadError {
    }

    public enum UnityAdsShowError {
        NOT_READY
    }

    public enum UnityAdsShowCompletionState {
        COMPLETED, SKIPPED
    }

    private static boolean sInitialized;
    private static final Set<String> sLoaded = new HashSet<>();

    public static void initialize(Context context, String gameId, IUnityAdsInitializationListener listener) {
        sInitialized = false;
        sLoaded.clear();
        post(() -> {
            sInitialized = true;
            listener.onInitializationComplete();
        });
    }

    public static boolean isInitialized() {
        return sInitialized;
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        post(() -> {
            sLoaded.add(placementId);
            listener.onUnityAdsAdLoaded(placementId);
        });
    }

    public static void show(Activity activity, String placementId, UnityAdsShowOptions options,
            IUnityAdsShowListener listener) {
        if (!sLoaded.remove(placementId)) {
            listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, placementId + " is not loaded");
            return;
        }
        listener.onUnityAdsShowStart(placementId);
        listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
