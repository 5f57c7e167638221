/*
 * Starts the launcher's MainActivity five seconds after the device finishes booting, but only when
 * the application's version type is "desktop". onReceive checks the broadcast action and reads the
 * version type from the EagvisApplication singleton. It then schedules a one-shot TimerTask, which
 * builds an explicit intent for the MainActivity component in the eaglauncher package and starts
 * it as a new task.
 */
package com.lannoro.vis.applications.eagvislauncher.ui;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lannoro.vis.car.EagvisApplication;

import java.util.Timer;
import java.util.TimerTask;

/**
 * @className   类名：BootBroadcastReceiver
 * @packageName 包名：com.lannoro.vis.applications.eagvislauncher.ui
 * @describe    描述：开机广播接收器--管理开机启动
 */

public class BootBroadcastReceiver extends BroadcastReceiver {
    static final String action_boot = "android.intent.action.BOOT_COMPLETED";

    private Timer timer;

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (intent.getAction().toString().equals(action_boot)) {
            String mVersionType = EagvisApplication.getInstance().getVersionType();
            Log.e("xxxxxxxxxxxx", "开机启动啦:" + mVersionType);
            //开机自启
            if (mVersionType.equals("desktop")) {

                // A new Timer is created and stored in the field for each boot broadcast. The
                // delay is 5 * 1000 = 5000 ms.
                timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The task is scheduled only once, so cancelling the timer from inside it
                        // lets the timer's thread end after this run.
                        timer.cancel();
                        Intent intent = new Intent();
                        ComponentName dest = EagvisApplication.getInstance().convertComponetName("com.lannoro.vis.applications.eaglauncher", "com.lannoro.vis.applications.eagvislauncher.ui.MainActivity");
                        intent.setComponent(dest);
                        //启动Activity
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The context here belongs to a receiver, not an activity, so the activity
                        // can only be started with FLAG_ACTIVITY_NEW_TASK set.
                        context.startActivity(intent);
                    }
                }, 5 * 1000);
            }
        }
    }
}
