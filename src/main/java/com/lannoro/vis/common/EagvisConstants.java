package com.lannoro.vis.common;

import android.os.Environment;

/**
 * 系统常量
 */

public class EagvisConstants {

    /**
     * The phone link's addresses, read once from the system property lannoro.lan
     * ("ownIp:serverPort:scanPort"): runs and tests point it at 127.0.0.1 and free ports.
     */
    private static final String[] LAN = System.getProperty("lannoro.lan", "192.168.43.1:2017:20181").split(":");

    public static String DEFAULT_IP = LAN[0];//取不到 WiFi 地址时使用的本机地址（热点网关）

    public static int ServerSocketPort = Integer.parseInt(LAN[1]);//服务端用于接收的监听端口

    public static int ScanPort = Integer.parseInt(LAN[2]);//扫描客户端时探测的端口

    public static int HEAD_INFOS_LENGTH = 512; // 头信息大小

    public static int SOCKET_STREAM_LENGTH = 256 * 1024; // socket包大小

    public static String getEagvisStorageRoot() {
        return Environment.getExternalStorageDirectory().toString() + "/EAGVIS";
    }

    /**
     * 返回tag信息，如果不传入对象，则返回固定的tag
     *
     * @param caller
     * @return
     */
    public static String TAG_(Object caller) {
        if (caller != null) {
            return "Eagvis2018-" + caller.getClass().getSimpleName();
        }
        return "Eagvis2018";
    }

}
