/*
 * Posts a reminder notification whenever its broadcast arrives; tapping it opens the activity
 * whose class name the intent carries in the "avtivityName" extra, and the notification then
 * clears itself. On Android 8.0 and later the channel must exist before a channel builder is used,
 * so it is created first; older versions use the builder without a channel.
 */
package com.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

//the hourly alarm: asks the player back into the game
public class LifeRegressionReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "life_regression";

    @Override
    public void onReceive(Context context, Intent intent) {
        String activityName = intent.getStringExtra("avtivityName");

        Intent open = new Intent();
        open.setClassName(context, activityName);
        // A receiver has no activity task of its own, so the launched activity needs a new task.
        open.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, open, 0);

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Reminders", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText("Your game misses you! Come back and play.")
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        // Reusing id 1 makes each reminder replace the one still shown instead of stacking.
        nm.notify(1, builder.build());
    }
}
