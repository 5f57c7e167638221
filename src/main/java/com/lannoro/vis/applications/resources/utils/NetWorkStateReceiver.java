/*
 * Reacts to connectivity broadcasts by running ConnectEagsens when a connection is up and then
 * notifying an optional listener. Below Android Lollipop it asks ConnectivityManager for the Wi-Fi
 * and mobile states and picks one of four listener callbacks. From Lollipop on it reads the
 * NetworkInfo carried by a CONNECTIVITY_ACTION intent and reports only the connected case. Every
 * exception is caught and printed, so none leaves onReceive.
 */
package com.lannoro.vis.applications.resources.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.lannoro.vis.common.EagvisConstants;
import com.lannoro.vis.utils.EagLog;

/**
 * 网络状况变化广播,收到此广播就去联网
 */
public class NetWorkStateReceiver extends BroadcastReceiver {
    /**
     * Optional receiver of state callbacks; while it is null the ConnectEagsens run still happens
     * but nobody is told.
     */
    private NetChangeListener netChangeListener;

    public NetChangeListener getNetChangeListener() {
        return netChangeListener;
    }

    public void setNetChangeListener(NetChangeListener netChangeListener) {
        this.netChangeListener = netChangeListener;
    }

    /**
     * The first four callbacks fire only on the pre-Lollipop path and NetworkInfoConnected only on
     * the newer one, so a listener must handle both sets to cover every device.
     */
    public interface NetChangeListener {
        void WifiAndMobileConnected();//wifi和移动网络都连上

        void WifiAndMobileUnConnected();//wifi和移动网络都未连上

        void WifiConnectedButMobileUnConnected();//wifi连上,移动网络未连上

        void WifiUnConnectedButMobileConnected();//wifi未连上,移动网络连上

        void NetworkInfoConnected();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            String action = intent.getAction();
            // LOLLIPOP is API 21, so devices on 21 and above take the intent-based branch below.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                try {
                    EagLog.e(EagvisConstants.TAG_(this), "小于23");
                    //连接状态
                    ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    // getNetworkInfo can return null for a network type the device lacks; the
                    // isConnected call that follows then throws, and the catch below ends handling
                    // with no callback.
                    NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                    NetworkInfo gprs = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    if (wifi.isConnected() && gprs.isConnected()) {
                        // ConnectEagsens runs before the listener is told, and only when Wi-Fi is
                        // up; a mobile-only connection notifies the listener without running it.
                        new ConnectEagsens().run();
                        if (netChangeListener != null)
                            netChangeListener.WifiAndMobileConnected();
                    } else if (wifi.isConnected() && !gprs.isConnected()) {
                        new ConnectEagsens().run();
                        if (netChangeListener != null)
                            netChangeListener.WifiConnectedButMobileUnConnected();

                    } else if (!wifi.isConnected() && gprs.isConnected()) {
                        if (netChangeListener != null)
                            netChangeListener.WifiUnConnectedButMobileConnected();

                    } else {
                        if (netChangeListener != null)
                            netChangeListener.WifiAndMobileUnConnected();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    EagLog.e(EagvisConstants.TAG_(this), "大于23");
                    // Other actions are ignored; a null action throws here and lands in the catch
                    // below.
                    if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                        NetworkInfo networkInfo = intent
                                .getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                        // Only the CONNECTED state triggers work; a DISCONNECTED or CONNECTING
                        // info, for example, passes with no run and no callback.
                        if (networkInfo.getState().equals(NetworkInfo.State.CONNECTED)) {
                            EagLog.e(EagvisConstants.TAG_(this), "连接");
                            new ConnectEagsens().run();
                            if (netChangeListener != null)
                                netChangeListener.NetworkInfoConnected();
                        }
                        networkInfo.getState().equals(NetworkInfo.State.DISCONNECTED);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
