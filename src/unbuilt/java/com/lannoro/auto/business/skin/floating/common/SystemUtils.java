/*
 * Finds which packages act as the device home screen and tells whether the front task is a home
 * screen other than this application. getHomes queries PackageManager for activities matching a
 * main-plus-home intent. isHome reads the top running task and, below API 29, checks it against
 * that list; on 29 and above it checks the task's base intent categories.
 */
package com.lannoro.auto.business.skin.floating.common;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 **************************************************************************************************
 * @Description: 系统相关
 **************************************************************************************************
 */
public final class SystemUtils {
    /**
     * Shared by every call to getHomes: each call clears and refills this one list and returns it,
     * so a list returned earlier changes on the next call.
     */
    private static List<String> names = new ArrayList<String>();      //所有桌面应用包名
    private static Intent intent = new Intent(Intent.ACTION_MAIN);    //桌面启动的Intent

    static {
        intent.addCategory(Intent.CATEGORY_HOME);   //设置桌面启动属性
    }

    public static List<String> getHomes(Context context) {
        names.clear();
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);                 //所有包名属性
        for (ResolveInfo ri : resolveInfo) {
            names.add(ri.activityInfo.packageName);                     //添加到名称列表中
            Log.i("JKHome--->", "packageName =" + ri.activityInfo.packageName);       //输出日志
        }
        return names;
    }

    public static boolean isHome(Context mContext) {
        ActivityManager mActivityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> rti = mActivityManager.getRunningTasks(1);    //当前Task执行队列
        if (rti == null || rti.isEmpty()) {
            return false;
        }
        // On API 29 and above, the result is true only when the top task was started with the home
        // category and its top activity is not from this application. Null categories give false.
        if (Build.VERSION.SDK_INT >= 29) {
            ComponentName topActivity = rti.get(0).topActivity;
            Set<String> categories = rti.get(0).baseIntent.getCategories();       //启动的Intent 类型
            if (null != categories) {
                if (categories.contains(Intent.CATEGORY_HOME)) {
                    return !((SFAppContext.INSTANCE.getApplication()).getPackageName()).equals(topActivity.getPackageName());
                }
            }
            return false;
        } else {
            List<String> homeList = getHomes(mContext);//系统桌面列表
            if (homeList.size() > 0) {
                // Example: with launcher packages in homeList, a top activity from one of them
                // gives true, but a top activity from this app's own package gives false even if
                // that package is listed.
                return homeList.contains(rti.get(0).topActivity.getPackageName())
                        && !(SFAppContext.INSTANCE.getApplication().getPackageName()).equals(rti.get(0).topActivity.getPackageName());                //判断分别为：桌面 && 非本应用
            } else {
                return false;
            }
        }
    }
}
