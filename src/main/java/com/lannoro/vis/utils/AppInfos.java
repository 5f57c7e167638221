package com.lannoro.vis.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.lannoro.vis.car.EagvisApplication;
import com.lannoro.vis.services.applicationservice.entity.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 车机上的应用，按类型提供给桌面的应用选择和手机端。
 * 类型与桌面卡片一致：1 地图，2 音乐，3 电话，4 收音机，5 设置，6 资源管理。
 */
public class AppInfos {

    /**
     * Eagvis 自带应用：{类型, 名称, 包名}
     */
    private static final String[][] EAGVIS_APPS = {
            {"2", "音乐", "com.lannoro.vis.applications.eagvisplayer"},
            {"3", "电话", "com.lannoro.vis.applications.eagvisphone"},
            {"5", "设置", "com.lannoro.vis.applications.eagvissettings"},
            {"6", "资源管理", "com.lannoro.vis.applications.eagvisresmanager"},
    };

    /**
     * 某类型的应用：先是 Eagvis 自带的，再是已安装的同类应用（地图、音乐按应用声明的类别）
     */
    public static List<AppInfo> getAppInfos(int type) {
        List<AppInfo> list = new ArrayList<>();
        for (String[] app : EAGVIS_APPS) {
            if (Integer.parseInt(app[0]) == type) {
                list.add(new AppInfo(app[1], app[2]));
            }
        }
        int category = type == 1 ? ApplicationInfo.CATEGORY_MAPS
                : type == 2 ? ApplicationInfo.CATEGORY_AUDIO : ApplicationInfo.CATEGORY_UNDEFINED;
        if (category == ApplicationInfo.CATEGORY_UNDEFINED) {
            return list;
        }
        Context context = EagvisApplication.getInstance();
        PackageManager pm = context.getPackageManager();
        for (Object o : PackagerInfo.getAllApp(context)) {
            ResolveInfo info = (ResolveInfo) o;
            if (info.activityInfo.applicationInfo.category == category) {
                list.add(new AppInfo(info.loadLabel(pm).toString(), info.activityInfo.packageName));
            }
        }
        return list;
    }

    /**
     * 所有 Eagvis 自带应用
     */
    public static List<AppInfo> getEagvisApp() {
        List<AppInfo> list = new ArrayList<>();
        for (String[] app : EAGVIS_APPS) {
            list.add(new AppInfo(app[1], app[2]));
        }
        return list;
    }
}
