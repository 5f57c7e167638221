/*
 * Application subclass that exposes itself through the static context field once onCreate has run.
 */
package com.lannoro.vis.services.apcontrolservice;

import android.content.Context;

import com.lannoro.vis.car.EagvisApplication;

public class App extends EagvisApplication {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

}
