/*
 * Turns a Firebase Cloud Messaging data message into a system notification. onMessageReceived
 * reads title, body, coins, badge, sound, color and bg_image from the data map and stores a
 * non-empty coins value in the "prefs" SharedPreferences. It picks one of four channel ids from
 * the badge and sound flags and, on Android O and later, creates that channel. It then builds a
 * notification that opens AppActivity, optionally using a custom RemoteViews layout, and posts it
 * under an id taken from the current time. Any exception is caught and dropped, so a malformed
 * message shows no notification.
 */
package tormemex.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.tormemex.doubleJackpotSlots.R;

import java.util.Date;
import java.util.Map;

import org.cocos2dx.cpp.AppActivity;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public Context mContext;

    public MyFirebaseMessagingService(Context context) {
        this.mContext = context;
    }
    public MyFirebaseMessagingService() {
        super();
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
    }
    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        try {
            Map<String, String> data = remoteMessage.getData();
            // A message with an empty data map is ignored; only the data payload is read, never a
            // notification payload.
            if(data.size() > 0) {
                String myNotificationTitle = data.get("title");
                String myNotificationContent = data.get("body");
                String user_info = data.get("coins");
                // badge, color and bg_image must be present and numeric. A missing or non-numeric
                // value makes Integer.valueOf throw, and the outer catch then drops the whole
                // message.
                int badge = Integer.valueOf(data.get("badge"));
                boolean sound = false;
                boolean vibrate = false;
                boolean isCustomview = false;

                // The vibrate flag, set when badge is 1, does three things: it selects the
                // channel, enables the channel badge and blue light, and sets the notification
                // number to 1.
                if (badge == 1) {
                    vibrate = true;
                }

                String soundName = data.get("sound");
                if (soundName != null && soundName.length() > 0) {
                    // Sound is on only when the name is "default", ignoring case. Any other name,
                    // an empty value or a missing key leaves the notification silent.
                    if (soundName.equalsIgnoreCase("default")) {
                        sound = true;
                    }
                }

                int custom = Integer.valueOf(data.get("color"));
                if (custom == 1) {
                    isCustomview = true;
                }
                int bg_type = Integer.valueOf(data.get("bg_image"));

                SharedPreferences preferences = getSharedPreferences("prefs", Context.MODE_PRIVATE);
                // Stored only when coins is non-empty. The inner catch keeps a storage failure
                // from also dropping the notification.
                if (user_info != null && user_info.length() > 0) {
                    try {
                        preferences.edit().putString("user_info", user_info).apply();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                String mNotificationChId = "DJSD_channel_8";

                Resources res = getResources();
                // Ids are looked up by name at runtime, and getIdentifier returns 0 when no such
                // id exists.
                int titleId = res.getIdentifier("title", "id", getPackageName());
                int textId = res.getIdentifier("text", "id", getPackageName());

                Intent intent = new Intent(this, AppActivity.class);
                PendingIntent pIntent;
                // From Android S a PendingIntent must declare its mutability, so FLAG_MUTABLE is
                // passed there. Request code 1 is shared by every message.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    pIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_MUTABLE);
                } else {
                    pIntent = PendingIntent.getActivity(this, 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }

                RemoteViews collapsedView = new RemoteViews(getPackageName(),R.layout.notification_collapased);
                collapsedView.setTextViewText(titleId, myNotificationTitle);
                collapsedView.setTextViewText(textId, myNotificationContent);
                if (!isCustomview) {
                    try {
                        collapsedView.setInt(R.id.relativeLayout, "setBackgroundColor", Color.TRANSPARENT);
                        collapsedView.setTextColor(titleId, Color.BLACK);
                        collapsedView.setTextColor(textId, Color.BLACK);
                    } catch (Exception e) {}
                }

                NotificationManager notificationManager;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    notificationManager = getSystemService(NotificationManager.class);
                } else {
                    notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                }

                // Mapping: badge 1 with sound gives channel 5, badge 1 alone gives 7, sound alone
                // gives 6, and neither gives 8; the result overwrites the initial value. On O and
                // later the channel carries badge, light and sound settings, so each combination
                // needs its own id.
                if (vibrate) {
                    if (sound) {
                        mNotificationChId = "DJSD_channel_5";
                    } else {
                        mNotificationChId = "DJSD_channel_7";
                    }
                } else {
                    if (sound) {
                        mNotificationChId = "DJSD_channel_6";
                    } else {
                        mNotificationChId = "DJSD_channel_8";
                    }
                }

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    NotificationChannel mChannel = new NotificationChannel(mNotificationChId, "Double Jackpot Slots", importance);
                    if (vibrate) {
                        mChannel.setShowBadge(true);
                        mChannel.setLightColor(Color.BLUE);
                    } else {
                        mChannel.setShowBadge(false);
                    }
                    if (!sound) {
                        // A new channel plays the default notification sound unless it is cleared,
                        // so the silent channels 7 and 8 clear it here.
                        mChannel.setSound(null, null);
                    }
                    notificationManager.createNotificationChannel(mChannel);
                }

                Uri soundUri = null;
                if (sound) {
                    soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                }
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, mNotificationChId)
                        .setSmallIcon(R.drawable.icon_silhouette)
                        .setContentTitle(myNotificationTitle)
                        .setSound(soundUri)
                        .setContentText(myNotificationContent)
                        .setContentIntent(pIntent)
                        .setChannelId(mNotificationChId);
                if (isCustomview) {
                    // The custom layout replaces the standard title and text only when color is 1.
                    notificationBuilder.setContent(collapsedView);
                }
                if (vibrate) {
                    notificationBuilder.setNumber(1);
                } else {
                    notificationBuilder.setNumber(0);
                }

                Notification notification = notificationBuilder.build();
                // These fields are set on the built Notification, so tapping it opens AppActivity
                // and also removes it.
                notification.contentIntent = pIntent;
                notification.flags |= Notification.FLAG_AUTO_CANCEL;
                notification.when = System.currentTimeMillis();
                if (notificationManager != null) {
                    // The id is whole seconds since the epoch modulo Integer.MAX_VALUE; for
                    // example, at 5,000,123 ms it is 5000. Two messages arriving within the same
                    // second get the same id, and the later one replaces the earlier.
                    notificationManager.notify((int) (new Date().getTime() / 1000L % Integer.MAX_VALUE), notification);
                }
            }
        } catch (Exception e) {}
    }
}
