/*
 * Abstract base service that promotes its process to the foreground from onCreate. Below
 * JELLY_BEAN_MR2 it calls startForeground with an empty Notification. Otherwise it uses a
 * notification with the launcher icon and starts InnerService. InnerService calls startForeground
 * with the same NOTIFICATION_ID, then 100 ms later leaves the foreground, cancels that ID and
 * stops itself. Both services rely on the one shared NOTIFICATION_ID constant.
 */
package com.lannoro.vis.services.foregroundservice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.Log;

import com.lannoro.vis.applications.eaglauncher.R;

public abstract class ForegroundService extends Service {
    public static class InnerService extends Service {
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onCreate() {
            super.onCreate();
            Log.e("newClient", "在内类中执行前台服务:" + this);
            //设置成前台进程
            Notification.Builder builder = new Notification.Builder(this);
            builder.setSmallIcon(R.mipmap.ic_launcher);

            startForeground(NOTIFICATION_ID, builder.build());

            // The Handler is created on the main thread during onCreate, so the runnable runs
            // there after 100 ms.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //关闭服务
                    stopForeground(true);
                    NotificationManager mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    // Cancels the same ID the outer service posted its notification under.
                    mNM.cancel(NOTIFICATION_ID);
                    stopSelf();
                }
            }, 100);
        }

        @Nullable
        @Override
        public IBinder onBind(Intent intent) {
            // Returns an empty Binder that exposes no methods to clients.
            return new Binder();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    static final int NOTIFICATION_ID = 17;

    /**
     * 注意：在onCreate方法中必须完成如下几项工作：<p/>
     * 1启动服务并将宿主service设置成前台进程：
     * <p/>
     * Notification.Builder builder = new Notification.Builder(this);
     * builder.setSmallIcon(R.mipmap.ic_launcher);
     * startForeground(NOTIFICATION_ID, builder.build());
     * <p/>
     * 2开起内部类服务
     * intent = new Intent(this, InnerService.class);
     * startService(intent);
     * <p/>
     * 3内部方法：
     * <p/>
     * 若系统版本不正确，则直接在onCreate中：
     * startForeground(NOTIFICATION_ID, new Notification());
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("newClient", "在主类中运行前台服务...");

        // On this branch an empty Notification is used and InnerService is never started.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            startForeground(NOTIFICATION_ID, new Notification());
        } else {
            //设置成前台进程
            Notification.Builder builder = new Notification.Builder(this);
            builder.setSmallIcon(R.mipmap.ic_launcher);
            startForeground(NOTIFICATION_ID, builder.build());

            Intent intent = new Intent(this, InnerService.class);
            startService(intent);
        }

    }
}
