/*
 * Posts the workout reminder as a notification with a custom layout that opens MainActivity when
 * tapped. showRemindNotification configures a NotificationCompat builder, creates the channel on
 * Android 8.0 and later, then posts the notification under one fixed id. Holder keeps a shared
 * instance. Most resources come from NoxApplication.instance, while the context passed in only
 * supplies the NotificationManager.
 */
package app.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import com.nox.fitness.weight.loss.workout.R;
import com.ralrilor.app.fitness.NoxApplication;
import com.ralrilor.app.fitness.module.home.ui.MainActivity;

import androidx.core.app.NotificationCompat;

public class NotificationHelper {

    public void showRemindNotification(Context context) {
        RemoteViews views = new RemoteViews(NoxApplication.instance.getPackageName(), R.layout.notifi_remind_layout);
        Intent intent = new Intent(NoxApplication.instance, MainActivity.class);
        // FLAG_ONE_SHOT lets the intent be sent only once, and Android 12 and later require
        // FLAG_IMMUTABLE or FLAG_MUTABLE on every PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(NoxApplication.instance, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager notificationManager = null;
        String channelId = "fit_channel";
        // The builder and the channel created below use the same id. On Android 8.0 and later they
        // must match, or the notification is not shown.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(NoxApplication.instance, channelId);
        notificationBuilder.setSmallIcon(R.drawable.icon_remind_notifi);
        // flag bits as in android.app.Notification: 2 ongoing, 16 auto cancel, 8 alert once
        notificationBuilder.setOngoing(false);
        notificationBuilder.setCustomContentView(views);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setLocalOnly(true);
        notificationBuilder.setOnlyAlertOnce(false);
        notificationBuilder.setTimeoutAfter(0L);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            notificationBuilder.setGroupSummary(false);
            notificationBuilder.setGroup("group");
        }
        notificationBuilder.setContentIntent(pendingIntent);

        String channelName = NoxApplication.instance.getResources().getString(com.nox.fitness.weight.loss.workout.R.string.app_name);

        try {
            // 2 is the maximum priority, which governs display before Android 8.0; later versions
            // use the channel importance instead.
            notificationBuilder.setPriority(2);
        } catch (Exception e) {

        }
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);
        }
        Notification notification = notificationBuilder.build();
        // Because the id 17011 is fixed, each post replaces any earlier reminder instead of adding
        // another.
        notificationManager.notify(17011, notification);
    }

    public static class Holder {
        /**
         * Created when Holder is first accessed, which the JVM does once, under the
         * class-initialization lock.
         */
        public static NotificationHelper instance = new NotificationHelper();
    }
}
