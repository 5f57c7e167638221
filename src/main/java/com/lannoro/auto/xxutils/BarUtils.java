package com.lannoro.auto.xxutils;


/**
 * System bar helpers, handing on to utilcode's BarUtils.
 */
public final class BarUtils {

    private BarUtils() {
    }

    public static int getNavBarHeight() {
        return com.blankj.utilcode.util.BarUtils.getNavBarHeight();
    }
}
