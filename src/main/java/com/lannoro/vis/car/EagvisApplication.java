package com.lannoro.vis.car;

import android.app.Application;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

import org.json.JSONObject;

/**
 * The base Application of every launcher generation: gives the running instance, toasts, and maps
 * the components of the former separate apps (each its own package then) into this one app.
 */
public class EagvisApplication extends Application {

    /** Manifest meta-data naming the edition of the old launcher (desktop, appstore, player, system, single). */
    public static final String META_VERSION_TYPE = "lannoro_version_type";

    private static EagvisApplication instance;

    public static EagvisApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
    }

    public static void EagToast(String text, int duration) {
        Toast.makeText(instance, text, duration).show();
    }

    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The component of class {@code className}, formerly in the app {@code packageName}: in this app
     * when it holds the class, otherwise still in that package.
     */
    public ComponentName convertComponetName(String packageName, String className) {
        try {
            Class.forName(className, false, getClassLoader());
            return new ComponentName(getPackageName(), className);
        } catch (ClassNotFoundException e) {
            return new ComponentName(packageName, className);
        }
    }

    /** The component of class {@code className} in another app {@code packageName} (map apps and the like). */
    public ComponentName convertComponetName2(String packageName, String className) {
        return new ComponentName(packageName, className);
    }

    /** The edition from the manifest meta-data {@link #META_VERSION_TYPE}; "desktop" when unset. */
    public String getVersionType() {
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            String type = metaData == null ? null : metaData.getString(META_VERSION_TYPE);
            return type == null ? "desktop" : type;
        } catch (PackageManager.NameNotFoundException e) {
            return "desktop";
        }
    }

    /** Opens the application service with the update notice {@code json} (UPDATE_URL, APPLABEL_NAME). */
    public PendingIntent getDefalutIntent(JSONObject json) {
        Intent intent = new Intent().setComponent(convertComponetName("com.lannoro.vis.services.applicationservice",
                "com.lannoro.vis.services.applicationservice.ApplicationService"));
        intent.putExtra("UPDATE_JSONSTRING", json.toString());
        return PendingIntent.getService(this, 2017, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
