/*
 * Holds constants shared across the settings code: a cache directory for downloaded APKs on
 * external storage, update, market and server endpoints, a SOAP namespace and WSDL location, keys
 * for the remote-client AP handshake, and music-history database names. APK_PATH and URL are
 * computed once, when the class is initialised. The endpoint fields without final can be
 * reassigned at runtime. ADDRESS_UPDATE ends in a query separator because
 * PackagerUtils.checkUpdateInfo appends its parameters directly.
 */
package com.welvelia.setting.utils;

import android.os.Environment;

import com.lannoro.auto.config.GlobalProperty;

/**
 * Common工具类。
 */
public class Common {
    /**
     * APK路径
     */
    public static final String APK_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() +
            "/EAGVIS/Cache/";
    /**
     * APK下载的地址,软件升级地址
     */
    public static String ADDRESS_UPDATE = "https://update.vendor.example/eagvis2/index.php?";
    /**
     * 应用商店部分市场检索地址
     */
    public static String ADDRESS_MARKET = "http://update.vendor.example/apkinfo.php?";
    /**
     * installApk passes this package-style string through Uri.parse and sends it as the
     * originating-URI extra of the install intent.
     */
    public final static String APP_STORE_URI = "com.welvelia.installapk";
    /**
     * The same key string as the platform's Intent.EXTRA_ORIGINATING_URI.
     */
    public final static String EXTRA_ORIGINATING_URI = "android.intent.extra.ORIGINATING_URI";
    /**
     * 应用商店部分HTTP 市场检索地址
     */
    public static String API_MARKET = "http://update.vendor.example/";
    /**
     * 应用接口地址
     */
    public static final String URL = GlobalProperty.serverRootUrl();

    /**
     * 应用命名空间
     */
    public static final String NAME_SPACE = "http://services.namespace.example/";
    /**
     * WebService端WSDL的链接
     */
    public static final String WSDL_URL = "http://cloud.vendor.example:8889/services/uam.services?wsdl";
    /**
     * 车载远程客户端与车机对接 AP
     */
    public static final String WELVELIA_AP_PROVIDER = "com.welvelia.ap.provider";
    /**
     * 车载远程客户端与车机对接 ACCEPT
     */
    public static final String WELVELIA_AP_ACCEPT = "accept";
    /**
     * 车载远程客户端与车机对接 MAC
     */
    public static final String WELVELIA_AP_MAC = "mac";
    /**
     * 最多播放表
     */
    public static final String TB_MOST_PLAY = "tb_most_play";
    /**
     * 最近播放表
     */
    public static final String TB_RECENT_PLAY = "tb_recent_play";
    /**
     * 播放记录数据库名称
     */
    public static final String MUSIC_RECORD = "music_record.db";

}
