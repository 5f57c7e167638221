// Stand-in for SpiderMan (com.github.simplepeng:SpiderMan, not served): records a crash's stack trace in the log, then hands the crash on.
package com.simple.spiderman;

import android.content.Context;
import android.util.Log;

public final class SpiderMan {

    private SpiderMan() {
    }

    public static void init(Context context) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            Log.e("SpiderMan", "Crash in " + thread.getName() + " of " + context.getPackageName(), throwable);
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }
}
