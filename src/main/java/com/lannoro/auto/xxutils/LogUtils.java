package com.lannoro.auto.xxutils;


/**
 * Logging, handing on to utilcode's LogUtils.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static com.blankj.utilcode.util.LogUtils.Config getConfig() {
        return com.blankj.utilcode.util.LogUtils.getConfig();
    }

    public static void e(Object... contents) {
        com.blankj.utilcode.util.LogUtils.e(contents);
    }

    public static void file(String tag, Object content) {
        com.blankj.utilcode.util.LogUtils.file(tag, content);
    }
}
