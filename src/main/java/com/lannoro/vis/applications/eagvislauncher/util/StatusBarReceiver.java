/*
 * Drives status-bar icons inside a given view: Wi-Fi level, Bluetooth, hotspot, mobile signal
 * level and a clock. The constructor finds the views and the TelephonyManager. init registers this
 * receiver for Wi-Fi, RSSI, Bluetooth, hotspot and time-tick broadcasts, starts a signal-strength
 * listener, then paints the clock and the Bluetooth state once. release undoes both registrations
 * and must come after init, because unregistering a receiver that was never registered throws.
 * Every broadcast first refreshes the Wi-Fi icon from the current connection, then handles its own
 * action.
 */
package com.lannoro.vis.applications.eagvislauncher.util;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannoro.vis.applications.resources.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @className   类名：StatusBarReceiver
 * @packageName 包名：com.lannoro.vis.applications.eagvislauncher.util
 * @describe    描述：状态栏广播接受器
 */

public class StatusBarReceiver extends BroadcastReceiver {
    private static final String TAG = "StatusBarReceiver";
    /**
     * Hotspot state action, matched as a literal string both in the filter and in onReceive.
     */
    private static final String ACTION_AP_CHANG_STATE = "android.net.wifi.WIFI_AP_STATE_CHANGED";
    private TextView mTextViewDate;
    private ImageView mImageViewWifi;
    private ImageView mImageViewBT;
    private TextView mTextViewTime;
    private ImageView mImageViewAP;
    private ImageView mImageView4G;
    private final Activity mActivity;
    private TelephonyManager telephonyManager;

