/*
 * Shared helpers that start AppActivity as Android would and read back what happened. Every launch
 * first clears the static "instance" field of the app's singletons by reflection, so no test
 * inherits another's ad or leaderboard state. It then builds and sets up the activity and drains
 * the main looper. What the native game received is collected from the log entries under the tag
 * "AndroidNDKHelper", and report builds the exact line expected for a video-ad status.
 */
package org.cocos2dx.cpp;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import tormemex.Advertisements.Advertisement;
import tormemex.Advertisements.ApplovinAdvertisement;
import tormemex.Advertisements.FacebookAdvertisement;
import tormemex.Advertisements.MaxAdvertisement;
import tormemex.Advertisements.UnityAdvertisement;

/** Starts the app as Android does and reads what the native game hears. */
public class GameRun {

    /** The singletons outlive a test in Robolectric's sandbox: each test starts a fresh process. */
    public static void freshProcess() throws Exception {
        // Each listed class must declare a static field named exactly "instance", or
        // getDeclaredField throws and the launch fails.
        for (Class<?> c : new Class<?>[] {LBClass.class, Advertisement.class, ApplovinAdvertisement.class,
                MaxAdvertisement.class, FacebookAdvertisement.class, UnityAdvertisement.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** What the app handed an ad network, read where the network keeps it. */
    public static Object field(Object owner, String name) throws Exception {
        // Climbs from the runtime class through its superclasses and returns the first field of
        // that name, so a field kept by a base class is found too.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // kept by a superclass
            }
        }
        // Reached only when no class in the chain declares the field.
        throw new NoSuchFieldException(name);
    }

    public static ActivityController<AppActivity> launch() throws Exception {
        freshProcess();
        // setup() takes the activity through create, start and resume; the idle afterwards runs
        // anything onCreate posted to the main looper before the test continues.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        idle();
        return controller;
    }

    public static AppActivity start() throws Exception {
        return launch().get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void offline(Context context) {
        // With no active network info the device looks offline to anything that asks
        // ConnectivityManager, such as the FullscreenAd load, which then reports a failure.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The messages the native game received, in order. */
    public static List<String> heard() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AndroidNDKHelper")) {
            messages.add(item.msg);
        }
        return messages;
    }

    public static String last() {
        List<String> messages = heard();
        // Returns null when nothing was heard, instead of throwing.
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public static String report(String code, int status) {
        // For example, report("F", 2) gives checkVideoAdsLoaded {"AdsName":"F","AdsStatus":2}; the
        // JSON has no spaces, so a logged message must match it character for character.
        return "checkVideoAdsLoaded {\"AdsName\":\"" + code + "\",\"AdsStatus\":" + status + "}";
    }
}
