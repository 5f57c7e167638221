package com.lannoro.vis.applications.resources.skinfunction.utils;

import android.content.Context;

/**
 * The screen density of the skinned context, for dp sizes in skin files.
 */
public class LocalDisplay {

    private static float density = 1f;

    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static int dp2px(float dp) {
        return (int) (dp * density + 0.5f);
    }
}
