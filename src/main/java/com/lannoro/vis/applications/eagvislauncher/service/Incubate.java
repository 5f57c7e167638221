/*
 * Starts and stops the launcher's background services by explicit component, using
 * EagvisApplication.convertComponetName to build each target. startEagvisService starts the
 * application, communication, AP-control and vehicle-location services. stopEagvisService stops
 * those four plus four services in the player package. getRunningServicesInfo works in two calls:
 * on the first, with nothing saved, it records the services currently running into shared
 * preferences. On a later call it restarts each recorded service.
 */
package com.lannoro.vis.applications.eagvislauncher.service;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.widget.Toast;

import com.lannoro.vis.applications.resources.utils.SpUtil;
import com.lannoro.vis.car.EagvisApplication;
import com.lannoro.vis.utils.EagLog;

import java.util.List;

public class Incubate {
    /**
     * Set only by the start and stop methods. initEagvisService reads it, so it needs one of those
     * calls to have run first or it uses a null context.
     */
    private Context context;

    public Incubate() {

    }

    /**
     * 启动服务
     */
    public void startEagvisService(Context context, boolean autoStartActivity) {
        // The autoStartActivity flag is accepted here but no branch of this method reads it.
        this.context = context;
        // 启动四大服务
        Intent intentApplication = new Intent();
        // Each service is addressed by package plus fully qualified class, so the intent is
        // explicit and reaches only that one component.
        intentApplication.setComponent(EagvisApplication.getInstance().convertComponetName("com.lannoro.vis.services.applicationservice", "com.lannoro.vis.services.applicationservice.ApplicationService"));
        context.startService(intentApplication);

        Intent intentCommunication = new Intent();
        intentCommunication.setComponent(EagvisApplication.getInstance().convertComponetName("com.lannoro.vis.services.communicationservice", "com.lannoro.vis.services.communicationservice.CommunicationService"));
        context.startService(intentCommunication);

        Intent intentApcontrol = new Intent();
        intentApcontrol.setComponent(EagvisApplication.getInstance().convertComponetName("com.lannoro.vis.services.apcontrolservice", "com.lannoro.vis.services.apcontrolservice.ApControlService"));
        context.startService(intentApcontrol);
        // 检查GPS定位权限
        int permission = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION");
        // A missing fine-location permission only raises a toast; the location service below is
        // still started either way.
        if (permission != PackageManager.PERMISSION_GRANTED) {
            EagvisApplication.EagToast("请授gps定位权限", Toast.LENGTH_SHORT);
        }
        Intent intentLocation = new Intent();
        EagLog.i("gps定位", "服务开启了");
        intentLocation.setComponent(EagvisApplication.getInstance().convertComponetName("com.lannoro.vis.services.vehiclelocationservice", "com.lannoro.vis.services.vehiclelocationservice.VehicleLocationService"));
        context.startService(intentLocation);
    }

    /**
     * 销毁服务
     */
    public void stopEagvisService(Context context, boolean autoStartActivity) {
        this.context = context;
        // 停止四大服务
        Intent intentApplication = new Intent();
        intentApplication.setComponent(EagvisApplication.getInstance().convertComponetName("com.lannoro.vis.services.applicationservice", "com.lannoro.vis.services.applicationservice.ApplicationService"));
        context.stopService(intentApplication);

        Intent intentCommunication = new Intent();
        intentCommunication.setComponent(EagvisApplication.getInstance().convertComponetName("com.lannoro.vis.services.communicationservice", "com.lannoro.vis.services.communicationservice.CommunicationService"));
        context.stopService(intentCommunication);

        Intent intentApcontrol = new Intent();
        intentApcontrol.setComponent(EagvisApplication.getInstance().convertComponetName("com.lannoro.vis.services.apcontrolservice", "com.lannoro.vis.services.apcontrolservice.ApControlService"));
        context.stopService(intentApcontrol);

        Intent intentLocation = new Intent();
        intentLocation.setComponent(EagvisApplication.getInstance().convertComponetName("com.lannoro.vis.services.vehiclelocationservice", "com.lannoro.vis.services.vehiclelocationservice.VehicleLocationService"));
        EagLog.i("gps销毁", "服务销毁");
        context.stopService(intentLocation);
        // 关掉音频焦点服务
        Intent intentFocus = new Intent();
        // Beyond the four started services, stopping also ends the player package's focus,
        // local-file, music-data and notification services, which startEagvisService never starts
        // itself.
        intentFocus.setComponent(EagvisApplication.getInstance().convertComponetName("com.lannoro.vis.applications.eagvisplayer", "com.lannoro.vis.applications.eagvisplayer.service.FocusService"));
        context.stopService(intentFocus);
        // 关掉本地文件检索服务
        Intent intentLocalDataService = new Intent();
        intentLocalDataService.setComponent(EagvisApplication.getInstance().convertComponetName("com.lannoro.vis.applications.eagvisplayer", "com.lannoro.vis.applications.eagvisplayer.service.LocalDataService"));
        context.stopService(intentLocalDataService);
        // 关掉音乐信息获取的服务
        Intent intentMusicDataService = new Intent();
        intentMusicDataService.setComponent(EagvisApplication.getInstance().convertComponetName("com.lannoro.vis.applications.eagvisplayer", "com.lannoro.vis.applications.eagvisplayer.service.MusicDataService"));
        context.stopService(intentMusicDataService);
        // 关掉音乐信息通知的服务
        Intent intentNotificationService = new Intent();
        intentNotificationService.setComponent(EagvisApplication.getInstance().convertComponetName("com.lannoro.vis.applications.eagvisplayer", "com.lannoro.vis.applications.eagvisplayer.service.NotificationService"));
        context.stopService(intentNotificationService);
    }

