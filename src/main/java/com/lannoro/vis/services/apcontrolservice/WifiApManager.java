/*
 * Turns the device's Wi-Fi hotspot on and off and reads its settings, mostly by calling hidden
 * WifiManager and ConnectivityManager methods through reflection. On Android N and later, both
 * switching methods delegate to isEnable, which calls startTethering or stopTethering on the
 * ConnectivityManager's internal mService object. On older versions they call
 * WifiManager.setWifiApEnabled with a WifiConfiguration. The state, SSID, password and blacklist
 * helpers catch every exception and return FAILED, null or false instead. MAC lookups fall back to
 * reading the wlan0 sysfs file when the API gives null or the placeholder address.
 */
package com.lannoro.vis.services.apcontrolservice;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.ResultReceiver;
import android.provider.Settings;

import com.lannoro.vis.car.EagvisApplication;
import com.lannoro.vis.utils.EagLog;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class WifiApManager {

    /**
     * Raw codes as returned by the hidden getWifiApState; getWifiApState compares against
     * AP_STATE_OPEN_ED (13).
     */
    public static final int AP_STATE_CLOSE_ED = 11;
    public static final int AP_STATE_CLOSE_ING = 10;
    public static final int AP_STATE_OPEN_ED = 13;
    public static final int AP_STATE_OPEN_ING = 12;

    private static final String TAG = "ApControlService";
    /**
     * Kept so that isEnable can reach the ConnectivityManager through the application context.
     */
    Context context=null;

    /**
     * The order is significant: getWifiApState indexes this enum's constants, so ENABLED is index
     * 0 and FAILED is index 1.
     */
    public enum WIFI_AP_STATE {
        WIFI_AP_STATE_ENABLED, WIFI_AP_STATE_FAILED
    }

    private final WifiManager mWifiManager;

    public WifiApManager(Context context) {
        mWifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        this.context=context;
    }

    /**
     * Returns an empty string rather than null when the connection info carries no MAC.
     */
    public String getWifiMacAddress(){
        WifiInfo info = mWifiManager.getConnectionInfo();
        String macAddress = info.getMacAddress();

        if(macAddress==null){
            macAddress="";
        }
        return macAddress;
    }

    /**
     * On N and later, this returns nothing from isEnable(enable). The older branch reads the
     * stored hotspot configuration through getWifiApConfiguration and passes it back to
     * setWifiApEnabled with false, which turns the hotspot off. Exceptions there are only logged.
     */
    public void setWifiApEnable(boolean enable,String SSID,String password) {

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            isEnable(enable);

        }else {
            EagLog.e(TAG,"关闭热点");
            Method method2 = null;
            try {
                method2 = mWifiManager.getClass().getMethod("getWifiApConfiguration");
                method2.setAccessible(true);

                WifiConfiguration config = (WifiConfiguration) method2.invoke(mWifiManager);

                Method method = mWifiManager.getClass().getMethod(
                        "setWifiApEnabled", WifiConfiguration.class, boolean.class);
                method.invoke(mWifiManager, config, false);



            } catch (NoSuchMethodException e) {

                EagLog.e(TAG, "关闭热点异常：" + e);
            } catch (IllegalArgumentException e) {

                EagLog.e(TAG, "关闭热点异常：" + e);
            } catch (IllegalAccessException e) {

                EagLog.e(TAG, "关闭热点异常：" + e);
            } catch (InvocationTargetException e) {

                EagLog.e(TAG, "关闭热点异常：" + e);
            }catch (Exception e){

                EagLog.e(TAG, "关闭热点异常：" + e);
            }
        }
    }

    /**
     * On N and later, returns isEnable's result. On older versions, enabling builds an open
     * configuration (key management NONE) with the given SSID and returns setWifiApEnabled's
     * Boolean. Disabling only turns station Wi-Fi back on and returns false.
     */
    public boolean setWifiApEnabledNone(boolean enable,String SSID) {

        EagLog.e(TAG,"开启热点");
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            return isEnable( enable);
        }else {
            if(enable){

                mWifiManager.setWifiEnabled(false);//开启热点的时候先要关闭WiFi
                Method method = null;
                WifiConfiguration config = new WifiConfiguration();
                try {
                    config.SSID = SSID;
                    config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                    method = mWifiManager.getClass().getMethod(
                            "setWifiApEnabled", WifiConfiguration.class, boolean.class);
                    return (Boolean) method.invoke(mWifiManager, config, enable);

                } catch (Exception e) {


                        // After a failed reflective call on M and later, a missing WRITE_SETTINGS
                        // grant opens the system screen for this package and the method returns
                        // false. If the grant is held, the call is retried once. Before M the
                        // method falls through to false.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!Settings.System.canWrite(EagvisApplication.getInstance()) ) {
                                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_WRITE_SETTINGS);

                                intent.setData(Uri.parse("package:" + EagvisApplication.getInstance().getPackageName()));
                                // NEW_TASK is required because the activity is started from the
                                // application context rather than from an activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                EagvisApplication.getInstance().startActivity(intent);
                            } else {
                                try {
                                    return   (Boolean) method.invoke(mWifiManager, config, enable);
                                } catch (IllegalAccessException e1) {
                                    e1.printStackTrace();
                                } catch (InvocationTargetException e1) {
                                    e1.printStackTrace();
                                }
                            }
                        }
                }

            }else{
                EagLog.d(TAG,"关闭wifi热点");
                mWifiManager.setWifiEnabled(true);
            }
        }
        return false;
    }

    /**
     * Returns the SSID of the stored hotspot configuration, or null if the hidden call or the cast
     * fails.
     */
    public String getWifiApSSID() {

        String ssid = null;

        try {
            Method method = mWifiManager.getClass().getMethod(
                    "getWifiApConfiguration");
            WifiConfiguration config = (WifiConfiguration) method
                    .invoke(mWifiManager);

            ssid = config.SSID;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return ssid;
    }

    /**
     * Same lookup as getWifiApSSID, but returns preSharedKey; null on any failure.
     */
    public String getWifiApPassWord(){
        String passWord=null;

        try {
            Method method = mWifiManager.getClass().getMethod(
                    "getWifiApConfiguration");
            WifiConfiguration config = (WifiConfiguration) method
                    .invoke(mWifiManager);

            passWord = config.preSharedKey;

        }catch (Exception e){
            e.printStackTrace();
        }
        return passWord;
    }

    /**
     * Invokes the hidden addToBlacklist(String). The result is false if the method is absent, the
     * call throws, or the return value cannot be cast to Boolean.
     */
    public boolean addToBlacklist(String name){
        boolean isSuccess=false;
        try{

            Method m=mWifiManager.getClass().getMethod("addToBlacklist",String.class);


            Object o=m.invoke(mWifiManager,name);

            isSuccess=(Boolean) o;


        }catch (Exception e){
            e.printStackTrace();
        }

        return isSuccess;
    }
    /**
     * Same pattern as addToBlacklist for the hidden no-argument clearBlacklist.
     */
    public boolean clearBlacklist(){
        boolean isSuccess=false;
        try{
            Method m=mWifiManager.getClass().getMethod("clearBlacklist");
            Object o=m.invoke(mWifiManager);
            isSuccess=(Boolean) o;


        }catch (Exception e){
            e.printStackTrace();
        }
        return isSuccess;
    }

    /**
     * Builds a WPA-PSK configuration using TKIP for both group and pairwise ciphers. The bitsets
     * are cleared first so that only the options set below are present.
     */
    public WifiConfiguration createWifiConfig(String ssid, String password) {

        //初始化WifiConfiguratio
        WifiConfiguration config = new WifiConfiguration();
        config.allowedAuthAlgorithms.clear();
        config.allowedGroupCiphers.clear();
        config.allowedKeyManagement.clear();
        config.allowedPairwiseCiphers.clear();
        config.allowedProtocols.clear();


        //指定对应的SSID
        config.SSID = ssid;

        // Marks the network as hidden, so its SSID is not broadcast in beacons.
        config.hiddenSSID=true;




        config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);

        config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);

        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);

        config.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);

        config.allowedProtocols.set(WifiConfiguration.Protocol.WPA);

        config.status = WifiConfiguration.Status.ENABLED;//wifi 状态

        config.preSharedKey = password;


        return config;

    }

    /**
     * True only when getWifiApState maps the raw code to ENABLED, which happens for 13.
     */
    public boolean isWifiApEnabled() {
        return getWifiApState() == WIFI_AP_STATE.WIFI_AP_STATE_ENABLED;
    }

    public  WIFI_AP_STATE getWifiApState() {
        try {
            Method method = mWifiManager.getClass().getMethod("getWifiApState");

            int state = (Integer) method.invoke(mWifiManager);

            // The open code 13 maps to ENABLED. Other codes above 10 are shifted down by 10
            // before indexing. Example: 11 becomes 1 (FAILED); out-of-range indexes fall
            // through to FAILED.
            if(state==AP_STATE_OPEN_ED){
                return WIFI_AP_STATE.WIFI_AP_STATE_ENABLED;
            }
            // Example: 12 becomes 2, which is past the two-entry array, so the exception is caught
            // and FAILED is returned; 1 is left unchanged and maps to FAILED.
            if(state>10){
                state=state-10;
            }
            WIFI_AP_STATE[] values=WIFI_AP_STATE.class.getEnumConstants();

            return values[state];
        } catch (Exception e) {
            e.printStackTrace();
            return WIFI_AP_STATE.WIFI_AP_STATE_FAILED;
        }
    }


    /**
     * Uses the API MAC unless it is null or ERROR_MAC_DEF, the fixed placeholder returned when the
     * real address is withheld; in those cases the sysfs file is read.
     */
    public static String getLocalWifiAddress(Context context){

        WifiManager wifi = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wi = wifi.getConnectionInfo();
        String returnStr = wi.getMacAddress();
        if(returnStr == null || ERROR_MAC_DEF.equals(returnStr)){
            returnStr =getFileMAC();
        }
        return returnStr;
    }

    private static final String ERROR_MAC_DEF = "02:00:00:00:00:00";

    /**
     * Runs cat on the wlan0 address file and returns its first line trimmed. It returns null if
     * there is no output or an IOException occurs. The finally block closes the reader and
     * destroys the process in every case.
     */
    private static String getFileMAC(){
        String command  = "cat /sys/class/net/wlan0/address";
        String line = "";
        String macSerial = null;
        Process pp = null;
        LineNumberReader input = null;
        try {
            pp = Runtime.getRuntime().exec(command);
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            input = new LineNumberReader(ir);

            // Stops at the first non-null line, or when readLine returns null at end of stream.
            for (; null != line; ) {
                line = input.readLine();
                if (line != null) {
                    macSerial = line.trim();// 去空格
                    break;
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
            if (pp != null) {
                pp.destroy();
            }
        }
        return macSerial;

    }


    /**
     * 通过反射开启或关闭热点
     * */
    public boolean isEnable(boolean enable) {
        // Reads ConnectivityManager's private mService field and calls startTethering or
        // stopTethering on it by name. flag becomes true as soon as invoke returns, so it reports
        // that the call went through, not the tethering outcome. Any reflection failure leaves it
        // false.
        ConnectivityManager con = (ConnectivityManager)context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        //通过反射调用隐藏的  热点开启方法
        boolean flag = false;
            try {
                Field serviceField = con.getClass().getDeclaredField("mService");
                serviceField.setAccessible(true);
                Object iConnectivityManager = serviceField.get(con);
                Class iConnectivityManagerClass = Class.forName(iConnectivityManager.getClass().getName());
                if (enable){
                    Method startTethering = iConnectivityManagerClass.getMethod("startTethering",int.class,ResultReceiver.class,boolean.class);
                    startTethering.invoke(iConnectivityManager,0, null, true);
                    flag = true;

                }
                else{
                    Method stopTethering = iConnectivityManagerClass.getMethod("stopTethering",int.class);
                    stopTethering.invoke(iConnectivityManager,0);
                    flag=true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        return flag;
    }
}
