/*
 * Shared string constants: intent-extra and provider keys, the SOAP service address and namespace
 * used for web-service calls, a cache directory under external storage, a music database with its
 * table names, and update-server addresses.
 */
package com.lannoro.vis.applications.eagvislauncher.utils;

import android.os.Environment;

public class Common {

    public static final String EXTRA_ORIGINATING_URI = "android.intent.extra.ORIGINATING_URI";
    public static final String APP_STORE_URI = "com.welvelia.installapk";

    //上传热点连接
    public static final String WELVELIA_AP_PROVIDER = "com.welvelia.ap.provider";
    public static final String WELVELIA_AP_MAC = "mac";
    public static final String WELVELIA_AP_ACCEPT = "accept";
    public static final String URL = "http://cloud.vendor.example:8889/";
    /**
     * Built from URL when the class loads, so changing URL also moves the SOAP endpoint.
     */
    public static final String WSDL_URL = URL + "services/uam.services?wsdl";
    public static final String NAME_SPACE = "http://services.soap.example/";
    //缓存apk路径
    public final static String APK_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/EAGVIS/Cache/";
    //数据库名称
    public final static String MUSIC_RECORD = "music_record.db";
    public final static String TB_RECENT_PLAY = "tb_recent_play";
    public final static String TB_MOST_PLAY = "tb_most_play";

    // 获取新版本信息的网址
    public static String ADDRESS_UPDATE = "https://update.vendor.example/app2/index.php?";
    /**
     * ADDRESS_MARKET and API_MARKET, like ADDRESS_UPDATE, are not final, so any code can reassign
     * them at runtime.
     */
    public static String ADDRESS_MARKET = "http://update.vendor.example/apkinfo.php?";
    public static String API_MARKET = "http://update.vendor.example/";
}
