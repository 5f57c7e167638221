package com.lannoro.auto.xxutils;


/**
 * App state helpers, handing on to utilcode's AppUtils.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static boolean isAppDebug() {
        return com.blankj.utilcode.util.AppUtils.isAppDebug();
    }

    public static boolean isAppForeground() {
        return com.blankj.utilcode.util.AppUtils.isAppForeground();
    }

    public static void relaunchApp(boolean isKillProcess) {
        com.blankj.utilcode.util.AppUtils.relaunchApp(isKillProcess);
    }
}
