/*
 * Keeps per-class boolean flags in a private SharedPreferences file named "Config", through one
 * process-wide instance. getInstance must be called before the flags can be read or written.
 */
package com.lannoro.vis.applications.resources.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class ConfigPreferences {

    /**
     * Declared volatile so the double-checked locking in getInstance publishes a fully built
     * instance to other threads.
     */
    private static volatile ConfigPreferences configPreferences;

    private SharedPreferences pre;

    private static final String PRE_NAME = "Config";

    private ConfigPreferences(Context context) {
        pre = context.getSharedPreferences(PRE_NAME, Context.MODE_PRIVATE);
    }

    public static ConfigPreferences getInstance(Context context) {
        if (configPreferences == null) {
            synchronized (ConfigPreferences.class) {
                if (configPreferences == null) {
                    // The application context is stored, never the caller's, so the singleton does
                    // not keep an Activity alive. Later calls ignore their context argument.
                    configPreferences = new ConfigPreferences(context.getApplicationContext());
                }
            }
        }
        return configPreferences;
    }

    public void saveFirstLaunch(String className, boolean state) {
        SharedPreferences.Editor editor = pre.edit();
        // The key is the class name alone, the same key saveNotUse writes, so the two flags for
        // one className share one stored entry.
        editor.putBoolean(className, state);
        // commit writes synchronously on the calling thread.
        editor.commit();
    }

    public boolean getFirstLaunch(String className) {
        // Defaults to true, so a class with no saved entry counts as a first launch.
        return pre.getBoolean(className, true);
    }

    public void saveNotUse(String className, boolean state) {
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean(className, state);
        editor.commit();
    }

    public boolean getNotUse(String className) {
        // Defaults to false when nothing has been saved for the class.
        return pre.getBoolean(className, false);
    }

}
