/*
 * Posts a high-priority notification that shows the drink reminder text and opens
 * AdviceDrinkActivity when tapped. On Android 8.0 and later the channel is registered first, since
 * notifications posted without a channel there are not shown. The fixed notification id 1 makes
 * each new reminder replace the previous one.
 */
package cn.daldenix.daldenix.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import cn.daldenix.daldenix.R;
import cn.daldenix.daldenix.mvp.model.advice.DrinkInfo;
import cn.daldenix.daldenix.mvp.ui.activity.advice.AdviceDrinkActivity;

public class NotificationUnit {

    private static final String CHANGE_ID = "DALDENIX_002";

    public static void sendSimpleNotification(Activity activity, DrinkInfo drinkInfo) {
        if (activity == null || drinkInfo == null) return;
        // Request code 0 and flags 0, so repeated calls reuse a matching pending intent for the
        // same activity.
        PendingIntent pi = PendingIntent.getActivity(activity, 0,
                new Intent(activity, AdviceDrinkActivity.class), 0);


        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not make a second channel, so this
            // can run on every call.
            NotificationChannel mChannel = new NotificationChannel(CHANGE_ID, activity.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(mChannel);
        }

        Notification notification = new NotificationCompat.Builder(activity, CHANGE_ID)
                .setContentTitle(activity.getString(R.string.app_name))
                .setContentText(drinkInfo.getRemind_text())
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher)
                .setLargeIcon(BitmapFactory.decodeResource(activity.getResources(), R.mipmap.ic_launcher))
                .setContentIntent(pi)
                .setAutoCancel(true)
                .setPriority(Notification.PRIORITY_HIGH)// 设置该通知优先级
                .build();

        // Id 1 replaces any reminder still showing from an earlier call.
        manager.notify(1, notification);
    }
}
