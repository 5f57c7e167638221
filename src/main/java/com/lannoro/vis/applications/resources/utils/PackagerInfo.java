/*
 * Queries the package manager for launcher entries, optionally leaving out given packages or
 * picking out one package, and reads this app's own version name. Each lookup starts from a fresh
 * launcher query, so results match the apps installed at call time.
 */
package com.lannoro.vis.applications.resources.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 包管工人
 */

public class PackagerInfo {
    private static final String TAG = "PackagerInfo";

    @NonNull
    public static List<ResolveInfo> getAllApp(@NonNull Context context) {


        // A new list is returned, so callers can remove entries without touching the list the
        // package manager returned.
        List<ResolveInfo> list = new ArrayList<>();

        // ACTION_MAIN with CATEGORY_LAUNCHER matches activities shown in the launcher; an app with
        // several such activities appears once per activity.
        Intent intent = new Intent(Intent.ACTION_MAIN, null);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        list.addAll(context.getPackageManager().queryIntentActivities(intent,
                0));
        return list;
    }

    /**
     * 获取所有的App并且移除几个指定的App
     */
    @NonNull
    public static List<ResolveInfo> getAllApp(@NonNull Context context, @NonNull String... apps) {
        List<ResolveInfo> allApp = getAllApp(context);
        for (String app : apps) {
            for (int i = 0; i < allApp.size(); i++) {
                ResolveInfo resolveInfo = allApp.get(i);
                if (resolveInfo.activityInfo.packageName.equals(app)) {
                    allApp.remove(resolveInfo);
                    // Step back after a removal so the entry that shifted into index i is checked
                    // too; removing b from [a, b, b], for example, removes at index 1 twice.
                    i--;
                }
            }
        }

        return allApp;
    }


    /**
     * 查询指定的App
     */
    public static ResolveInfo queryApp(@NonNull Context context, @NonNull String packageName) {
        List<ResolveInfo> allApp = getAllApp(context);

        for (int i = 0; i < allApp.size(); i++) {
            ResolveInfo resolveInfo = allApp.get(i);
            // Returns the first launcher entry of that package, or null when no entry matches.
            if (packageName.equals(resolveInfo.activityInfo.packageName)) {
                return resolveInfo;
            }
        }


        return null;
    }

    /**
     * 获取App版本名
     */
    public static String getVersionName(Context context) {

        return getPackageInfo(context).versionName;
    }


    private static PackageInfo getPackageInfo(Context context) {
        // 查询本应用包信息时使用的标志
        int flags = 16384;
        PackageInfo packInfo = null;
        // Lookup errors are printed and leave packInfo null.
        try {
            packInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), flags);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packInfo;
    }
}