    /**
     * 初始化服务
     */
    private void initEagvisService() {
        // 启动四大服务
        Intent intentApplication = new Intent();
        // Same first three services as startEagvisService, but built with plain ComponentName
        // rather than convertComponetName, and the location service uses a different package and a
        // bare class name.
        intentApplication.setComponent(new ComponentName("com.lannoro.vis.services.applicationservice", "com.lannoro.vis.services.applicationservice.ApplicationService"));
        context.startService(intentApplication);

        Intent intentCommunication = new Intent();
        intentCommunication.setComponent(new ComponentName("com.lannoro.vis.services.communicationservice", "com.lannoro.vis.services.communicationservice.CommunicationService"));
        context.startService(intentCommunication);
        // Hotspots
        Intent intentApcontrol = new Intent();
        intentApcontrol.setComponent(new ComponentName("com.lannoro.vis.services.apcontrolservice", "com.lannoro.vis.services.apcontrolservice.ApControlService"));
        Log.e("newClient", "启动服务apControlService：" + context.startService(intentApcontrol));
        // vehicleLocationService
        Intent intentLocation = new Intent();
        intentLocation.setComponent(new ComponentName("com.lannoro.vis.vehiclelocationservice", "VehicleLocationService"));
        context.startService(intentLocation);
    }

    /**
     * 获取正在运行的服务
     */
    public static void getRunningServicesInfo(Context context) {

        // The preference key "SaveServices" decides the mode: empty or absent means capture the
        // running services now, anything else means restart what was saved.
        String savedServices = SpUtil.getString(context, "SaveServices");
        // 上次存储的是空的
        if (savedServices == null || "".equals(savedServices)) {
            // 获取ActivityManager

            ActivityManager am = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            // Asks for at most 100 running services, so no more than 100 entries are ever saved.
            List<ActivityManager.RunningServiceInfo> runningServiceInfoList = am
                    .getRunningServices(100);
            StringBuffer buffer = new StringBuffer();
            for (ActivityManager.RunningServiceInfo rf : runningServiceInfoList) {
                ComponentName cn = rf.service;
                // Each entry is stored as "package,class" followed by "@". For example, two
                // services give "p1,c1@p2,c2@".
                buffer.append(cn.getPackageName() + "," + cn.getClassName());
                buffer.append("@");
            }

            // If no services were running the saved string is "", so the next call captures again
            // instead of restarting.
            SpUtil.putString(context, "SaveServices", buffer.toString());
        } else {
            // 重新启动上次保存的服务
            String[] strings = savedServices.split("@");
            // String.split drops trailing empty strings, so the final "@" in "p1,c1@p2,c2@" yields
            // just two entries, not a third empty one.
            for (String perStr : strings) {

                // Index 1 exists only because every saved entry was written with a comma between
                // package and class.
                String[] serviceStrings = perStr.split(",");
                String packageName = serviceStrings[0];
                String className = serviceStrings[1];

                Log.d("Test", "正在运行的服务" + packageName + "," + className);

                Intent intent = new Intent();

                ComponentName cn = new ComponentName(packageName, className);
                intent.setComponent(cn);
                // Each start is guarded separately, so a service the system refuses to start is
                // logged and the loop goes on to the next entry.
                try {
                    context.startService(intent);
                } catch (Exception e) {
                    Log.d("Test", "不允许启动的服务" + cn.toString());
                }

            }

        }
    }
}
