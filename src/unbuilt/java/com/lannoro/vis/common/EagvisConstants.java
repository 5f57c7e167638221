package com.lannoro.vis.common;

import android.os.Environment;

/**
 * 系统常量
 */

public class EagvisConstants {

    public static int ServerSocketPort = 2017;//服务端用于接收的监听端口

    public static int HEAD_INFOS_LENGTH = 512; // 头信息大小

    public static int SOCKET_STREAM_LENGTH = 256 * 1024; // socket包大小

    public static String getEagvisStorageRoot() {
        return Environment.getExternalStorageDirectory().toString() + "/EAGVIS";
    }

    /**
     * 返回tag信息，如果不传入对象，则返回固定的tag
     *
     * @param OBJ
     * @return
     */
    public static String TAG_(Object OBJ) {
        if (OBJ != null) {
            return "Eagvis2018-" + OBJ.getClass().getSimpleName();
        }
        return "Eagvis2018";
    }

}
