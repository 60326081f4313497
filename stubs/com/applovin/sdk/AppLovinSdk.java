/*
 * Stand-in for the AppLovin SDK (an ad service, not rebuilt): one SDK object; a start is logged (tag
 * "AppLovinSdk") and, with a listener, reported done a moment later on the main looper.
 */
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class AppLovinSdk {

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private static AppLovinSdk sInstance;
    private String mMediationProvider;

    public static AppLovinSdk getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AppLovinSdk();
        }
        return sInstance;
    }

    public void setMediationProvider(String mediationProvider) {
        mMediationProvider = mediationProvider;
    }

    public static void initializeSdk(Context context) {
        Log.i("AppLovinSdk", "initialized, mediation provider " + getInstance(context).mMediationProvider);
    }

    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        initializeSdk(context);
        new Handler(Looper.getMainLooper()).post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
    }
}
