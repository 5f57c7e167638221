package com.lannoro.auto.xxutils;


/**
 * Unit conversion, handing on to utilcode's ConvertUtils.
 */
public final class ConvertUtils {

    private ConvertUtils() {
    }

    public static int dp2px(float dpValue) {
        return com.blankj.utilcode.util.ConvertUtils.dp2px(dpValue);
    }
}
