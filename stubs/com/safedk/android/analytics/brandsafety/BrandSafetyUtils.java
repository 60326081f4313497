/*
 * Stand-in for SafeDK's brand-safety monitor (an ad-monitoring service, not rebuilt): it records
 * each watched click in the Android log instead of reporting it.
 */
package com.safedk.android.analytics.brandsafety;

import android.content.Intent;
import android.util.Log;

public class BrandSafetyUtils {

    public static void detectAdClick(Intent intent, String sdkPackage) {
        Log.d("SafeDK", "click from " + sdkPackage + ": " + intent);
    }
}
