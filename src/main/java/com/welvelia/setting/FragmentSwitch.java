/*
 * Lets the user turn Wi-Fi and the hotspot on or off and shows their current state. The switches
 * do not change the radios directly. Each toggle sends a broadcast carrying a command string such
 * as "open_ap", and the switches are then set from the system state broadcasts that
 * WifiEnableReceiver receives. When Wi-Fi becomes enabled or the hotspot opens, the wlan0 MAC
 * address is read from sysfs and saved in preferences. setName builds the hotspot label from the
 * last two characters of that saved value. Both receivers are registered in onCreate, before the
 * views exist.
 */
package com.welvelia.setting;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannoro.vis.car.EagvisApplication;
import com.lannoro.vis.applications.resources.widget.SwitchButton;
import com.lannoro.vis.services.apcontrolservice.WifiApManager;
import com.welvelia.settings.R;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 设置版本wifi热点开启关闭设置
 */

public class FragmentSwitch extends Fragment
        implements SwitchButton.OnCheckedChangeListener,View.OnClickListener {
    private static final String TAG = "FragmentSwitch";
    private WifiApManager wifiApManagerWx;
    Timer timer = new Timer();
    private boolean isUse = false;
    private WifiEnableReceiver wifiEnableReceiver;
    private ApControlServiceReceiver apControlServiceReceiver;
    private WifiManager wifiManager;
    private TextView tvApName;
    private TextView tvOpenWifi;
    private TextView tvTip;
    private SwitchButton switchAP;
    private SwitchButton switchWIFI;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Used in onCreateView for the first hotspot check.
        wifiApManagerWx = new WifiApManager(getContext());
        // Re-applies the hidden or shown state stored by onSaveInstanceState.
        if (savedInstanceState != null) {
            boolean isHidden = savedInstanceState.getBoolean("hidden");
            FragmentManager fm = getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            if (isHidden) {
                ft.hide(this);
            } else {
                ft.show(this);
            }
            ft.commit();
        }

        wifiEnableReceiver = new WifiEnableReceiver();
        IntentFilter filter = new IntentFilter();
        // 热点状态变化（隐藏API的广播）
        filter.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED");
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        // Receivers registered this way run onReceive on the main thread, so they can change the
        // widgets directly.
        getContext().registerReceiver(wifiEnableReceiver, filter);

        apControlServiceReceiver = new ApControlServiceReceiver();
        IntentFilter filter1 = new IntentFilter();
        // A custom action whose "direct_state" extra ApControlServiceReceiver reads.
        filter1.addAction("com.lannoro.vis.services.apcontrolservice.DIRECT_STATE");
        getContext().registerReceiver(apControlServiceReceiver, filter1);
    }

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_switch_yxsettings, container, false);
        switchAP = (SwitchButton) view.findViewById(R.id.switch_ap);
        switchWIFI = (SwitchButton) view.findViewById(R.id.switch_wifi);
        tvApName = (TextView) view.findViewById(R.id.tv_ap_name);
        tvOpenWifi = (TextView) view.findViewById(R.id.tv_wifi);
        tvTip = (TextView) view.findViewById(R.id.tv_tip);

        switchAP.setOnCheckedChangeListener(this);
        switchWIFI.setOnCheckedChangeListener(this);
        tvOpenWifi.setOnClickListener(this);
        // 获取wifi管理器
        wifiManager = (WifiManager) getContext().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);

        // Wherever the code copies system state onto a switch, it passes false as the second
        // argument, including these initial checks and the receivers; this keeps that apart from a
        // user tap.
        if (wifiApManagerWx.getWifiApState() == WifiApManager.WIFI_AP_STATE.WIFI_AP_STATE_ENABLED) {
            switchAP.setChecked(true, false);
        } else {
            switchAP.setChecked(false, false);
        }
        // A connected Wi-Fi network calls setName("direct"), which hides the hotspot label.
        if (isWiFiActive()) {
            switchWIFI.setChecked(true, false);
            setName("direct");
        }
        // A second hotspot check, made through reflection; it can only turn the switch on, and it
        // also fills in the label.
        if (isWifiApEnabled()) {
            switchAP.setChecked(true, false);
            setName("ap");
        }
        return view;
    }

    /**
     * Reads "COMMUNICATION_MODE" from the "apControlService" preferences of another package.
     * Returns true only for "WIFI_DIRECT" in any case. Returns false if the value is missing (the
     * default is "") or the package context cannot be created.
     */
    private boolean getWifiDirectStatus() {
        boolean isDirect = false;
        // 直连或热点
        try {
            Context context = EagvisApplication.getInstance()
                    .createPackageContext("com.lannoro.vis.services.apcontrolservice",
                            Context.CONTEXT_IGNORE_SECURITY + Context.CONTEXT_INCLUDE_CODE);
            SharedPreferences pref = context.getSharedPreferences(
                    "apControlService", Context.MODE_MULTI_PROCESS);
            String communicationMode = pref.getString("COMMUNICATION_MODE", "");
            Log.i(TAG, "获取 COMMUNICATION_MODE：" + communicationMode);
            if (communicationMode.equalsIgnoreCase("WIFI_DIRECT")) {
                isDirect = true;
            } else {
                isDirect = false;
            }
        } catch (Exception e) {
            Log.i(TAG, "获取 直连状态 失败：" + e);
        }
        return isDirect;
    }

    /**
     * Opens the system Wi-Fi settings screen via Settings.ACTION_WIFI_SETTINGS.
     */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        ComponentName cn = new ComponentName("com.android.settings",
                "com.android.settings.Setting$WifiSettingsActivity");
        intent.setComponent(cn);
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The Wi-Fi receiver changes this view's widgets, so it is removed together with the view.
        getContext().unregisterReceiver(wifiEnableReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The service receiver stays registered until the fragment itself is destroyed.
        getContext().unregisterReceiver(apControlServiceReceiver);
    }

    //名字显示
    private void setName(String way) {
        String name = "";
        String ssid = getLocalSSID();
        if ("ap".equals(way)) {
            if (!TextUtils.isEmpty(ssid)) {
                name = "Eagvis-" + ssid.substring(ssid.length() - 2, ssid.length());
                tvApName.setText(name);
                tvApName.setVisibility(View.VISIBLE);
            }
        } else {
            tvApName.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(ssid)) {
            }
        }
        tvTip.setText(getString(R.string.connect) + name + ".");
    }

    /**
     * Returns the MAC that saveMac stored under "mac_address" in the preferences named after the
     * package. Before any save it returns "00", so the label ends in "00".
     */
    public String getLocalSSID() {
        SharedPreferences sp = getContext().getSharedPreferences(getContext().getPackageName(),
                Context.MODE_PRIVATE);
        return sp.getString("mac_address", "00");
    }

    /**
     * Both switches share this listener and are told apart by view id.
     */
    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        int viewId = view.getId();
        if (viewId == R.id.switch_ap) {
            wifiHot(isChecked);
        } else if (viewId == R.id.switch_wifi) {
            WIFISwitch(isChecked);
        }
    }

    /**
     * Only shows or hides the hint and sends the command; the switch is later set to the real
     * state by the WIFI_STATE_CHANGED broadcast.
     */
    private void WIFISwitch(boolean isCheck){

        if (isCheck){
            tvApName.setVisibility(View.GONE);
            tvOpenWifi.setVisibility(View.VISIBLE);
            sendSettingBroadcast("open_wifi");
        }else {
            tvOpenWifi.setVisibility(View.GONE);
            sendSettingBroadcast("close_wifi");
        }
    }

    /**
     * The label is drawn full white when the hotspot is on and dimmed with alpha 0x55 when it is
     * off; turning on also refreshes its text at once.
     */
    private void wifiHot(boolean check){
        if (check) {
            setName("ap");
            tvApName.setTextColor(Color.parseColor("#FFFFFFFF"));
            sendSettingBroadcast("open_ap");
        } else {
            tvApName.setTextColor(Color.parseColor("#55FFFFFF"));
            sendSettingBroadcast("close_ap");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("hidden", isHidden());
    }

    public void openMobileData(boolean enabled) {
        if (enabled) {
            sendSettingBroadcast("open_net");
        } else {
            sendSettingBroadcast("close_net");
        }
    }

    /**
     * Every command travels as the "data" extra of one implicit broadcast action, which any
     * receiver registered for it can get.
     */
    private void sendSettingBroadcast(String command) {
        Intent intent = new Intent();
        intent.setAction("com.welvelia.terminal.apcontroller.SETTING_AP");
        intent.putExtra("data",command);
        getContext().sendBroadcast(intent);
    }

    /**
     * True only when the active network is mobile; an active Wi-Fi network or no network at all
     * gives false.
     */
    public boolean getMobileDataState(){
        ConnectivityManager mgr = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = mgr.getActiveNetworkInfo();
        if (info != null) {
            if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return true;
            }
        }
        return false;
    }

    public boolean isWifiApEnabled() {
        return getWifiApState() == WIFI_AP_STATE.WIFI_AP_STATE_ENABLED;
    }

    /**
     * Calls WifiManager's getWifiApState through reflection and maps the result onto the enum by
     * position. Values of 10 or more are shifted down by 10, so 13 becomes index 3,
     * WIFI_AP_STATE_ENABLED. Any exception gives FAILED, including an index outside the five
     * constants.
     */
    private WIFI_AP_STATE getWifiApState() {
        int tmp;
        try {
            Method method = wifiManager.getClass().getMethod("getWifiApState");
            tmp = ((Integer) method.invoke(wifiManager)).intValue();
            // 将大于等于10的状态值映射到枚举下标
            if (tmp >= 10) {
                tmp = tmp - 10;
            }
            return WIFI_AP_STATE.class.getEnumConstants()[tmp];
        } catch (Exception e) {
            e.printStackTrace();
            return WIFI_AP_STATE.WIFI_AP_STATE_FAILED;
        }
    }

    /**
     * Returns true as soon as any network whose type name is "WIFI" is connected.
     */
    public boolean isWiFiActive() {
        ConnectivityManager connectivity = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (NetworkInfo ni : info) {
                    if (ni.getTypeName().equals("WIFI") && ni.isConnected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Runs cat on the wlan0 address file and returns its first line, trimmed. Returns null if the
     * command fails or prints nothing. The reader is closed and the process destroyed on every
     * path.
     */
    public String getMac() {
        String result = null;
        String macSerial = null;
        String line = "";
        Process pp = null;
        LineNumberReader input = null;
        try {
            pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address ");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            input = new LineNumberReader(ir);
            // Stops at the first non-null line or at the end of the stream.
            for (; null != line; ) {
                line = input.readLine();
                if (line != null) {
                    macSerial = line.trim();// 去空格
                    break;
                }
            }
            result = macSerial;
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
        return result;
    }

    /**
     * 保存mac地址
     */
    private void saveMac(String macAddress) {
        if (!TextUtils.isEmpty(macAddress)) {
            SharedPreferences sp = getContext().getSharedPreferences(getContext().getPackageName(),
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString("mac_address", macAddress);
            editor.apply();
            editor.commit();
        }
    }

    class WifiEnableReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // wifi 状态变化
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                tvOpenWifi.setText("");
                // A missing extra gives 0, which equals WIFI_STATE_DISABLING, so it shows the
                // closing text.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                    // 获取mac地址
                    saveMac(getMac());
                    switchWIFI.setChecked(true, false);
                    tvOpenWifi.setVisibility(View.VISIBLE);
                    tvOpenWifi.setText(R.string.choose_wifi);
                } else if (wifiState == WifiManager.WIFI_STATE_ENABLING) {
                    tvOpenWifi.setVisibility(View.VISIBLE);
                    tvOpenWifi.setText(R.string.opening_wifi);
                } else if (wifiState == WifiManager.WIFI_STATE_DISABLING) {
                    tvOpenWifi.setVisibility(View.VISIBLE);
                    tvOpenWifi.setText(R.string.wifi_close);
                } else if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
                    switchWIFI.setChecked(false, false);
                    tvOpenWifi.setVisibility(View.GONE);
                }
            } else if ("android.net.wifi.WIFI_AP_STATE_CHANGED".equals(action)) {
                tvApName.setText("");
                // The hotspot state is read under the same EXTRA_WIFI_STATE key and compared with
                // WifiApManager's constants.
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                if (wifiState == WifiApManager.AP_STATE_OPEN_ED) {// 热点已开启
                    // Saves the MAC before setName reads it back, so the label shows this device's
                    // suffix.
                    saveMac(getMac());
                    setName("ap");
                    switchAP.setChecked(true, false);
                } else if (wifiState == WifiApManager.AP_STATE_CLOSE_ED) {// 热点已关闭
                    tvApName.setVisibility(View.GONE);
                    switchAP.setChecked(false, false);
                } else if (wifiState == WifiApManager.AP_STATE_CLOSE_ING) {// 热点关闭中
                    tvApName.setText(R.string.closing_hotpoint);
                } else if (wifiState == WifiApManager.AP_STATE_OPEN_ING) {// 热点开启中
                    tvApName.setText(R.string.opening_hotpoint);
                }

            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                ConnectivityManager mgr = (ConnectivityManager) getContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
            }
        }
    }

    /**
     * When it runs, it clears isUse.
     */
    class RequestTimerTask extends TimerTask {
        @Override
        public void run() {
            isUse = false;
        }
    }

    private class ApControlServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String directState = intent.getStringExtra("direct_state");
            if (!TextUtils.isEmpty(directState)) {
                switch (directState) {
                    case "success":
                        break;
                    case "failure":
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * The order of the constants matters: getWifiApState uses the state number as an index, so
     * DISABLING is 0 and ENABLED is 3.
     */
    private enum WIFI_AP_STATE {
        WIFI_AP_STATE_DISABLING, WIFI_AP_STATE_DISABLED, WIFI_AP_STATE_ENABLING,
        WIFI_AP_STATE_ENABLED, WIFI_AP_STATE_FAILED
    }
}
