package com.gq.basic;

import android.app.Application;
import android.content.Context;

/**
 * The application context shared by the skin-plugin host, set once at start.
 */
public final class AppContext {

    public static Application application;

    private AppContext() {
    }

    public static void initialization(Context context) {
        application = (Application) context.getApplicationContext();
    }

    public static Application getApplication() {
        return application;
    }
}
