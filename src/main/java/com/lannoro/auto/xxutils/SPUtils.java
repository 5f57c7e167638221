package com.lannoro.auto.xxutils;


/**
 * Shared preferences, handing on to utilcode's SPUtils.
 */
public final class SPUtils {

    private SPUtils() {
    }

    public static com.blankj.utilcode.util.SPUtils getInstance() {
        return com.blankj.utilcode.util.SPUtils.getInstance();
    }
}
