/*
 * Answers launcher questions about the foreground task. getHomes lists the packages whose
 * activities resolve the shared HOME intent. isHome and isDefaultHomeLannoro both read the top
 * running task. On Android Q and later they check its base intent for the HOME category. On older
 * releases they check whether the top activity's package is in the getHomes list. The two checks
 * differ only in whether the top package must differ from the launcher's own package literal or
 * equal it.
 */
package com.lannoro.vis.applications.eaglauncher;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class SystemUtils {
    /**
     * Shared result buffer for getHomes. Every call clears and refills this same list, so a list
     * returned earlier changes with the next call.
     */
    private static List<String> names = new ArrayList<String>();
    private static Intent intent;

    static {
        // Built once in the static block and reused by every getHomes query; ACTION_MAIN plus
        // CATEGORY_HOME is the filter that launchers declare.
        intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
    }

    /**
     * 获取系统launcher
     */
    public static List<String> getHomes(Context context) {
        names.clear();
        PackageManager packageManager = context.getPackageManager();

        // MATCH_DEFAULT_ONLY keeps only activities that also accept CATEGORY_DEFAULT, that is,
        // ones that can be picked as the default handler.
        List<ResolveInfo> resolveInfo = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo resolve : resolveInfo) {
            names.add(resolve.activityInfo.packageName);
            Log.i("JKHome--->", "packageName =" + resolve.activityInfo.packageName);
        }
        return names;
    }

    /**
     * True when the top task is a home activity from a package other than the one named in the
     * literal. An empty task list gives false.
     */
    @SuppressLint("NewApi")
    public static boolean isHome(Context context) {
        boolean result = false;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asking for one task returns at most the most recent one, which is read as element 0
        // below.
        List<RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
        if (runningTaskInfos == null || runningTaskInfos.isEmpty()) {
            return false;
        }
        RunningTaskInfo taskInfo = runningTaskInfos.get(0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Set<String> categorys = taskInfo.baseIntent.getCategories();
            if (categorys != null) {
                if (categorys.contains(Intent.CATEGORY_HOME) && !"com.lannoro.vis.applications.eaglauncher".equals(taskInfo.topActivity.getPackageName())) {
                    result = true;
                }
            }
        } else {
            // Pre-Q example: if the HOME query yields [a, b] and the top activity is in package b,
            // the result is true unless b is this launcher's own package.
            List<String> homepacknameList = getHomes(context);
            if (homepacknameList.size() > 0) {
                if (homepacknameList.contains(taskInfo.topActivity.getPackageName()) && !"com.lannoro.vis.applications.eaglauncher".equals(taskInfo.topActivity.getPackageName())) {
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * 是否是默认启动
     *
     * @param context
     * @return
     */
    public static boolean isDefaultHomeLannoro(Context context) {
        boolean result = false;
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            // There is no empty check here; a null or empty task list throws inside the try, and
            // the catch leaves the result false.
            List<RunningTaskInfo> runningTaskInfos = manager.getRunningTasks(1);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Set<String> categorys = runningTaskInfos.get(0).baseIntent.getCategories();
                if (categorys != null) {
                    if (categorys.contains(Intent.CATEGORY_HOME) && "com.lannoro.vis.applications.eaglauncher".equals(runningTaskInfos.get(0).topActivity.getPackageName())) {
                        result = true;
                    }
                }
            } else {
                List<String> homepacknameList = getHomes(context);
                if (homepacknameList.size() > 0) {
                    if (homepacknameList.contains(runningTaskInfos.get(0).topActivity.getPackageName()) && "com.lannoro.vis.applications.eaglauncher".equals(runningTaskInfos.get(0).topActivity.getPackageName())) {
                        result = true;
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }
}
