package com.lannoro.vis.applications.eagvislauncher.bubble;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 配置文件
 *
 */

public class ConfigPreferences {
    private static volatile ConfigPreferences configPreferences;
    private static final String PRE_NAME = "Config";
    private SharedPreferences pre;

    /**
     * 使用 Preference 保存应用配置
     * @param context
     */
    private ConfigPreferences(Context context){
        pre=context.getSharedPreferences(PRE_NAME,Context.MODE_PRIVATE);
    }

    /**
     * 单例获取 ConfigPreferences
     * @param context
     * @return
     */
    public static ConfigPreferences getInstance(Context context){
        if(configPreferences==null){
            synchronized (ConfigPreferences.class){
                if(configPreferences==null){
                    configPreferences=new ConfigPreferences(context.getApplicationContext());
                }
            }
        }
        return configPreferences;
    }

    /**
     * 保存 key 对应的 value
     * @param key
     * @param value
     */
    public void saveFirstLaunch(String key,boolean value){
        SharedPreferences.Editor editor = pre.edit();
        editor.putBoolean(key,value);
        editor.commit();
    }

    /**
     * 获取 key 对应的 value，默认值为 true
     * @param key
     * @return
     */
    public boolean getFirstLaunch(String key){
        return  pre.getBoolean(key, true);
    }
}
