/*
 * Connection settings screen with switches for the Wi-Fi hotspot (AP) and Wi-Fi. Toggling a switch
 * does not change the radios here; it broadcasts "open_ap", "close_ap", "open_wifi" or
 * "close_wifi" to SETTING_AP, and the UI then follows the system Wi-Fi and hotspot broadcasts
 * caught by WifiEnableReceiver. The hotspot label "Eagvis-XX" takes its suffix from the device
 * unique ID, saved whenever Wi-Fi or the hotspot comes up. Receiver registration follows the
 * lifecycle: one receiver lives from onCreate to onDestroy, the other from onCreateView to
 * onDestroyView.
 */
package com.lannoro.vis.applications.eagvissettings.fragment;

import android.annotation.SuppressLint;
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
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannoro.vis.applications.eagvissettings.R;
import com.lannoro.vis.applications.resources.base.BaseFragment;
import com.lannoro.vis.applications.resources.utils.EagvisDevice;
import com.lannoro.vis.applications.resources.utils.SpUtil;
import com.lannoro.vis.applications.resources.widget.SwitchButton;
import com.lannoro.vis.car.EagvisApplication;
import com.lannoro.vis.services.apcontrolservice.WifiApManager;

import java.lang.reflect.Method;

/**
 * 连接设置
 */
@SuppressLint("ValidFragment")
public class SwitchFragment extends BaseFragment implements SwitchButton.OnCheckedChangeListener, View.OnClickListener {
    private SwitchButton switchAP;
    private SwitchButton switchWIFI;
    private TextView tvApName;
    private TextView tvOpenWifi;
    /**
     * Supplies the hotspot state for the initial AP switch and for the Wi-Fi switch check in
     * onCheckedChanged; the private reflective getWifiApState is used elsewhere.
     */
    private WifiApManager wifiApManagerWx;
    private WifiEnableReceiver wifiEnableReceiver;
    private LinearLayout llSelect;
    /**
     * Set in onCreateView; before that, getWifiApState's reflective call fails and reports FAILED.
     */
    private WifiManager wifiManager;
    private ApControlServiceReceiver apControlServiceReceiver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wifiApManagerWx = new WifiApManager(getContext());

