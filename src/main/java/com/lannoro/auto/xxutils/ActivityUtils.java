package com.lannoro.auto.xxutils;

import android.app.Activity;

import java.util.List;

/**
 * Activity stack helpers, handing on to utilcode's ActivityUtils.
 */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    public static Activity getTopActivity() {
        return com.blankj.utilcode.util.ActivityUtils.getTopActivity();
    }

    public static List<Activity> getActivityList() {
        return com.blankj.utilcode.util.ActivityUtils.getActivityList();
    }

    public static String getLauncherActivity() {
        return com.blankj.utilcode.util.ActivityUtils.getLauncherActivity();
    }

    public static List<String> getMainActivities() {
        return com.blankj.utilcode.util.ActivityUtils.getMainActivities();
    }

    public static List<String> getMainActivities(String pkg) {
        return com.blankj.utilcode.util.ActivityUtils.getMainActivities(pkg);
    }

    public static void finishAllActivities() {
        com.blankj.utilcode.util.ActivityUtils.finishAllActivities();
    }
}
