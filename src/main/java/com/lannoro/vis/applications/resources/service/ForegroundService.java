/*
 * Abstract service that, when created, moves itself to the foreground with a low-importance,
 * silent, ongoing notification. onCreate calls keepAliveNotification. That method creates the
 * notification channel on Android O and later, and builds broadcasts to
 * NotificationBroadcastReceiver for tapping and for clearing the notification. It then passes the
 * built notification to startForeground. InnerService is a separate minimal service that only logs
 * its creation and hands out a plain Binder.
 */
package com.lannoro.vis.applications.resources.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.lannoro.vis.applications.resources.R;
import com.lannoro.vis.applications.resources.broadcast.NotificationBroadcastReceiver;

public abstract class ForegroundService extends Service {


    static final int NOTIFICATION_ID = 0x00011;
    static final String CHANNEL_ONE_ID = "com.lannoro.vis.applications.eaglauncher";
    /**
     * Created lazily in keepAliveNotification; its null check also makes the channel set-up run
     * only once per service instance.
     */
    NotificationManager mNotificationManager = null;
    NotificationCompat.Builder mBuilder = null;

    /**
     * Static nested, so the system can create it without an outer ForegroundService instance; like
     * any service it must be declared on its own to be started.
     */
    public static class InnerService extends Service {
        @SuppressLint("NewApi")
        @Override
        public void onCreate() {
            super.onCreate();
            Log.e("newClient", "在内类中执行前台服务:" + this);
        }

        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            return new Binder();
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate() {

        super.onCreate();

        Log.e("newClient", "在主类中运行前台服务...");

        // Below API 18 the service first goes to the foreground with an empty notification under
        // NOTIFICATION_ID; keepAliveNotification then calls startForeground again with the full
        // notification.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startForeground(NOTIFICATION_ID,
                    new Notification());
        }

        keepAliveNotification();

    }

    private void keepAliveNotification() {
        try {

            if (mNotificationManager == null) {
                mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                // Channels exist only from Android O, and on those versions a notification must
                // name an existing channel, which setChannelId below does.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationChannel mNotificationChannel = new NotificationChannel(CHANNEL_ONE_ID,"ForegroundService", NotificationManager.IMPORTANCE_LOW);
                    // With sound, lights and vibration off and IMPORTANCE_LOW, notifications on
                    // this channel arrive silently.
                    mNotificationChannel.setSound(null,null);
                    mNotificationChannel.enableLights(false);//如果使用中的设备支持通知灯，则说明此通知通道是否应显示灯
                    mNotificationChannel.enableVibration(false);//是否启用震动
                    mNotificationManager.createNotificationChannel(mNotificationChannel);
                }
            }
            Intent notificationIntent = new Intent(this, NotificationBroadcastReceiver.class);
            notificationIntent.setAction("notification_clicked");                   //点击后的发送广播
            notificationIntent.putExtra("type", 1);                                       //点击后的通知
            // This intent and the cancel intent share request code 0 but have different actions,
            // so they stay separate PendingIntents. The click intent can fire on every tap;
            // FLAG_ONE_SHOT lets the cancel intent fire only once.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);                                   //点击后的通知

            Intent cancelIntent = new Intent(this, NotificationBroadcastReceiver.class);
            cancelIntent.setAction("notification_cancelled");                                  //取消通知的发送广播
            cancelIntent.putExtra("type", 1);                                    //取消通知发送的消息
            PendingIntent deleteIntent = PendingIntent.getBroadcast(this, 0, cancelIntent, PendingIntent.FLAG_ONE_SHOT);

            // The builder starts on channel "default"; only on O and later is it moved to
            // CHANNEL_ONE_ID, the channel created above.
            mBuilder = new NotificationCompat.Builder(this, "default")
                    .setContentTitle("CarSpace 桌面")
                    .setContentText("CarSpace服务已启动")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setOnlyAlertOnce(true)    //设置只在通知显示时提示一次音乐
                    .setOngoing(true)
                    .setSound(null)
                    .setLights(0, 0, 0)//灯勿扰
                    .setVibrate(null)//静止震动
                    .setContentIntent(pendingIntent)//点击后的意图
                    .setDeleteIntent(deleteIntent)
                    .setAutoCancel(false);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mBuilder.setChannelId(CHANNEL_ONE_ID)
                        .setCategory(Notification.CATEGORY_MESSAGE)
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT);
            }
            // startForeground replaces the service's current foreground notification with this
            // one, under id 1.
            startForeground(1, mBuilder.build());

        } catch (Exception e) {
            // Any failure in the steps above is only printed, so the service stays created but may
            // have no notification from this method.
            e.printStackTrace();
        }
    }
}
