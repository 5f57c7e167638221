/*
 * Turns Wi-Fi P2P system broadcasts into calls on the listeners given at construction. A peer
 * change triggers requestPeers, which delivers the list to the peer listener. Discovery start and
 * stop become onDiscoveryState(true or false). A connection change becomes onConnectStateChanged(1
 * or 0), and a connect also triggers requestConnectionInfo, whose result goes to the info
 * listener. State and this-device broadcasts cause no callbacks.
 */
package com.lannoro.vis.services.apcontrolservice.direct;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.p2p.WifiP2pManager;

public class WifiDirectReceiver extends BroadcastReceiver {

    private static final String TAG = "WifiDirectReceiver";
    private WifiP2pManager mManager;
    private WifiP2pManager.Channel mChannel;
    private WifiP2pManager.PeerListListener mPeerListListener;
    private WifiP2pManager.ConnectionInfoListener mInfoListener;
    /**
     * May be null; discovery and connection events are dropped in that case.
     */
    private IWifiDirectListener mWifiListener;

    public WifiDirectReceiver(WifiP2pManager manager, WifiP2pManager.Channel channel,
                              WifiP2pManager.PeerListListener peerListListener, WifiP2pManager.ConnectionInfoListener infoListener,
                              IWifiDirectListener wifiListener) {
        this.mManager = manager;
        this.mChannel = channel;
        this.mPeerListListener = peerListListener;
        this.mInfoListener = infoListener;
        this.mWifiListener = wifiListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION.equals(action)) {
            // Wi-Fi 直连是否可用的状态，读取后未使用
            intent.getIntExtra(WifiP2pManager.EXTRA_WIFI_STATE, -1);
        } else if (WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION.equals(action)) {
            // Call WifiP2pManager.requestPeers() to get a list of current peers
            mManager.requestPeers(mChannel, mPeerListListener);
        } else if (WifiP2pManager.WIFI_P2P_DISCOVERY_CHANGED_ACTION.equals(action)) {

            // -1 means the extra is absent; it matches neither constant, so no callback is made.
            int state = intent.getIntExtra(WifiP2pManager.EXTRA_DISCOVERY_STATE, -1);
            if (mWifiListener != null) {
                if (state == WifiP2pManager.WIFI_P2P_DISCOVERY_STARTED) {
                    mWifiListener.onDiscoveryState(true);
                } else if (state == WifiP2pManager.WIFI_P2P_DISCOVERY_STOPPED) {
                    mWifiListener.onDiscoveryState(false);
                }
            }
        } else if (WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION.equals(action)) {
            // Respond to new connection or disconnections
            if (mWifiListener != null && mManager != null) {
                NetworkInfo networkInfo = (NetworkInfo) intent.getParcelableExtra(WifiP2pManager.EXTRA_NETWORK_INFO);
                // Connection info is requested only on connect; the result arrives later on the
                // channel's looper.
                if (networkInfo.isConnected()) {
                    mWifiListener.onConnectStateChanged(1);
                    mManager.requestConnectionInfo(mChannel, mInfoListener);

                } else {
                    mWifiListener.onConnectStateChanged(0);
                }
            }
        } else if (WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION.equals(action)) {
            // 本机设备信息变化时不做处理
        }
    }
}