    public StatusBarReceiver(Activity mActivity, View view) {
        this.mActivity = mActivity;
        // Views are looked up in the passed view, not the activity; an id missing from that view
        // leaves its field null.
        mImageView4G = ((ImageView) view.findViewById(R.id.iv_main_sign));
        mImageViewWifi = (ImageView) view.findViewById(R.id.iv_main_wifi);
        mImageViewBT = (ImageView) view.findViewById(R.id.iv_main_bluetooth);
        mTextViewTime = (TextView) view.findViewById(R.id.tv_main_time);
        mImageViewAP = (ImageView) view.findViewById(R.id.iv_main_ap);
        telephonyManager = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);

    }

    private void initReceiver() {
        IntentFilter filter = new IntentFilter();
        //如果只需要增加一个action,可以直接在addAction方法中赋值
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.RSSI_CHANGED");
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(ACTION_AP_CHANG_STATE);
        filter.addAction(Intent.ACTION_TIME_TICK);
        mActivity.registerReceiver(this, filter);
        // Mobile signal arrives through mPhoneListener, not a broadcast, so it needs its own
        // registration, which release removes with LISTEN_NONE.
        telephonyManager.listen(mPhoneListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);

    }

    /**
     * Registration comes first, then the clock and Bluetooth are painted at once, so these icons
     * are correct before the first broadcast or minute tick.
     */
    public void init() {
        initReceiver();
        updateDateTimeView();
        initBluetoothState();

    }

    public void release() {
        mActivity.unregisterReceiver(this);
        telephonyManager.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
    }

    private void runOnUiThread(Runnable pRunnable) {
        mActivity.runOnUiThread(pRunnable);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // This runs for every action, time ticks included, so the Wi-Fi icon is re-checked at
        // least once a minute while registered.
        checkWifiState(context);
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            // Adapter states are 10 off, 11 turning on, 12 on and 13 turning off, and
            // STATE_CONNECTED is 2. So state - 10 == 2 holds only for 12 (on). A missing extra
            // gives 0, and 0 - 10 = -10, which hides the icon.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            boolean isBTOpen = state - 10 == BluetoothAdapter.STATE_CONNECTED;
            updateBluetoothState(isBTOpen);
        } else if (ACTION_AP_CHANG_STATE.equals(action)) {
            int state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            // Only the value 13 shows the hotspot icon; any other value, including 0 when the
            // extra is missing, hides it. The receiver was registered without a handler, so
            // onReceive runs on the main thread and the views are changed directly.
            if (state == 13) {
                updateAPState(true);
            } else {
                updateAPState(false);
            }
        } else {
            /** Action==time tick */
            if (Intent.ACTION_TIME_TICK.equals(action)) {
                updateDateTimeView();
            }
        }
    }

    private void updateWifiState(boolean bopen) {
        if (bopen) {
            mImageViewWifi.setVisibility(View.VISIBLE);
        } else {
            mImageViewWifi.setVisibility(View.GONE);
        }
    }

    private void updateWifiRssi() {
        WifiManager mWifiManager = (WifiManager) mActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (mWifiManager == null) {
            return;
        }
        WifiInfo wifiinfo = mWifiManager.getConnectionInfo();
        int level = WifiManager.calculateSignalLevel(wifiinfo.getRssi(), 5);
        mImageViewWifi.setImageLevel(level);
        mImageViewWifi.setVisibility(View.VISIBLE);
    }

    private void updateAPState(boolean bopen) {
        if (bopen) {
            mImageViewAP.setVisibility(View.VISIBLE);
        } else {
            mImageViewAP.setVisibility(View.GONE);
        }
    }

    /**
     * true sets the launcher Bluetooth drawable and shows the view; false only hides it. The
     * change is posted through the activity because initBluetoothState also calls this.
     */
    private void updateBluetoothState(final boolean bopen) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (bopen) {
                    mImageViewBT.setImageResource(com.lannoro.vis.applications.eaglauncher.R.drawable.ic_bluetooth_launcher);
                    mImageViewBT.setVisibility(View.VISIBLE);
                } else {
                    mImageViewBT.setVisibility(View.GONE);
                }
            }
        });
    }

    private PhoneStateListener mPhoneListener = new PhoneStateListener() {
        // SignalStrength.getLevel needs API 23. It returns a 0 to 4 bar count that becomes the
        // icon's drawable level.
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            int level = signalStrength.getLevel();
            update4GRssi(level);
        }
    };

    private void update4GRssi(final int rssi) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Level 0 hides the icon. A nonzero level sets the image level and shows the
                // icon again.
                if (mImageView4G != null && rssi != 0) {
                    mImageView4G.setImageLevel(rssi);
                    mImageView4G.setVisibility(View.VISIBLE);
                } else if (mImageView4G != null) {
                    mImageView4G.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Either view may be null. The date view would get the fixed text from getDateString.
     */
    private void updateDateTimeView() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mTextViewDate != null) {
                    mTextViewDate.setText(getDateString());
                }
                if (mTextViewTime != null) {
                    mTextViewTime.setText(getTimeString());
                }
            }
        });
    }

    private String getDateString() {
        return "Eagvis";
    }

    private String getTimeString() {
        Date date = new Date(System.currentTimeMillis());
        // HH:mm gives a 24-hour clock, e.g. 09:05 or 21:30, and a new formatter is built on each
        // call.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    /**
     * On a device without Bluetooth the default adapter is null, and the icon stays as laid out.
     */
    private void initBluetoothState() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter != null) {
            updateBluetoothState(bluetoothAdapter.isEnabled());
        }
    }

    /**
     * 检测wifi是否已连接
     *
     * @param context
     * @return
     */
    public boolean isWifiConnect(Context context) {
        // Asks for the Wi-Fi network specifically, so mobile data being connected does not count.
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return networkInfo.isConnected();
    }

    /**
     * 判断wifi信号强度
     *
     * @param context
     */
    public void checkWifiState(Context context) {
        // Connected Wi-Fi shows the icon with a level from calculateSignalLevel over 5 steps. For
        // example, -50 dBm gives 4, -70 gives 2, and -100 or lower gives 0. Without a connection
        // the icon is hidden.
        if (isWifiConnect(context)) {
            WifiManager wifiManager = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int wifiLevel = WifiManager.calculateSignalLevel(
                    wifiInfo.getRssi(), 5);
            Log.i(TAG, "信号强度:" + wifiLevel);
            mImageViewWifi.setImageLevel(wifiLevel);
            mImageViewWifi.setVisibility(View.VISIBLE);

        } else {
            Log.i(TAG, "没有信号");
            mImageViewWifi.setVisibility(View.GONE);
        }
    }

}
