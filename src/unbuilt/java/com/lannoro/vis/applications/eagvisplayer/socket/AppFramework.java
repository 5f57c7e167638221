/*
 * Stores the Application object in a static field in onCreate; getInstance returns null until
 * then.
 */
package com.lannoro.vis.applications.eagvisplayer.socket;

import android.app.Application;

public class AppFramework extends Application {

    private static AppFramework instance;

    public static AppFramework getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

    }

}
