package com.lannoro.vis.applications.resources.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings of the desktop (the default app of each card, "eagvis_&lt;type&gt;").
 */
public class SharedPreferencesHelper {

    private static SharedPreferencesHelper instance;

    private final SharedPreferences sp;

    private SharedPreferencesHelper(Context context) {
        sp = context.getSharedPreferences("eagvis_settings", Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SharedPreferencesHelper(context.getApplicationContext());
        }
        return instance;
    }

    /** "" when absent. */
    public String get(String key) {
        return sp.getString(key, "");
    }

    public void put(String key, String value) {
        sp.edit().putString(key, value).commit();
    }
}
