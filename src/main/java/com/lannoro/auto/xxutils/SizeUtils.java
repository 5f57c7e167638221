package com.lannoro.auto.xxutils;

import android.view.View;

/**
 * Size helpers, handing on to utilcode's SizeUtils.
 */
public final class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2px(float dpValue) {
        return com.blankj.utilcode.util.SizeUtils.dp2px(dpValue);
    }

    public static int dp2px(int dpValue) {
        return dp2px((float) dpValue);
    }

    public static void forceGetViewSize(View view, com.blankj.utilcode.util.SizeUtils.OnGetSizeListener listener) {
        com.blankj.utilcode.util.SizeUtils.forceGetViewSize(view, listener);
    }
}
