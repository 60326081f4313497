/*
 * Delivers FCM data messages to MyFirebaseMessagingService through a started service command, then
 * inspects what NotificationManager holds. The tests expect the title and body as the notification
 * text and a channel chosen from the badge and sound values. They also expect a custom content
 * view when color is "1", an auto-cancelling tap that opens AppActivity, and the coins value
 * stored in preferences. Messages that lack required values post nothing.
 */
package tormemex.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = context.getSystemService(NotificationManager.class);

    /** Delivers a data message as the system does and returns what it posted. */
    private List<Notification> deliver(String... data) {
        // Cancelling first leaves only what this delivery posts in the returned list.
        manager.cancelAll();
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT");
        // Arguments come as key, value pairs; an odd count would read past the end of the array
        // and throw.
        for (int i = 0; i < data.length; i += 2) {
            message.putExtra(data[i], data[i + 1]);
        }
        // An intent with the messaging event action, started as a command, hands the extras to the
        // service the way the system delivers a data message.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void dataMessagePostsTheNotificationAndStoresCoins() {
        List<Notification> posted = deliver("title", "Jackpot", "body", "Spin now", "coins", "2500",
                "badge", "1", "sound", "default", "color", "1", "bg_image", "0");

        assertEquals(1, posted.size());
        Notification n = posted.get(0);
        assertEquals("Jackpot", n.extras.getString(NotificationCompat.EXTRA_TITLE));
        assertEquals("Spin now", n.extras.getString(NotificationCompat.EXTRA_TEXT));
        // Badge "1" with sound "default" selects channel 5, and the badge value becomes the
        // notification count.
        assertEquals("DJSD_channel_5", n.getChannelId());
        assertEquals(1, n.number);
        assertNotNull(n.contentView);
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        assertEquals(AppActivity.class.getName(),
                shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        // The coins value, 2500, is kept as a string under "user_info" in the "prefs" file.
        assertEquals("2500", context.getSharedPreferences("prefs", Context.MODE_PRIVATE).getString("user_info", null));
    }

    @Test
    public void badgeAndSoundPickTheChannel() {
        // Each row is badge, sound, expected channel and expected count: badge 1 with empty sound
        // gives channel 7, badge 0 with "DEFAULT" gives 6, and badge 0 with "chime" gives 8.
        String[][] cases = {{"1", "", "DJSD_channel_7", "1"}, {"0", "DEFAULT", "DJSD_channel_6", "0"},
                {"0", "chime", "DJSD_channel_8", "0"}};
        for (String[] c : cases) {
            Notification n = deliver("title", "t", "body", "b", "badge", c[0], "sound", c[1],
                    "color", "0", "bg_image", "0").get(0);
            assertEquals(c[2], n.getChannelId());
            assertEquals(Integer.parseInt(c[3]), n.number);
            // With color "0", no custom content view is set.
            assertNull(n.contentView);
        }
    }

    @Test
    public void messagesWithoutTheirNumbersAreDropped() {
        // Each message lacks a value the service needs or has a badge that is not a number, and
        // none posts a notification; an empty message is dropped too.
        assertTrue(deliver("title", "t", "body", "b", "sound", "default", "color", "0", "bg_image", "0").isEmpty());
        assertTrue(deliver("title", "t", "badge", "x", "color", "0", "bg_image", "0").isEmpty());
        assertTrue(deliver("title", "t", "badge", "0", "color", "1").isEmpty());
        assertTrue(deliver().isEmpty());
    }
}
