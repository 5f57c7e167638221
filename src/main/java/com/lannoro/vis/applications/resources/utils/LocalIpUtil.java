package com.lannoro.vis.applications.resources.utils;

import android.content.Context;

/**
 * The car's own address on the local network.
 */
public class LocalIpUtil {

    public static String getIPAddress(Context context) {
        return Common.getIPAddress(context);
    }
}
