/*
 * Foreground service that keeps the hotspot, Wi-Fi and Wi-Fi Direct in the mode chosen by in-app
 * broadcasts. onCreate reads the saved COMMUNICATION_MODE and starts peer discovery unless it is
 * AP_HOTSPOT. It then registers three receivers: one for system Wi-Fi and hotspot state, one for
 * the SETTING_AP command, and a LinkReceiver for the "monitor" action. YxSettingReceiver switches
 * modes through ApHandler and setWifiEnabled and records some choices in preferences.
 * isNeedOpenDirect, shared with WifiEnableReceiver, holds back Wi-Fi Direct until Wi-Fi reports
 * enabled. Whenever Wi-Fi or the hotspot comes up, the wlan0 MAC is read and saved to preferences
 * and to a cache file.
 */
package com.lannoro.vis.services.apcontrolservice;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.widget.Toast;

import com.lannoro.vis.applications.resources.service.ForegroundService;
import com.lannoro.vis.car.EagvisApplication;
import com.lannoro.vis.services.apcontrolservice.direct.WifiDirectManager;
import com.lannoro.vis.services.apcontrolservice.general.Common;
import com.lannoro.vis.services.apcontrolservice.general.FileUtils;
import com.lannoro.vis.utils.EagLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;

public class ApControlService extends ForegroundService {
    private static final String TAG = "ApControlService";
    /**
     * Set to true only by the open_direct command and cleared by open_ap, close_direct and
     * close_wifi. WifiEnableReceiver reads it, so discovery starts only after Wi-Fi turns on.
     */
    private boolean isNeedOpenDirect = false;
    private LinkReceiver linkReceiver;
    private WifiDirectManager myWifiDirectManager;
    private YxSettingReceiver receiveYxSettings;
    private WifiEnableReceiver receiver;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding returns null, so clients cannot bind to it.
        return null;
    }

    @Override
    @SuppressLint("NewApi")
    public void onCreate() {
        super.onCreate();

        App.EagToast(App.getInstance().getString(R.string.hot_service), Toast.LENGTH_SHORT);
        SharedPreferences getSharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // Any saved value other than AP_HOTSPOT, such as WIFI_DIRECT, starts peer discovery right
        // away; a missing key defaults to hotspot mode.
        String communicationMode = getSharedPreferences.getString("COMMUNICATION_MODE", "AP_HOTSPOT");
        // Must be built before openDirect runs just below and before any receiver is registered
        // that could call it.
        myWifiDirectManager = new WifiDirectManager(this);

        if (!communicationMode.equals("AP_HOTSPOT")) {
            openDirect(true);
        }


        receiver = new WifiEnableReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.wifi.RSSI_CHANGED");//监听wifi的信号强度变化
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");//监听wifi的链接状态变化
        intentFilter.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED");//监听热点的状态变化
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");//监听wifi的开关变化
        registerReceiver(receiver, intentFilter);

        IntentFilter eagFilter_ = new IntentFilter();
        eagFilter_.addAction("com.welvelia.terminal.apcontroller.SETTING_AP");

        receiveYxSettings = new YxSettingReceiver();
        // Not exported, so only broadcasts sent from this app reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiveYxSettings, eagFilter_, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiveYxSettings, eagFilter_);
        }

        final String linkReceiver_aciton = "monitor";
        IntentFilter filter = new IntentFilter(linkReceiver_aciton);
        linkReceiver = new LinkReceiver();

        // Not exported, so only broadcasts sent from this app reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(linkReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(linkReceiver, filter);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Returns the base class result unchanged, so restart behaviour is whatever
        // ForegroundService decides.
        return super.onStartCommand(intent, flags, startId);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void openDirect(boolean isOpen) {
        if (isOpen) {
            // Both branches only delegate to WifiDirectManager: true starts peer discovery and
            // false stops it.
            myWifiDirectManager.discoverPeers();
        } else {
            myWifiDirectManager.stopPeerDiscovery();
        }
    }

    /**
     * 获取网络
     *
     * @return 网络
     */
    @SuppressWarnings("deprecation")
    private int networkState() {
        // 0 无网络，1 移动网络，2 wifi
        int state = 0;
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();

        // Any other available network type, and any network that is not available, leaves the
        // result at 0.
        if (info != null && info.isAvailable() && info.getType() == ConnectivityManager.TYPE_WIFI) {
            state = 2;
        }
        if (info != null && info.isAvailable() && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            state = 1;
        }
        return state;
    }

    @Override
    public void onDestroy() {
        // Unregisters all three receivers registered in onCreate; Android throws if a receiver was
        // never registered, so this relies on onCreate having finished.
        super.onDestroy();

        if (myWifiDirectManager != null) {
            myWifiDirectManager.release();
        }
        unregisterReceiver(receiveYxSettings);
        unregisterReceiver(linkReceiver);
        unregisterReceiver(receiver);
    }

    private void setWifiEnabled(boolean enable){
        WifiManager wifiManager = getWifiManager();
        if(wifiManager != null){
           // The returned flag is only logged; the resulting state change arrives later through
           // WifiEnableReceiver.
           boolean result = wifiManager.setWifiEnabled(enable);
           EagLog.e(TAG,"wifi 操作状态："+result);
        }
    }

    private WifiManager getWifiManager(){
        return (WifiManager) EagvisApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    private class WifiEnableReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                // The default of 0 matches neither branch below, so a broadcast without the extra
                // is ignored.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                if (wifiState == WifiManager.WIFI_STATE_ENABLED) {// wifi 已打开
                    WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

                    if(isNeedOpenDirect){//需要打开直连
                        EagLog.e(TAG,"wifi 开启成功，正在开启 wifi 直连");
                        // Discovery runs on a new thread after a one-second pause, so the receiver
                        // returns at once. isNeedOpenDirect stays true, so every later Wi-Fi
                        // enable event starts discovery again until a command clears the flag.
                        new Thread(){
                            @Override
                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                            public void run() {
                                super.run();
                                try {
                                    sleep(1000); //休眠1秒，等待WIFI更新
                                    openDirect(true);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                    }

                    // Saved on every Wi-Fi enable, whether or not Direct is pending.
                    saveMac(getMac());

                } else if (wifiState == WifiManager.WIFI_STATE_DISABLED) {// WIFI已经关闭
                    EagLog.e(TAG, "wifi state:WIFI已经 关闭");
                }
            } else if ("android.net.wifi.WIFI_AP_STATE_CHANGED".equals(action)) {
                // The hotspot broadcast is read with the Wi-Fi state extra key and compared
                // against WifiApManager's own constants.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);

                if (wifiState == WifiApManager.AP_STATE_OPEN_ED) {// ap 开启
                    saveMac(getMac());
                    EagLog.e(TAG, "wifi state:热点 已经开启");
                } else if (wifiState == WifiApManager.AP_STATE_CLOSE_ED) {// ap 关闭
                    EagLog.e(TAG, "wifi state:热点 已经关闭");
                    // Closing the hotspot deletes the whole directory at Common.LANNORO_PATH.
                    FileUtils.deleteDirectory(new File(Common.LANNORO_PATH));
                }
            }
        }
    }


    private void saveMac(String macStr) {
        // getMac returns null when the read fails, and TextUtils.isEmpty treats null and empty
        // alike, so nothing is written.
        if (TextUtils.isEmpty(macStr)) {
            return;
        }

        // The MAC is kept in two places: the preferences key mac_address, which
        // ApHandler.getLocalSSID reads, and a file named address under EAGVIS/Cache on external
        // storage.
        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("mac_address", macStr);
        editor.apply();
        editor.commit();

        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/EAGVIS/Cache/";
        File fileDir = new File(path);
        if (!fileDir.exists()) {
            fileDir.mkdirs(); //创建目录
        }

        File file = new File(fileDir.getPath(), "address");
        if (!file.exists()) {
            try {
                file.createNewFile(); //创建文件
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileOutputStream fileOutputStream = null;

        try {
            // Opening without append replaces the file's contents, so it holds only the latest
            // MAC, written in the platform default charset with no newline.
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(macStr.getBytes());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }


    public String getMac() {
        String line = "";
        String macSerial = null;
        Process pp = null;
        LineNumberReader input = null;
        try {
            // Runs cat on the wlan0 address file and returns the first line it prints, trimmed;
            // returns null if the command prints nothing or throws an IOException.
            pp = Runtime.getRuntime().exec(
                    "cat /sys/class/net/wlan0/address ");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            input = new LineNumberReader(ir);

            // The loop stops at the first non-null line; a null first line ends it with macSerial
            // still null.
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
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            if (pp != null) {
                // The process is destroyed in finally, so a cat that has not exited does not
                // outlive the call.
                pp.destroy();
            }
        }
        return macSerial;
    }

    private class YxSettingReceiver extends BroadcastReceiver {
        private static final String TAG = "ApControlService";

        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onReceive(Context context, Intent intent) {
            // The data extra names the command; an unknown or missing value changes nothing, but
            // the editor is still applied.
            String data = intent.getStringExtra("data");
            SharedPreferences getSharedPreferences = context.getSharedPreferences(context.getPackageName(), MODE_PRIVATE);
            SharedPreferences.Editor editor = getSharedPreferences.edit();

            EagLog.e(TAG, "接收 示例设置 广播:" + data);
            if ("open_ap".equals(data)) {
                // Each command builds a new ApHandler. The handlers share only its static
                // retry-thread field, which lets a later disable stop an earlier enable's retry
                // loop.
                ApHandler apHandler = new ApHandler(context.getApplicationContext());
                apHandler.enable();
                isNeedOpenDirect = false;
                editor.putString("COMMUNICATION_MODE", "AP_HOTSPOT");
            } else if ("close_ap".equals(data)) {
                ApHandler apHandler = new ApHandler(context.getApplicationContext());
                apHandler.disable();
                // close_ap records ap_state as false and leaves COMMUNICATION_MODE unchanged.
                editor.putBoolean("ap_state", false);
            } else if ("open_direct".equals(data)) {
                // Set before Wi-Fi is touched so that, if Wi-Fi must be turned on,
                // WifiEnableReceiver starts discovery when the enable event arrives.
                isNeedOpenDirect = true;
                ApHandler apHandler = new ApHandler(context.getApplicationContext());
                apHandler.disable();

                new Thread() {
                    @Override
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    public void run() {
                        super.run();
                        try {
                            // If Wi-Fi is already on, discovery starts at once. Otherwise this
                            // only asks for Wi-Fi to be turned on, and the flag set above lets
                            // WifiEnableReceiver start discovery later.
                            if (getWifiManager().isWifiEnabled()) {//wifi已经打开
                                openDirect(true);
                            } else {
                                EagLog.e(TAG, "wifi 尚未打开，打开 wifi 后，再打开直连");
                                setWifiEnabled(true);
                                sleep(1000);
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }.start();


                // Written right away, before discovery is known to have started, so the next
                // onCreate starts discovery again.
                editor.putString("COMMUNICATION_MODE", "WIFI_DIRECT");
            } else if ("close_direct".equals(data)) {
                isNeedOpenDirect = false;
                // Only stops discovery; COMMUNICATION_MODE keeps its saved value.
                openDirect(false);

            } else if ("open_wifi".equals(data)) {
                ApHandler apHandler = new ApHandler(context.getApplicationContext());
                apHandler.disable(); //关闭热点
                setWifiEnabled(true);
            } else if ("close_wifi".equals(data)) {
                ApHandler apHandler = new ApHandler(context.getApplicationContext());
                apHandler.disable();
                isNeedOpenDirect = false; //关闭 wifi 时，标记false，取消打开直连

                setWifiEnabled(false);
            } else if ("open_net".equals(data)) {

            } else if ("close_net".equals(data)) {

            }

            editor.apply();
            editor.commit();

        }
    }
}
