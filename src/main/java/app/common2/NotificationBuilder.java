/*
 * Produces Notification objects for the shared "push" channel without posting them; on Android O
 * and later, the first build registers the channel with the system.
 */
package app.common2;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Builds the app's push notifications on one channel ("push"), created on first use.
 */
public class NotificationBuilder {

    public static final String CHANNEL_ID = "push";
    private static final String CHANNEL_NAME = "Push";

    private final Context context;

    public NotificationBuilder(Context context) {
        this.context = context;
    }

    public Notification build(CharSequence title, CharSequence text, int smallIcon, Bitmap largeIcon,
                              CharSequence ticker, boolean autoCancel, Uri sound) {
        // Notification channels exist only from API 26, so older versions skip this block and
        // ignore the channel id given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The channel is made only once, so the sound passed on that first call decides the
            // channel's sound; a later call with another sound cannot change it.
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
                if (sound != null) {
                    channel.setSound(sound, Notification.AUDIO_ATTRIBUTES_DEFAULT);
                }
                manager.createNotificationChannel(channel);
            }
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(text)
                .setSmallIcon(smallIcon)
                .setTicker(ticker)
                .setAutoCancel(autoCancel);
        if (largeIcon != null) {
            builder.setLargeIcon(largeIcon);
        }
        if (sound != null) {
            // Before API 26 this per-notification sound is what plays; from API 26 the channel's
            // sound applies.
            builder.setSound(sound);
        }
        return builder.build();
    }
}