        // Registered in onCreate and unregistered in onDestroy, so it outlives view recreation.
        apControlServiceReceiver = new ApControlServiceReceiver();
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction("com.lannoro.vis.services.apcontrolservice.DIRECT_STATE");
        getContext().registerReceiver(apControlServiceReceiver, intentFilter1);
    }

    /**
     * Receives DIRECT_STATE broadcasts and reads their "direct_state" extra; a missing or empty
     * extra is ignored.
     */
    private class ApControlServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String direct_state = intent.getStringExtra("direct_state");
            if (TextUtils.isEmpty(direct_state)) {
                return;
            }
            switch (direct_state) {
                case "success":
                    break;
                case "failure":
                    break;
            }
        }
    }

    /**
     * Sends the command string in the "data" extra; the receiving controller performs the actual
     * switch.
     */
    private void sendSettingBroadcast(String status) {
        Intent intent = new Intent();
        intent.setAction("com.welvelia.terminal.apcontroller.SETTING_AP");
        intent.putExtra("data", status);
        getContext().sendBroadcast(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = loadSDCardLayout(inflater, container, R.layout.fragment_set_switch);
        switchAP = v.findViewById(R.id.switch_ap);
        switchWIFI = v.findViewById(R.id.switch_wifi);
        switchAP.setOnCheckedChangeListener(this);
        switchWIFI.setOnCheckedChangeListener(this);
        tvApName = v.findViewById(R.id.tv_ap_name);
        tvOpenWifi = v.findViewById(R.id.tv_wifi);
        tvOpenWifi.setOnClickListener(this);
        llSelect = v.findViewById(R.id.ll_select);
        llSelect.setOnClickListener(this);
        wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        //判断开关状态
        WifiApManager.WIFI_AP_STATE apState = wifiApManagerWx.getWifiApState();
        if (apState == WifiApManager.WIFI_AP_STATE.WIFI_AP_STATE_ENABLED) {
            switchAP.setChecked(true);
        } else {
            switchAP.setChecked(false);
        }
        // Wi-Fi counts only when connected (see isWiFiActive). The AP check runs after it, so when
        // both hold, the hotspot name stays visible and the Wi-Fi text is hidden.
        if (isWiFiActive()) {
            switchWIFI.setChecked(true);
            setName("direct");
        }
        if (isWifiApEnabled()) {
            switchAP.setChecked(true);
            setName("ap");
            tvOpenWifi.setVisibility(View.GONE);
        }
        // Registered each time the view is created and unregistered in onDestroyView, keeping one
        // registration per view.
        wifiEnableReceiver = new WifiEnableReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED");
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        getContext().registerReceiver(wifiEnableReceiver, intentFilter);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getContext().unregisterReceiver(wifiEnableReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getContext().unregisterReceiver(apControlServiceReceiver);
    }


    @Override
    public void onClick(View v) {
        // Opens the system Wi-Fi settings through ACTION_WIFI_SETTINGS when Wi-Fi is connected,
        // otherwise the tethering settings when the hotspot is on; with neither, the click does
        // nothing.
        if (isWiFiActive()) {
            Intent intent = new Intent();
            ComponentName mycomponentname = new ComponentName("com.android.settings", "com.android.settings.Setting$WifiSettingsActivity");
            intent.setComponent(mycomponentname);
            startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
        } else if (isWifiApEnabled()) {
            // 打开热点设置界面
            openAPUI();
        }
    }

    @Override
    public void onCheckedChanged(SwitchButton button, boolean checked) {
        int id = button.getId();
        // The AP switch state is persisted as SWITCH_AP; toggling Wi-Fi clears SWITCH_AP unless
        // WifiApManager still reports the hotspot enabled.
        if (id == R.id.switch_ap) {
            llSelect.setClickable(true);
            wifiHot(checked);
            SpUtil.putBoolean(EagvisApplication.getInstance(), "SWITCH_AP", checked);
        } else if (id == R.id.switch_wifi) {
            if (wifiApManagerWx.getWifiApState() != WifiApManager.WIFI_AP_STATE.WIFI_AP_STATE_ENABLED) {
                SpUtil.putBoolean(EagvisApplication.getInstance(), "SWITCH_AP", false);
            }
            llSelect.setClickable(true);
            WIFISwitch(checked);
        }
    }

    /**
     * wifi是否开启
     */
    public boolean isWiFiActive() {
        ConnectivityManager connManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            NetworkInfo[] info = connManager.getAllNetworkInfo();
            if (info != null) {
                // True only when some network with type name "WIFI" is connected; Wi-Fi that is
                // switched on but not connected returns false.
                for (NetworkInfo networkInfo : info) {
                    if (networkInfo.getTypeName().equals("WIFI") && networkInfo.isConnected()) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 反射Hotpoint开启状态
     */
    public boolean isWifiApEnabled() {
        return getWifiApState() == WIFI_AP_STATE.WIFI_AP_STATE_ENABLED;
    }

    private WIFI_AP_STATE getWifiApState() {
        try {
            // Calls WifiManager's getWifiApState by reflection, since it is not part of the public
            // API.
            Method method = wifiManager.getClass().getMethod("getWifiApState");
            int apState = (Integer) method.invoke(wifiManager);
            // 错开个位数
            if (apState >= 10) {
                apState = apState - 10;
            }
            return WIFI_AP_STATE.values()[apState];
        } catch (Exception e) {
            e.printStackTrace();
            return WIFI_AP_STATE.WIFI_AP_STATE_FAILED;
        }
    }

    /**
     * Mirrors the system Wi-Fi and hotspot state into the switches and labels.
     */
    class WifiEnableReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                tvOpenWifi.setText("");
                // A missing extra defaults to 0, which equals WifiManager.WIFI_STATE_DISABLING, so
                // it shows the closing text.
                int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
                if (state == WifiManager.WIFI_STATE_ENABLED) {
                    // Saving the ID each time Wi-Fi comes up keeps the hotspot name suffix
                    // available to setName.
                    saveMac(getMac());
                    switchWIFI.setChecked(true, false);
                    tvOpenWifi.setVisibility(View.VISIBLE);
                    tvOpenWifi.setText(R.string.choose_wifi);
                    // 设置WiFi选项可点击
                    llSelect.setClickable(true);
                } else if (state == WifiManager.WIFI_STATE_ENABLING) {
                    tvOpenWifi.setVisibility(View.VISIBLE);
                    tvOpenWifi.setText(R.string.opening_wifi);
                } else if (state == WifiManager.WIFI_STATE_DISABLING) {
                    tvOpenWifi.setVisibility(View.VISIBLE);
                    tvOpenWifi.setText(R.string.wifi_close);
                } else if (state == WifiManager.WIFI_STATE_DISABLED) {
                    switchWIFI.setChecked(false, false);
                    tvOpenWifi.setVisibility(View.GONE);
                    llSelect.setClickable(true);
                }
            } else if ("android.net.wifi.WIFI_AP_STATE_CHANGED".equals(action)) {
                // Uses the raw hotspot states 10–13, the same numbering getWifiApState shifts; the
                // default 0 matches no branch.
                int state = intent.getIntExtra("wifi_state", 0);
                if (state == 13) {
                    saveMac(getMac());
                    setName("ap");
                    tvOpenWifi.setVisibility(View.GONE);
                    switchAP.setChecked(true, false);
                    llSelect.setClickable(true);
                } else if (state == 11) {
                    tvApName.setVisibility(View.GONE);
                    switchAP.setChecked(false, false);
                } else if (state == 10) {
                    // 关闭热点状态
                    tvApName.setText(R.string.closing_hotpoint);
                } else if (state == 12) {
                    // 开启热点状态
                    tvApName.setText(R.string.opening_hotpoint);
                }
            } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            }
        }
    }

    /**
     * Declaration order matters, because getWifiApState indexes values() by the shifted raw state.
     */
    private enum WIFI_AP_STATE {
        WIFI_AP_STATE_DISABLING, WIFI_AP_STATE_DISABLED, WIFI_AP_STATE_ENABLING, WIFI_AP_STATE_ENABLED, WIFI_AP_STATE_FAILED
    }

    private void wifiHot(boolean checked) {
        if (checked) {
            setName("ap");
            tvOpenWifi.setVisibility(View.GONE);
            // Full white when on and white with alpha 0x55 when off, which dims the name.
            tvApName.setTextColor(Color.parseColor("#FFFFFFFF"));
            sendSettingBroadcast("open_ap");
        } else {
            tvApName.setTextColor(Color.parseColor("#55FFFFFF"));
            sendSettingBroadcast("close_ap");
        }
    }

    private void WIFISwitch(boolean checked) {
        if (checked) {
            // Turning Wi-Fi on hides the hotspot name; setName is not called here.
            tvApName.setVisibility(View.GONE);
            tvOpenWifi.setVisibility(View.VISIBLE);
            sendSettingBroadcast("open_wifi");
        } else {
            tvOpenWifi.setVisibility(View.GONE);
            sendSettingBroadcast("close_wifi");
        }
    }

    /**
     * 获取设备唯一标识
     */
    public String getMac() {
        // The unique ID from EagvisDevice, which saveMac stores as the hotspot name suffix.
        return EagvisDevice.getUniqueID(EagvisApplication.getInstance());
    }

    /**
     * 存mac
     *
     * @param uniqueId 设备唯一标识
     */
    private void saveMac(String uniqueId) {
        // An empty or null ID is skipped, so a previously saved suffix is kept.
        if (TextUtils.isEmpty(uniqueId)) return;
        Context context = getContext();
        // Stored under "mac_address" in the preferences file named after the package, and read
        // back by getLocalSSID.
        SharedPreferences wifiConfig = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor wifiEditor = wifiConfig.edit();
        wifiEditor.putString("mac_address", uniqueId);
        wifiEditor.apply();
        wifiEditor.commit();
    }

    /**
     * 获取名字尾缀
     */
    public String getLocalSSID() {
        Context context = getContext();
        SharedPreferences wifiConfig = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // Returns "00" when nothing has been saved, which gives "Eagvis-00".
        return wifiConfig.getString("mac_address", "00");
    }

    /**
     * 配置名称：AP/WIFI直连有名称，WIFI无名称
     */
    private void setName(String name) {
        String localSsid = getLocalSSID();
        if ("ap".equals(name)) {
            if (!TextUtils.isEmpty(localSsid)) {
                // Takes the last two characters of the stored ID, so it needs at least two:
                // "A1B2C3" gives "Eagvis-C3".
                String apName = "Eagvis-" + localSsid.substring(localSsid.length() - 2, localSsid.length());
                tvApName.setText(apName);
                tvApName.setVisibility(View.VISIBLE);
            }
        } else {
            // Any name other than "ap", such as "direct", hides the label.
            tvApName.setVisibility(View.GONE);
        }
    }

    private void openAPUI() {
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Launches the system tethering settings activity by explicit component, in a new task.
        ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.Settings$TetherSettingsActivity");
        intent.setComponent(comp);
        startActivity(intent);
    }
}
