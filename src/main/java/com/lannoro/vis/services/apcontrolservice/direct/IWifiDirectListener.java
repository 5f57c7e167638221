package com.lannoro.vis.services.apcontrolservice.direct;

import android.net.wifi.p2p.WifiP2pDevice;

import java.util.Collection;

/**
 * WIFI 直连的状态回调
 */
public interface IWifiDirectListener {

    void onPeersAvailable(Collection<WifiP2pDevice> peers);

    /**
     * @param isStart true 开始搜索，false 停止搜索
     */
    void onDiscoveryState(boolean isStart);

    /**
     * @param state 1 已连接，0 已断开
     */
    void onConnectStateChanged(int state);
}
