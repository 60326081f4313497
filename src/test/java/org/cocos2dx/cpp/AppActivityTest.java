/*
 * Launches AppActivity under Robolectric and checks what the native game is told, read from its
 * log. After start-up, reports for the "A", "X" and "U" codes must each appear with status 1. A
 * reward video for "F" must report status 1 while the activity lives and status 2 once it has been
 * destroyed.
 */
package org.cocos2dx.cpp;

import static org.cocos2dx.cpp.GameRun.heard;
import static org.cocos2dx.cpp.GameRun.report;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import tormemex.Advertisements.Advertisement;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void launchSetsTheAdNetworksGoing() throws Exception {
        GameRun.start();

        assertTrue(heard().contains(report("A", 1)));
        assertTrue(heard().contains(report("X", 1)));
        assertTrue(heard().contains(report("U", 1)));
    }

    @Test
    public void destroyEndsFacebookAds() throws Exception {
        ActivityController<AppActivity> app = GameRun.launch();
        Advertisement.getInstance().showRewardVideoAds("F", "Lobby");
        // Drains the main looper before reading, so the first "F" report is read only after posted
        // work has run.
        GameRun.idle();
        assertEquals(report("F", 1), GameRun.last());

        // No idling follows the destroy, so the status 2 report must already be the last line when
        // the call returns.
        app.destroy();
        Advertisement.getInstance().showRewardVideoAds("F", "Lobby");
        assertEquals(report("F", 2), GameRun.last());
    }
}
