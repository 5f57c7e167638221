/*
 * Keeps a launcher status bar in step with device state: a Wi-Fi icon, a Bluetooth icon, a hotspot
 * icon, a mobile-signal icon and two text views for a label and the time. The constructor only
 * binds the views from the status bar layout and fetches the telephony service. init registers
 * this receiver and a signal-strength listener and then fills the time and Bluetooth views once.
 * release undoes both registrations, so init and release must be called in pairs. After init, each
 * broadcast refreshes the Wi-Fi icon and then updates the part named by its action.
 */
package com.lannoro.vis.applications.eagvislauncher;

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

import com.lannoro.vis.applications.eaglauncher.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 主界面状态栏广播接收器
 */
public class StatusBarReceiver extends BroadcastReceiver {

    /**
     * Log tag used by checkWifiState.
     */
    private static final String TAG = "StatusBarReceiver";
    /**
     * 热点变化广播
     */
    private static final String ACTION_AP_CHANG_STATE = "android.net.wifi.WIFI_AP_STATE_CHANGED";
    /**
     * Used to register and unregister the receiver, to get system services and to post view
     * updates to the UI thread.
     */
    private final Activity mActivity;
    /**
     * Bound once in the constructor; findViewById gives null if the layout lacks the id, which
     * some updaters check for and some do not.
     */
    private ImageView mImageView4G;
    private ImageView mImageViewWifi;
    private ImageView mImageViewBT;

    private TextView mTextViewDate;
    private TextView mTextViewTime;

    private ImageView mImageViewAP;

    /**
     * Kept so that release can pass the same listener with LISTEN_NONE to stop signal callbacks.
     */
    private TelephonyManager telephonyManager;

