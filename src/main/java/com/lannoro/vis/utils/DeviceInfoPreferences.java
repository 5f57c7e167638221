package com.lannoro.vis.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lannoro.vis.entity.AutoDeviceEty;

/**
 * 本车设备信息（id、名称、自定义名称、图片），存于共享数据
 */
public class DeviceInfoPreferences {

    private static final String SP_NAME = "DeviceInfo";
    private static final String KEY_VEHICLE_DEVICES = "vehicleDevices";
    private static DeviceInfoPreferences instance;
    private final SharedPreferences preferences;

    private DeviceInfoPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized DeviceInfoPreferences getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceInfoPreferences(context);
        }
        return instance;
    }

    /**
     * 保存的设备信息；尚未保存时为各字段都为 null 的新对象
     */
    public AutoDeviceEty getVehicleDevices() {
        String json = preferences.getString(KEY_VEHICLE_DEVICES, null);
        return json == null ? new AutoDeviceEty() : JsonOwnUtil.toBeanFromJson(AutoDeviceEty.class, json);
    }
}
