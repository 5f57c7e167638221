package com.lannoro.auto.xxutils;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

/**
 * The app's utilities entry: holds the Application ({@code app}), handing on to utilcode's Utils.
 */
public final class XUtils {

    private XUtils() {
    }

    public static Application app;

    public static void init(Application application) {
        app = application;
        Utils.init(application);
    }

    public static Application getApp() {
        return app != null ? app : Utils.getApp();
    }
}
