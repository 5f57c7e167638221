/*
 * Starts a LAN scan for the local /24 network. It reads the device's Wi-Fi IPv4 address, keeps the
 * first three octets, and splits host numbers 1 to 255 into five ranges, each handed to its own
 * ScanLannoroPI thread. run returns as soon as the threads are started, without waiting for them.
 */
package com.lannoro.vis.applications.resources.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.lannoro.vis.car.EagvisApplication;
import com.lannoro.vis.common.EagvisConstants;
import com.lannoro.vis.utils.EagLog;

/**
 * 局域网设备连接扫描
 */
public class ConnectEagsens implements Runnable {

    @Override
    public void run() {
        // Locking on this keeps two run calls on the same instance from overlapping; it does not
        // cover the scan threads after they start.
        synchronized (this) {
            String ipAddress= getIPAddress(EagvisApplication.getInstance()); //获取本地IP地址
            String []ipAddresss=ipAddress.split("\\.");
            String head=	ipAddresss[0]+"."+ipAddresss[1]+"."+ipAddresss[2];
        	// The five ranges 1-50, 51-100, 101-150, 151-200 and 201-255 cover each last octet
        	// from 1 to 255 with no overlap. The device's own address is passed along as well.
        	new Thread(new ScanLannoroPI(1, 50,head,ipAddress)).start();
        	new Thread(new ScanLannoroPI(51, 100,head,ipAddress)).start();
        	new Thread(new ScanLannoroPI(101, 150,head,ipAddress)).start();
        	new Thread(new ScanLannoroPI(151, 200,head,ipAddress)).start();
        	new Thread(new ScanLannoroPI(201, 255,head,ipAddress)).start();
        	//主动触发垃圾回收
         	System.gc();
            EagLog.e(EagvisConstants.TAG_(this), "正在执行定时扫描连接"+ipAddress);
        }
    }
    /**
	 * 获取ＩＰ地址
	 */
	public static String getIPAddress(Context context) {
        // Works the same way as Common.getIPAddress: it falls back to EagvisConstants.DEFAULT_IP
        // when Wi-Fi reports address 0.
        WifiManager wifi_service = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiinfo = wifi_service.getConnectionInfo();
        String ip = intToIp(wifiinfo.getIpAddress());
        	    Log.e("getIPAddress", "getIPAddress: "+ip);
        if("0.0.0.0".equals(ip)||"".equals(ip)||null==ip){
            ip = EagvisConstants.DEFAULT_IP;
        }
        return ip;
    }

    private static String intToIp(int i) {
        return (i & 0xFF ) + "." +
                ((i >> 8 ) & 0xFF) + "." +
                ((i >> 16 ) & 0xFF) + "." +
                ( i >> 24 & 0xFF) ;
    }
}
