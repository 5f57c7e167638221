/*
 * Turns the device hotspot on and off through WifiApManager. enable starts a background thread
 * that retries every 2 seconds until the hotspot opens, using an SSID from getLocalSSID. A static
 * volatile field names the one thread allowed to keep retrying, so disable or a later enable ends
 * the old loop by clearing or replacing that field. The SSID and password passed when disabling
 * come from a private preferences file and are regenerated through AuthorizeX when missing or too
 * short.
 */
package com.lannoro.vis.services.apcontrolservice;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lannoro.vis.applications.resources.utils.EagvisDevice;
import com.lannoro.vis.car.EagvisApplication;
import com.lannoro.vis.services.apcontrolservice.general.AuthorizeX;
import com.lannoro.vis.utils.EagLog;

public class ApHandler {
    private final static String TAG = "ApHandler";
    private static final String APP_AP_LOCAL_SO_NAME = "_APP_AP_LOCAL_SP_";
    private static final String AP_SAVE_KEY_PWD = "_AP_KEY_WPD_LANNORO_";
    private static final String AP_SAVE_KEY_SSID = "_AP_KEY_SSID_LANNORO_";

    private final Context mContext;
    private WifiApManager wifiApManagerWx;
    /**
     * Shared by all ApHandler instances, so a handler created for one broadcast can stop the retry
     * loop started by another.
     */
    private static volatile Thread mEnableThread;
    public ApHandler(@NonNull Context applicationContext){
        mContext = applicationContext;
        wifiApManagerWx = new WifiApManager(mContext);
    }

    private Context getContext(){
        return mContext;
    }

    private String getSSID(){
        String ssid = readLocalSSID();
        int preLen = "Vendor".length();

        // The minimum accepted length is 6 + 3 + 2 = 11, so a stored SSID of 10 characters or
        // fewer is replaced and saved.
        int len = preLen + 3 + 2;
        if(ssid == null || ssid.length() < len){
            ssid = AuthorizeX.generateApSSID(mContext);
            saveLocalSSID(ssid);
        }
        return ssid;
    }

    private String getPassWord(){
        String pwd = readLocalPWD();
        if(pwd == null || pwd.length() < 16){
            // The new password is derived from the current SSID, which may itself be regenerated
            // and saved first.
            pwd = AuthorizeX.generateApNewPassWord(getSSID());
            saveLocalPWD(pwd);
        }
        return pwd;
    }

    private void saveLocalSSID(String ssid){
        Context context = getContext();
        context.getSharedPreferences(APP_AP_LOCAL_SO_NAME, Context.MODE_PRIVATE)
                .edit().putString(AP_SAVE_KEY_SSID,ssid)
                .apply();
    }

    private String readLocalSSID(){
        Context context = getContext();
        return context.getSharedPreferences(APP_AP_LOCAL_SO_NAME, Context.MODE_PRIVATE)
                .getString(AP_SAVE_KEY_SSID,null);
    }

    private void saveLocalPWD(String pwd){
        Context context = getContext();
        context.getSharedPreferences(APP_AP_LOCAL_SO_NAME, Context.MODE_PRIVATE)
                .edit().putString(AP_SAVE_KEY_PWD,pwd)
                .apply();
    }

    private String readLocalPWD(){
        Context context = getContext();
        return context.getSharedPreferences(APP_AP_LOCAL_SO_NAME, Context.MODE_PRIVATE)
                .getString(AP_SAVE_KEY_PWD,null);
    }

    public void enable() {
      if(wifiApManagerWx != null){
          Thread enableThread = new Thread(new Runnable() {
              @Override
              public void run() {
                  boolean result = false;
                  do {
                      result = wifiApManagerWx.setWifiApEnabledNone(true,getLocalSSID());
                      if(!result){//打开热点失败时，等待2秒
                          try {
                              Thread.sleep(2000);
                          } catch (InterruptedException e) {
                              e.printStackTrace();
                          }
                      }
                  }while (!result && mEnableThread == Thread.currentThread());
              }
          });
          mEnableThread = enableThread;
          enableThread.start();
      }

    }

    public void disable() {
        // The shared field is read and cleared before interrupting, so the running loop sees it no
        // longer owns the field and exits after its current attempt.
        Thread enableThread = mEnableThread;
        mEnableThread = null;
        if(enableThread != null){
            enableThread.interrupt();
        }
        if(wifiApManagerWx != null){
            wifiApManagerWx.setWifiApEnable(false,getSSID(),getPassWord());
        }
    }

    private String getLocalSSID(){
        String ssid;
        String macStr = EagvisApplication.getInstance().getSharedPreferences(
                EagvisApplication.getInstance().getPackageName(), Context.MODE_PRIVATE).getString("mac_address", "");
        // Example: a 2-character stored MAC gives "Eagvis-00". A MAC of 4 or more characters only
        // gates the next branch, which takes the last two characters of the unique device ID, so
        // an ID ending in "7f" gives "Eagvis-7f".
        if (TextUtils.isEmpty(macStr)) {
            ssid = "Eagvis-00";
        }else{
            if(macStr.length() < 4){
                ssid = "Eagvis-00";
            }else{
                String deviceID = EagvisDevice.getUniqueID(EagvisApplication.getInstance());
                macStr = deviceID;
                int strLen = deviceID.length();
                ssid = "Eagvis-"+ deviceID.substring(strLen-2,strLen);
            }
        }
        EagLog.e(TAG,"getLocalSSID:  "+macStr);
        return ssid;
    }

    public void disableAuthAccess() {
        disable();
        // disable runs first with the old password. The zero-length password saved afterwards is
        // under 16 characters, so the next getPassWord call generates and saves a new one.
        saveLocalPWD("");
    }

    public boolean getApState(){
        return wifiApManagerWx.getWifiApState() == WifiApManager.WIFI_AP_STATE.WIFI_AP_STATE_ENABLED;
    }

    public String getSystemUseSSID(){
        if(wifiApManagerWx != null){
            return wifiApManagerWx.getWifiApSSID();
        }else{
            return "";
        }
    }

    public String getSystemUsePassWord(){
        if(wifiApManagerWx != null){
            return wifiApManagerWx.getWifiApPassWord();
        }else{
            return "";
        }
    }
}