    /**
     * Registers nothing on its own; call init afterwards to start receiving updates.
     */
    public StatusBarReceiver(Activity act, View statBarView) {
        mActivity = act;
        mImageView4G = (ImageView) statBarView.findViewById(R.id.image_view_4g);
        mImageViewWifi = (ImageView) statBarView.findViewById(R.id.image_view_wifi);
        mImageViewBT = (ImageView) statBarView.findViewById(R.id.image_view_bluetooth);
        mTextViewDate = (TextView) statBarView.findViewById(R.id.text_view_date);
        mTextViewTime = (TextView) statBarView.findViewById(R.id.text_view_time);
        mImageViewAP = (ImageView) statBarView.findViewById(R.id.image_view_ap);
        telephonyManager = (TelephonyManager) mActivity.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private void initReceiver() {
        /* 初始化注册广播接收者 */
        IntentFilter mFilter = new IntentFilter();
        // Neither Wi-Fi action has its own branch in onReceive; the checkWifiState call that runs
        // for every broadcast handles both.
        mFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION); // 监听wifi的打开与关闭，与wifi的连接无关
        mFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        mFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED); // 监听蓝牙的打开与关闭
        mFilter.addAction(ACTION_AP_CHANG_STATE); // 监听热点变化广播
        mFilter.addAction(Intent.ACTION_TIME_TICK); // 监听系统时间变化广播
        // Calling this twice without release registers the receiver twice, while release
        // unregisters it once.
        mActivity.registerReceiver(this, mFilter);
        // mPhoneListener is a field initializer, so it is already built when the constructor body
        // and this method run.
        telephonyManager.listen(mPhoneListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    /**
     * 初始化状态栏显示
     */
    public void init() {
        // Receiver first, then the time and Bluetooth views are filled at once, because TIME_TICK
        // arrives only on minute boundaries and the Bluetooth action reports only later changes;
        // the Wi-Fi icon waits for the first broadcast.
        initReceiver();
        updateDateTimeView();
        initBluetoothState();
    }

    /**
     * 注销广播接收者与信号监听
     */
    public void release() {
        // unregisterReceiver throws IllegalArgumentException if init was never called.
        mActivity.unregisterReceiver(this);
        telephonyManager.listen(mPhoneListener, PhoneStateListener.LISTEN_NONE);
    }

    /**
     * Activity.runOnUiThread runs the task at once on the UI thread and posts it from any other
     * thread.
     */
    private void runOnUiThread(Runnable run) {
        mActivity.runOnUiThread(run);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        //TODO 对于网络状态如何处理
        final String action = intent.getAction();
        // Runs before the action checks, so even a time tick or a Bluetooth change refreshes the
        // Wi-Fi icon, roughly once a minute.
        checkWifiState(context);
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
            final int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);

            // The difference is 2 only when the extra equals STATE_ON (12), since STATE_OFF is 10;
            // a missing extra gives 0 - 10 and hides the icon.
            updateBluetoothState(blueState - BluetoothAdapter.STATE_OFF == 2);
        } else if (ACTION_AP_CHANG_STATE.equals(action)) {
            final int apState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, 0);
            // Only the value 13 shows the hotspot icon; any other value, including the default 0
            // for a missing extra, hides it.
            if (apState == 13) {
                updateAPState(true);
            } else {
                updateAPState(false);
            }
        } else if (Intent.ACTION_TIME_TICK.equals(action)) {
            updateDateTimeView();
        }
    }

    /**
     * Shows or hides the Wi-Fi icon without changing its level.
     */
    private void updateWifiState(boolean bopen) {
        if (bopen) {
            mImageViewWifi.setVisibility(View.VISIBLE);
        } else {
            mImageViewWifi.setVisibility(View.GONE);
        }
    }

    /**
     * 更新Wifi信号强度
     */
    private void updateWifiRssi() {
        // Shows the icon whenever the manager exists, whether or not Wi-Fi is connected, unlike
        // checkWifiState.
        WifiManager wifiManager = (WifiManager) mActivity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // Five levels give a result from 0 to 4, and that number selects the icon drawable's
            // level.
            int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 5);
            mImageViewWifi.setImageLevel(level);
            mImageViewWifi.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 开启热点状态显示
     */
    private void updateAPState(boolean state) {
        if (state) {
            mImageViewAP.setVisibility(View.VISIBLE);
        } else {
            mImageViewAP.setVisibility(View.GONE);
        }

    }

    /**
     * Goes through runOnUiThread, so it is safe to call from the receiver or from init.
     */
    private void updateBluetoothState(final boolean bopen) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (bopen) {

                    mImageViewBT.setImageResource(R.drawable.ic_bluetooth_launcher);
                    mImageViewBT.setVisibility(View.VISIBLE);
                } else {
                    mImageViewBT.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Receives the 0 to 4 level from SignalStrength.getLevel, not a dBm value.
     */
    private void update4GRssi(final int rssi) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mImageView4G != null) {
                    // A level of 0 is applied too, so the icon shows no signal.
                    mImageView4G.setImageLevel(rssi);//测不到，没信号
                }
            }
        });
    }

    /**
     * Both views are checked for null, so a layout without them only skips that view.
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

    /**
     * Returns a fixed label rather than a formatted date, so the date view shows the same text on
     * every tick.
     */
    private String getDateString() {
        String holiday = "Eagvis";

        return holiday;
    }

    private String getTimeString() {
        Date currDate = new Date(System.currentTimeMillis());
        // A 24-hour clock in the default locale, so 2:05 pm shows as 14:05.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return format.format(currDate);
    }

    /**
     * 初始化蓝牙状态
     */
    private void initBluetoothState() {

        // getDefaultAdapter gives null on a device without Bluetooth, and then the icon keeps
        // whatever visibility the layout set.
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        if (bt != null) {
            updateBluetoothState(bt.isEnabled());
        }
    }

    /**
     * 判断WIFI是否连接
     *
     * @param context
     */
    public boolean isWifiConnect(Context context) {
        // Uses the context passed in, which in onReceive is the receiver's context.
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mWifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // A null NetworkInfo, for example on a device without Wi-Fi, counts as not connected.
        return mWifiInfo != null && mWifiInfo.isConnected();
    }

    /**
     * 检查WIFI信号
     *
     * @param context
     */
    public void checkWifiState(Context context) {
        // Sets the views directly rather than through runOnUiThread, so it relies on being called
        // on the UI thread, as onReceive is for this registration.
        if (isWifiConnect(context)) {
            WifiManager mWifiManager = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo mWifiInfo = mWifiManager.getConnectionInfo();
            int wifi = WifiManager.calculateSignalLevel(mWifiInfo.getRssi(), 5);// 获得信号强度值
            Log.i(TAG, "信号强度:" + wifi);
            mImageViewWifi.setImageLevel(wifi);
            mImageViewWifi.setVisibility(View.VISIBLE);
        } else {
            Log.i(TAG, "没有信号");
            mImageViewWifi.setVisibility(View.GONE);
        }
    }

    /**
     * A single instance, so the LISTEN_NONE call in release stops exactly the listener that
     * initReceiver registered.
     */
    private PhoneStateListener mPhoneListener = new PhoneStateListener() {

        // SignalStrength.getLevel needs API 23, which this annotation records.
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            int gsmSignalStrength = signalStrength.getLevel();
            int rssi = gsmSignalStrength;
            update4GRssi(rssi);

        }

    };

}
