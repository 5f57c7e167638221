/*
 * Probes one address on the scan port from a worker thread to learn the remote device's name. run
 * first drops every entry whose ClientEntity reports offline from the Clients map it shares with
 * its creator. It then connects with a 10-second timeout and sends this device's Wi-Fi IP when the
 * map is empty or lacks the target address. Next it half-closes the socket, waits 500 ms and takes
 * the first reply line as the name. getIPAddress and intToIp turn the Wi-Fi interface's integer
 * address into dotted text, with a fixed fallback.
 */
package com.lannoro.vis.common;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.lannoro.vis.car.EagvisApplication;
import com.lannoro.vis.entity.ClientEntity;
import com.lannoro.vis.utils.EagLog;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Iterator;
import java.util.Map;

public class Eagsens implements Runnable {
    private String ip = "";
    private int port = EagvisConstants.ScanPort;
    private int timeout = 10000;
    /**
     * Keyed by client IP text with ClientEntity values; this class removes entries and checks
     * membership but never adds any.
     */
    private Map Clients;

    public Eagsens(String ip, Map client) {
        this.ip = ip;
        Clients = client;
    }

    @Override
    public void run() {
        getEagvisName(ip, port, timeout);
    }

    /**
     * socket 通信连网请求服务
     *
     * @param ipAddress
     * @param port      端口号
     * @param timeOut   响应时限
     * @return 服务端返回的内容，为空时返回 ipAddress，异常时返回 null
     */
    private String getEagvisName(String ipAddress, int port, int timeOut) {
        try {
            // Removing offline entries makes their address absent again, so the next probe of that
            // address sends this device's IP; an exception during this pass is only printed and
            // the probe still goes ahead.
            if (!Clients.isEmpty()) {
                Iterator i = Clients.values().iterator();
                while (i.hasNext()) {
                    ClientEntity c = (ClientEntity) i.next();
                    if (!c.getIsOnline()) {
                        EagLog.e("tester", "要清除重新连接的IP：" + c.getClientIp());
                        Clients.remove(c.getClientIp());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Socket socket = new Socket();
        String eagvisName;
        try {
            // Blocks up to timeOut ms (10000 from run); a refused or timed-out connection throws
            // and lands in the catch below.
            socket.connect(new InetSocketAddress(ipAddress, port), timeOut);
            String ipClientStr = getIPAddress(EagvisApplication.getInstance());
            EagLog.e("tester", Clients + "连接成功，通信客户端IP为:" + ipAddress);
            // For an address already held in the map nothing is written before the half-close.
            if (Clients.isEmpty()) {
                EagLog.e("tester", Clients + "发送给服务端1IP：" + ipClientStr);
                socket.getOutputStream().write(ipClientStr.getBytes());
                socket.getOutputStream().flush();
            } else if (!Clients.containsKey(ipAddress)) {
                EagLog.e("tester", Clients + "发送给服务端2IP：" + ipClientStr);
                socket.getOutputStream().write(ipClientStr.getBytes());
                socket.getOutputStream().flush();
            }

            // Half-closing signals end of stream to the peer while keeping the input open for its
            // reply.
            socket.shutdownOutput();
            Thread.sleep(500);
            InputStream is = socket.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(is));
            String info;
            // Example: a reply line "Car A" yields "Car A"; an empty line, or a peer that closes
            // without writing (readLine gives null), yields ipAddress.
            if (!"".equals((info = br.readLine())) && info != null) {
                eagvisName = info;
            } else {
                eagvisName = ipAddress;
            }
            socket.close();
            return eagvisName;
        } catch (Exception e1) {
            try {
                socket.close();
            } catch (Exception e2) {
            }
        }
        return null;

    }

    /**
     * wifi 已经连接上，获得本地 ip 地址
     *
     * @param context
     * @return
     */
    public static String getIPAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo connectionInfo = wifiManager.getConnectionInfo();
        String ipAddress = intToIp(connectionInfo.getIpAddress());
        Log.e("getIPAddress", "getIPAddress: " + ipAddress);
        if ("0.0.0.0".equals(ipAddress) || "".equals(ipAddress) || ipAddress == null) {
            ipAddress = EagvisConstants.DEFAULT_IP;
        }
        return ipAddress;
    }

    // 1.1 int 型 IP 转换为 "."分隔的字符串型 IP 方法
    // 1.2 (必要) 整形转换成网络地址，利用整型的 32 位转换为 4 个字节，将每个字节&上 0*FF，<<8 或>>8 变成 int 之后转换成字符串型地址。
    private static String intToIp(int i) {
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
    }
}
