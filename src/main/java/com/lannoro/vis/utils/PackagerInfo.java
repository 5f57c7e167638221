/*
 * Finds apps that appear in the launcher by querying activities for MAIN with the LAUNCHER
 * category. Results can exclude given packages or be narrowed to one package, and the class also
 * reads this app's own version name. MapUtils.startApp relies on queryApp to find the activity it
 * launches.
 */
package com.lannoro.vis.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取应用程序包名
 */
public class PackagerInfo {
	private static final String TAG = "PackagerInfo";

	
    /**
     * 获取所有的app
     */
    @NonNull
    public static List getAllApp(@NonNull Context context) {
        // Each call builds a new list, so callers may change it freely.
        List list = new ArrayList();
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        list.addAll(context.getPackageManager().queryIntentActivities(intent, 0));
        return list;
    }

    @NonNull
    public static List getAllApp(@NonNull Context context, @NonNull String... blackList) {
        List allApp = getAllApp(context);
        for(String packageName:blackList) {
            for (int i = 0; i < allApp.size(); i++) {
                ResolveInfo app = (ResolveInfo) allApp.get(i);
                // After a removal i is decremented, so the element that shifts into slot i is
                // checked too and repeated entries of one package are all removed.
                if (app.activityInfo.packageName.equals(packageName)) {
                    allApp.remove(app);
                    i--;
                }
            }
        }
        return allApp;
    }

    /**
     * 依据包名获取一个app
     */
    public static ResolveInfo queryApp(@NonNull Context context,@NonNull String packageName) {
        // Scans launcher entries in query order and returns the first whose package matches
        // exactly, or null if the package has no launcher activity.
        List allApp = getAllApp(context);
        for (int i = 0; i < allApp.size(); i++) {
            ResolveInfo app = (ResolveInfo) allApp.get(i);
            if (packageName.equals(app.activityInfo.packageName)) {
                return app;
            }
        }
        return null;
    }


    /**
     * 获取应用程序版本名称信息
     *
     * @return 当前应用的版本名称
     */
    public static String getVersionName(Context context) {
        // getPackageInfo returns null when the lookup throws.
        return getPackageInfo(context).versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

}
