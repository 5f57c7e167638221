/*
 * Application subclass that stores itself in a static field during onCreate, so other code can
 * reach the process's application object through getInstance; before onCreate runs, getInstance
 * returns null.
 */
package com.lannoro.vis.phone;

import android.app.Application;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class EagvisClientApplication extends Application {

    static String UPDATE_URL = "http://update.example/eagvis2/index.php?";
    public static final String TAG = "newClient";
    private static EagvisClientApplication instance;

    public static EagvisClientApplication getInstance() {
        return instance;
    }

    private DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    private Map infos = new HashMap();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
