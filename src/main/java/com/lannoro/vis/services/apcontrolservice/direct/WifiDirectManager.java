/*
 * Runs Wi-Fi Direct on this device, with this object acting as the listener for the receiver it
 * registers at construction. The receiver's connection and discovery events come back here through
 * three interfaces, all implemented by this same object. discoverPeers starts a scan and retries
 * it after failures. On the first success it renames the device, makes it group owner, shows a
 * toast and broadcasts the result. The flags isDirectOpen and disconnectCount tie the callbacks
 * together. A disconnect reported by the receiver clears isDirectOpen, so the next successful scan
 * repeats the setup. release() must be called to unregister the receiver.
 */
package com.lannoro.vis.services.apcontrolservice.direct;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;
import android.os.Looper;
import android.support.annotation.RequiresApi;
import android.widget.Toast;

import com.lannoro.vis.services.apcontrolservice.App;
import com.lannoro.vis.services.apcontrolservice.general.AuthorizeX;
import com.lannoro.vis.utils.EagLog;

import java.lang.reflect.Method;
import java.util.Collection;

/**
 * Serves as peer-list listener, connection-info listener and IWifiDirectListener for the receiver;
 * the two WifiP2pManager callbacks below discard what they are given.
 */
public class WifiDirectManager implements WifiP2pManager.ConnectionInfoListener,
        WifiP2pManager.PeerListListener, IWifiDirectListener {
    private static final String TAG = "ApControlService";

    private final Context mContext;


    private WifiP2pManager mManager;

    private WifiP2pManager.Channel mChannel;

    private BroadcastReceiver mReceiver;

    /**
     * True once the post-discovery setup has run; cleared by a discovery failure or a reported
     * disconnect.
     */
    private boolean isDirectOpen = false;
    /**
     * Number of discovery retries made so far; it is reset to 0 after a success or when the
     * retries run out.
     */
    private int disconnectCount;

    public WifiDirectManager(Context context) {
        mContext = context;
        initIntentFilter();
    }

    /**
     * 初始化各Receiver 的IntetnFileter
     */
    private void initIntentFilter() {
        IntentFilter mIntentFilter = new IntentFilter();
        // 通过该广播获取Wifi直连是否可用
        mIntentFilter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION);
        // 通过该广播获取Wifi直连的列表。
        mIntentFilter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION);
        // 当Wifi直连网络的连接状态发送改变时将触发该广播（建立，断开连接）
        mIntentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION);
        // 当Wifi直连的搜索状态改变时将触发该广播
        mIntentFilter.addAction(WifiP2pManager.WIFI_P2P_DISCOVERY_CHANGED_ACTION);
        // 当前设备的Wifi直连属性改变时将触发该广播（如设备名称）
        mIntentFilter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION);
        mManager = (WifiP2pManager) mContext.getSystemService(Context.WIFI_P2P_SERVICE);
        // The channel delivers ActionListener and request callbacks on the looper of the thread
        // that builds this object.
        mChannel = mManager.initialize(mContext, Looper.myLooper(), null);
        // This object is passed three times, once for each listener role the receiver dispatches
        // to.
        mReceiver = new WifiDirectReceiver(mManager, mChannel, this, this, this);
        mContext.registerReceiver(mReceiver, mIntentFilter);
    }


    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException, so this
     * must run once per construction.
     */
    public void release() {
        mContext.unregisterReceiver(mReceiver);
    }

    /**
     * 搜索周边Wifi直连
     */
    public void discoverPeers() {
        // One intent is shared by both outcomes; it carries "direct_state" set to "success" or
        // "failure".
        final Intent intentBroadcast = new Intent();
        intentBroadcast.setAction("com.lannoro.vis.services.apcontrolservice.DIRECT_STATE");

        // Below Ice Cream Sandwich nothing is started and no state broadcast is sent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            mManager.discoverPeers(mChannel, new WifiP2pManager.ActionListener() {
                @Override
                public void onSuccess() {
                    // Discovery succeeds again on every retry or new call, so the rename, group
                    // creation and broadcast run only when the flag is clear.
                    if (!isDirectOpen) {
                        disconnectCount = 0;
                        // The name comes from getLocalSSID, e.g. "Eagvis-Direct-3c" when the
                        // stored MAC ends in "3c".
                        setDeviceName(AuthorizeX.getLocalSSID());
                        setGroupOwner();
                        EagLog.e(TAG, "WIFI 直连开启成功，准备土司和发送广播");
                        App.EagToast("WIFI 直连开启成功！", Toast.LENGTH_SHORT);
                        intentBroadcast.putExtra("direct_state", "success");
                        mContext.sendBroadcast(intentBroadcast);
                        isDirectOpen = true;
                    }
                }

                @Override
                public void onFailure(int reasonCode) {
                    EagLog.e(TAG, "WIFI 直连开启失败，原因：" + reasonCode);
                    //失败时延时重试，超过次数后通知失败
                    if (disconnectCount <= 3) {
                        try {
                            ++disconnectCount;
                            Thread.sleep(1000 * disconnectCount);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        discoverPeers();
                    } else {
                        App.EagToast("WIFI直连开启失败! ", Toast.LENGTH_LONG);
                        disconnectCount = 0;
                        intentBroadcast.putExtra("direct_state", "failure");
                        mContext.sendBroadcast(intentBroadcast);
                    }
                    // Runs on every failure, including those followed by a retry.
                    isDirectOpen = false;
                }
            });


    }


    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void stopPeerDiscovery() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            mManager.stopPeerDiscovery(mChannel, new WifiP2pManager.ActionListener() {
                @Override
                public void onSuccess() {
                    EagLog.e(TAG, "关闭 WIFI 直连成功");
                }

                @Override
                public void onFailure(int reasonCode) {
                    EagLog.e(TAG, "关闭 WIFI 直连失败:" + reasonCode);
                }
            });

    }

    /**
     * 设置本机为Wifi直连的群长
     */
    public void setGroupOwner() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            mManager.createGroup(mChannel, new WifiP2pManager.ActionListener() {
                @Override
                public void onSuccess() {
                    EagLog.e(TAG, "成功设置本机为 WIFI 直连 的组长");
                }

                @Override
                public void onFailure(int reason) {
                    EagLog.e(TAG, "设置本机为 WIFI 直连 的组长失败：" + reason);
                }
            });

    }

    /**
     * setDeviceName is looked up by reflection with the signature (Channel, String,
     * ActionListener); any exception while finding or invoking it is only printed.
     */
    private void setDeviceName(String deviceName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
            try {
                Class[] paramTypes = new Class[3];
                paramTypes[0] = WifiP2pManager.Channel.class;
                paramTypes[1] = String.class;
                paramTypes[2] = WifiP2pManager.ActionListener.class;
                Method setDeviceName = mManager.getClass().getMethod(
                        "setDeviceName", paramTypes);
                setDeviceName.setAccessible(true);

                Object arglist[] = new Object[3];
                arglist[0] = mChannel;
                arglist[1] = deviceName;
                // The outcome of the rename is ignored.
                arglist[2] = new WifiP2pManager.ActionListener() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailure(int reason) {
                    }
                };
                setDeviceName.invoke(mManager, arglist);

            } catch (Exception e) {
                e.printStackTrace();
            }

    }

    @Override
    public void onPeersAvailable(WifiP2pDeviceList peers) {
    }

    @Override
    public void onConnectionInfoAvailable(WifiP2pInfo info) {
    }

    /**
     * Reflects only the last discovery outcome or disconnect seen; it does not query the system.
     */
    public boolean isDirectOpen() {
        return isDirectOpen;
    }

    @Override
    public void onPeersAvailable(Collection<WifiP2pDevice> peers) {
        EagLog.e(TAG, "onPeersAvailable: ");
    }

    @Override
    public void onDiscoveryState(boolean isStart) {
        EagLog.e(TAG, "WIFI扫描的状态为 " + isStart);
    }

    @Override
    public void onConnectStateChanged(int state) {
        // The receiver sends 0 for a disconnected network and 1 for a connected one; only 0
        // changes state here.
        if (state == 0) {
            isDirectOpen = false;
        }
    }
}
