package com.lannoro.vis.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.lannoro.vis.applications.resources.utils.EagvisDevice;

import java.util.UUID;

/**
 * The device's unique id: made once (from ANDROID_ID, or a random UUID where there is none) and
 * kept in the app's preferences, so every caller and every start sees the same id.
 */
public final class EagDevice {

    private static final String SP_NAME = "eag_device";
    private static final String KEY_DEVICE_ID = "device_id";

    private EagDevice() {
    }

    public static synchronized String getDeviceId(Context context) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        String id = sp.getString(KEY_DEVICE_ID, "");
        if (TextUtils.isEmpty(id)) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            id = TextUtils.isEmpty(androidId) ? UUID.randomUUID().toString().replace("-", "") : androidId;
            sp.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }

    /** The older generation's id, the one it registers: {@link EagvisDevice#getUniqueID}. */
    public static String getUniqueID(Context context) {
        return EagvisDevice.getUniqueID(context);
    }
}
