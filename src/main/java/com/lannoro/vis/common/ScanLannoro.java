/*
 * Scans one address block for peers by starting an EagvisPortChecker thread for each host number
 * in an inclusive range, skipping hosts already keyed in the Clients map. getEagvisName handles
 * the exchange with one host: it sends this device's Wi-Fi address and reads one line back as the
 * peer's name.
 */
package com.lannoro.vis.common;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.lannoro.vis.car.EagvisApplication;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Map;

import unnamed.EagvisPortChecker;

public class ScanLannoro implements Runnable{
	public String TAG = "ScanEagvis";
	private int startIp = 0;
	private int endIp = 255;
	public String ipBlock;
	/**
	 * Keyed by dotted host address, and only read here.
	 */
	private Map Clients;

	public ScanLannoro(int startIp,  int endIp, String ipBlock, Map Clients) {
		super();
		this.startIp = startIp;
		this.endIp = endIp;
		this.ipBlock = ipBlock;
		this.Clients = Clients;
	}

	@Override
	public void run() {
		Log.e(TAG,"正在检索："+this.ipBlock + "." + this.startIp + " 到 "+this.ipBlock + "." + this.endIp +" 的IP地址");
		synchronized(this)
		{
			// The range is inclusive, so the defaults 0 and 255 start 256 threads, and each
			// checker gets the host number rather than the full address.
			for(int i = this.startIp;i <= this.endIp  ; i ++) {
				String eaghost = ipBlock + "." + i;
				// An empty map has no keys, so both branches start a checker for every unknown
				// host.
				if(!Clients.isEmpty()){
					if(!Clients.containsKey(eaghost)){
						new Thread(new EagvisPortChecker(this, i)).start();
					}
				}
				else{
					new Thread(new EagvisPortChecker(this, i)).start();
				}
			}
		}
		System.gc();
	}

	/**
	 * 根据地址和端口，返回对应得eaghost
	 * @param ip
	 * @return 对方返回的名称；无返回时为ip；失败时为null
	 */
	public final String getEagvisName(String ip, int port, int timeout)
	{
		String reply =null;
		Socket socket = null;
		try{
			socket = new Socket();
			socket.connect(new InetSocketAddress(ip, port), timeout);
			String localip = getIPAddress(EagvisApplication.getInstance());
			Log.e("devuser",Clients+"连接成功，通信客户端IP为:" + ip);
			Log.e("devuser",Clients+"发送给服务端1IP："+localip);
			socket.getOutputStream().write(localip.getBytes());
			socket.getOutputStream().flush();
			// Closing the output side marks the end of the sent address, and the half-second pause
			// gives the peer time to answer before the single read.
			socket.shutdownOutput();
			Thread.sleep(500);
			InputStream inputStream = socket.getInputStream();
			reply = new BufferedReader(new InputStreamReader(inputStream)).readLine();
			// A blank or missing line leaves ip as passed in, so the result is the peer's name or
			// its address.
			if(!"".equals(reply) && reply!=null){
				ip = reply;
			}
			socket.close();
		}
		catch(Exception e){
			// Any failure, including a connect timeout, yields null.
			ip =null;
		}
		finally{
			if(socket != null){
				try{
					socket.close();
				}
				catch(Exception e){
				}
			}
		}
		return ip;
	}

	public static String getIPAddress(Context context) {
		WifiManager wifiManager = null;
		WifiInfo wifiInfo = null;
		int ipAddress = 0;
		String ip;

		wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		wifiInfo = wifiManager.getConnectionInfo();
		ipAddress = wifiInfo.getIpAddress();

		ip = intToIp(ipAddress);
		Log.e("getIPAddress","getIPAddress: "+ip);

		if ("0.0.0.0".equals(ip) || "".equals(ip) || ip == null) {
			ip = EagvisConstants.DEFAULT_IP;
		}

		return ip;
	}

	/**
	 * The lowest byte comes first, so 0x0101A8C0 becomes 192.168.1.1.
	 */
	private static String intToIp(int i) {
		return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
	}
}
