/*
 * Holds shared constants: web service namespaces, a relative service root with the WSDL paths
 * built from it, download and provider names, and music table names. It also has one helper that
 * turns the Wi-Fi IP address into dotted text. The WSDL_URL_* paths are relative, so a caller must
 * join them to a server root before use.
 */
package com.lannoro.vis.applications.resources.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.util.Log;

import com.lannoro.vis.common.EagvisConstants;

public class Common
{
	public static final String NAME_SPACE = "http://webservice.vendor.example/";
	public static final String NAME_SPACE1 = "http://services.partner.example/";
	// 相对后台根地址 GlobalProperty.serverRootUrl()，由 Webservice 拼接
	public static final String URL = "services/";
	public static final String URL1 = "http://www.portal.example/";
	/**
	 * Computed once when the class loads, from the external storage root at that moment.
	 */
	public static final String APK_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+"/EAGVIS/Cache/";
	/** 接收apk进行安装 */
	public static final String APP_STORE_URI = "com.welvelia.installapk";
	/**
	 * These three addresses are not final and can be reassigned at run time, so readers see
	 * whatever value was set last.
	 */
	public static String ADDRESS_UPDATE = "https://update.vendor.example/eagvis2/index.php?";
	public static String ADDRESS_MARKET = "http://update.vendor.example/apkinfo.php?";
	public static String API_MARKET = "http://update.vendor.example/";
	/**
	 * Unlike the WSDL_URL_* entries below, this one is an absolute address and is not built from
	 * URL.
	 */
	public static final String WSDL_URL = "http://www.portal.example/services/uam.services?wsdl";
	public static final String EXTRA_ORIGINATING_URI = "android.intent.extra.ORIGINATING_URI";

	public static final String WSDL_URL_Common = URL + "common/CommonService?wsdl";
	public static final String WSDL_URL_DeletedContacts = URL + "deletedContacts/DeletedContactsService?wsdl";
	public static final String WSDL_URL_Geui = URL + "geui/GeuiService?wsdl";
	public static final String WSDL_URL_UserCenter = URL + "uc/UserCenter?wsdl";
	// 应用商店接口
	public static final String WSDL_URL_Applications = URL + "applications/Developer?wsdl";
	public static final String WSDL_URL_Vehicle = URL + "vehicle/VehicleRelevant?wsdl";
	public static final String WSDL_URL_Contacts = URL + "contacts/ContactsService?wsdl";
	public static final String WSDL_URL_Groups = URL + "groups/GroupsService?wsdl";
	public static final String WSDL_URL_GroupContacts = URL + "groupContacts/GroupContactsService?wsdl";
	public static final String WSDL_URL_Employers = URL + "employers/EmployersService?wsdl";
	public static final String WSDL_URL_Phones = URL + "phones/PhonesService?wsdl";
	public static final String WSDL_URL_Emails = URL + "emails/EmailsService?wsdl";

	//music
	public static final String TB_RECENT_PLAY = "tb_recent_play";//音乐最近播放列表
	public static final String TB_MOST_PLAY = "tb_most_play";//音乐最多播放列表
	public static final String MUSIC_RECORD = "music_record.db";//音乐记录数据库名
	
	public static final String WELVELIA_AP_PROVIDER = "com.welvelia.ap.provider";
	public static final String WELVELIA_AP_ACCEPT = "accept";
	public static final String WELVELIA_AP_MAC = "mac";
	/**
	 * 获取ＩＰ地址
	 */
	public static String getIPAddress(Context context) {
        WifiManager wifi_service = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiinfo = wifi_service.getConnectionInfo();
        String ip = intToIp(wifiinfo.getIpAddress());
        Log.e("getIPAddress", "getIPAddress: "+ip);
        if("0.0.0.0".equals(ip)||"".equals(ip)||null==ip){
            ip = EagvisConstants.DEFAULT_IP;
        }
        return ip;
    }

    private static String intToIp(int i) {
        // Each shift and mask pulls out one byte, lowest first, and masking with 0xFF keeps every
        // part in the range 0 to 255.
        return (i & 0xFF ) + "." +
                ((i >> 8 ) & 0xFF) + "." +
                ((i >> 16 ) & 0xFF) + "." +
                ( i >> 24 & 0xFF) ;
    }
}
