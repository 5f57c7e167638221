package com.lannoro.vis.applications.resources.utils;

import android.util.Log;

import com.lannoro.vis.common.EagvisConstants;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Looks for phones on the local network: knocks at the scan port of each address ipHead.start to
 * ipHead.end (both included) and tells each phone that answers the car's own address, so that the
 * phone connects to the car.
 */
public class ScanLannoroPI implements Runnable {

    private static final String TAG = "ScanLannoroPI";
    private static final int TIMEOUT = 300;

    private final int start;
    private final int end;
    private final String ipHead;
    private final String localIp;

    public ScanLannoroPI(int start, int end, String ipHead, String localIp) {
        this.start = start;
        this.end = end;
        this.ipHead = ipHead;
        this.localIp = localIp;
    }

    @Override
    public void run() {
        for (int i = start; i <= end; i++) {
            String host = ipHead + "." + i;
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(host, EagvisConstants.ScanPort), TIMEOUT);
                OutputStream out = socket.getOutputStream();
                out.write(localIp.getBytes());
                out.flush();
                socket.shutdownOutput();
                Log.i(TAG, "phone found at " + host);
            } catch (Exception e) {
                // nobody listening there
            }
        }
    }
}
