/*
 * Keeps the app in the foreground with an ongoing, silent notification that shows the current
 * track name. A byValue of notification with a non-empty musicName builds the notification and
 * calls startForeground; each later call rebuilds it under the same id, replacing the text shown.
 */
package com.lannoro.vis.applications.eagvisplayer.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.lannoro.vis.applications.eagvisplayer.R;

public class NotificationService extends Service {

    /**
     * Channel id used on Android O and later, where the builder is also given it.
     */
    String id = "my_channel_02";
    NotificationManager mNotificationManager = null;
    NotificationCompat.Builder mBuilder = null;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }


    @SuppressLint({"ResourceType", "NewApi"})
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Any exception while reading extras or building the notification is printed and the
        // service keeps running.
        try {
            String byValue = null;
            if (intent != null) {
                byValue = intent.getStringExtra("byValue");
            }
            if (byValue != null) {
                if ("notification".equals(byValue)) {
                    String musicName = intent.getStringExtra("musicName");
                    // A null musicName still passes this check; only the empty string is skipped.
                    if (!"".equals(musicName)) {
                        keepAliveNotification(musicName);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private void keepAliveNotification(String musicName) {
        try {
            // The manager and channel are set up only on the first call; later calls reuse them.
            if (mNotificationManager == null) {
                mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Low importance with sound, lights and vibration off keeps track changes
                    // silent.
                    NotificationChannel mNotificationChannel = new NotificationChannel(id, "NotificationService", NotificationManager.IMPORTANCE_LOW);
                    mNotificationChannel.setSound(null, null);
                    mNotificationChannel.enableLights(false);
                    mNotificationChannel.enableVibration(false);
                    mNotificationManager.createNotificationChannel(mNotificationChannel);
                }
            }
            // The builder starts with the channel id default, which setChannelId replaces on O and
            // later.
            mBuilder = new NotificationCompat.Builder(this, "default")
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(musicName)
                    .setSmallIcon(R.drawable.ic_1_eagvisplayer)
                    .setOnlyAlertOnce(true)// 仅提示一次
                    .setOngoing(true)// 是否是正在进行的
                    .setSound(null)// 设置声音
                    .setLights(0, 0, 0)
                    .setVibrate(null)
                    .setAutoCancel(false);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mBuilder.setChannelId(id).setCategory(Notification.CATEGORY_MESSAGE).setPriority(NotificationCompat.PRIORITY_DEFAULT);
            }
            Notification notification = mBuilder.build();
            // Calling startForeground with the same id 1 each time updates the existing
            // notification rather than adding another.
            startForeground(1, notification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
