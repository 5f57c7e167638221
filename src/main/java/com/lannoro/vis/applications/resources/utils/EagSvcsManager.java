/*
 * Starts and stops the app's background services by explicit component name. It can also snapshot
 * the running services into SpUtil storage once and restart them on later calls.
 * startEagvisService starts only the communication service, while stopEagvisService stops eight
 * services. getRunningServicesInfo either saves or replays depending on whether a saved list
 * already exists.
 */
package com.lannoro.vis.applications.resources.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lannoro.vis.car.EagvisApplication;

import java.util.List;

public class EagSvcsManager {

    /**
     * 启动通信服务
     *
     * @param ctx
     * @param open 未使用
     */
    public static void startEagvisService(Context ctx, boolean open) {
        // The open flag is not read; only the communication service is started here.
        Intent service;
        // COMMUNICATION SERVICE
        service = new Intent();
        // The component is resolved through EagvisApplication.convertComponetName from a package
        // name and a class name instead of using a ComponentName built directly.
        service.setComponent(EagvisApplication.getInstance().
                convertComponetName("com.lannoro.vis.services.communicationservice",
                        "com.lannoro.vis.services.communicationservice.CommunicationService"));
        ctx.startService(service);
    }

    /**
     * 关闭服务列表中的全部服务
     *
     * @param ctx
     * @param open 未使用
     */
    public static void stopEagvisService(Context ctx, boolean open) {
        Intent service;
        // APPLICATION SERVICE
        service = new Intent();
        service.setComponent(EagvisApplication.getInstance().
                convertComponetName("com.lannoro.vis.services.applicationservice",
                        "com.lannoro.vis.services.applicationservice.ApplicationService"));
        // Stopping a service that is not running has no effect, so each of these calls is made
        // whatever the services' current state.
        ctx.stopService(service);

        // COMMUNICATION SERVICE
        service = new Intent();
        service.setComponent(EagvisApplication.getInstance().
                convertComponetName("com.lannoro.vis.services.communicationservice",
                        "com.lannoro.vis.services.communicationservice.CommunicationService"));
        ctx.stopService(service);

        // AP CONTROLL SERVICE
        service = new Intent();
        service.setComponent(EagvisApplication.getInstance().
                convertComponetName("com.lannoro.vis.services.apcontrolservice",
                        "com.lannoro.vis.services.apcontrolservice.ApControlService"));
        ctx.stopService(service);

        // VEHICLELOCATIONSEERVICE
        service = new Intent();
        service.setComponent(EagvisApplication.getInstance().
                convertComponetName("com.lannoro.vis.services.vehiclelocationservice",
                        "com.lannoro.vis.services.vehiclelocationservice.VehicleLocationService"));
        ctx.stopService(service);

        // FOCUS SERVICE
        service = new Intent();
        service.setComponent(EagvisApplication.getInstance().
                convertComponetName("com.lannoro.vis.applications.eagvisplayer",
                        "com.lannoro.vis.applications.eagvisplayer.service.FocusService"));
        ctx.stopService(service);

        // LOCALDATASERVICE
        service = new Intent();
        service.setComponent(EagvisApplication.getInstance().
                convertComponetName("com.lannoro.vis.applications.eagvisplayer",
                        "com.lannoro.vis.applications.eagvisplayer.service.LocalDataService"));
        ctx.stopService(service);

        // MUSIC DATA SERVICE
        service = new Intent();
        service.setComponent(EagvisApplication.getInstance().
                convertComponetName("com.lannoro.vis.applications.eagvisplayer",
                        "com.lannoro.vis.applications.eagvisplayer.service.MusicDataService"));
        ctx.stopService(service);

        // NOTIFICATION SERVICE
        service = new Intent();
        service.setComponent(EagvisApplication.getInstance().
                convertComponetName("com.lannoro.vis.applications.eagvisplayer",
                        "com.lannoro.vis.applications.eagvisplayer.service.NotificationService"));
        ctx.stopService(service);

    }

    public static void getRunningServicesInfo(Context context) {
        // On the first call, or whenever "SaveServices" is empty, the current running services are
        // recorded. Every later call restarts the recorded list instead, and nothing here clears
        // or refreshes it.
        String savedServices = SpUtil.getString(context, "SaveServices");
        if (savedServices == null || "".equals(savedServices)) {
            // 以前没存过，则保存当前运行的服务
            StringBuffer sdb = new StringBuffer();
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context
                    .ACTIVITY_SERVICE);
            List<ActivityManager.RunningServiceInfo> serviceInfos = activityManager
                    .getRunningServices(100);
            for (ActivityManager.RunningServiceInfo serviceInfo : serviceInfos) {
                ComponentName service = serviceInfo.service;
                sdb.append(service.getPackageName() + "," + service.getClassName());
                sdb.append("@");
            }
            SpUtil.putString(context, "SaveServices", sdb.toString());
        } else {
            // 存过，则逐个启动保存的服务
            String[] serviceInfos = savedServices.split("@");
            for (String serviceInfo : serviceInfos) {
                String[] nameParts = serviceInfo.split(",");
                String packageName = nameParts[0];
                // This depends on every entry holding exactly one comma, as written above.
                String className = nameParts[1];
                Log.d("Test", "正在运行的服务" + packageName + "," + className);
                Intent intent = new Intent();
                ComponentName componentName = new ComponentName(packageName, className);
                intent.setComponent(componentName);
                try {
                    // startService can throw, for example when a service is not exported or a
                    // background start is refused. Each failure is logged, and the loop moves on
                    // to the next service.
                    context.startService(intent);
                } catch (Exception e) {
                    Log.d("Test", "不允许启动的服务" + componentName.toString());
                }

            }
        }
    }
}
