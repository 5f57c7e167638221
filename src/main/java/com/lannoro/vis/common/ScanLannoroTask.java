/*
 * Runs the address-block scan as an AsyncTask: the background step starts one named
 * EagvisPortFinder thread per host number in an inclusive range and returns without waiting for
 * them. getEagvisName performs the per-host exchange, sending this device's Wi-Fi address only to
 * hosts not yet keyed in Clients and reading one reply line as the peer's name. getIPAddress and
 * intToIp supply that address.
 */
package com.lannoro.vis.common;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.util.Log;

import com.lannoro.vis.car.EagvisApplication;
import com.lannoro.vis.utils.EagLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Map;

import unnamed.EagvisPortFinder;

public class ScanLannoroTask extends AsyncTask<Integer,Integer,String>{
	public String TAG = "ScanEagvis";
	private int startIp = 0;
	private int endIp = 255;
	public String ipBlock;
	private Map Clients;
	public IScanCallback callback;

	public ScanLannoroTask(int startIp,  int endIp, String ipBlock, Map Clients,IScanCallback callback) {
		super();
		this.startIp = startIp;
		this.endIp = endIp;
		this.ipBlock = ipBlock;
		this.Clients = Clients;
		this.callback = callback;
	}

	@Override
	protected String doInBackground(Integer... params) {
		Log.e(TAG,"正在检索："+this.ipBlock + "." + this.startIp + " 到 "+this.ipBlock + "." + this.endIp +" 的IP地址");
		// The params are not read, because the range comes from the constructor; with 0 to 255
		// this starts 256 threads named join-0 to join-255.
		for(int i = this.startIp;i <= this.endIp  ; i ++) {

				// 为每个地址启动一条检测线程
				new Thread(new EagvisPortFinder(this,i),"join-" + i ).start();

		}
		// The empty result is returned once the threads are started, not when their checks finish.
		return "";
	}

	/**
	 * 根据地址和端口，返回对应得eaghost
	 * @param ip
	 * @return 对方返回的名称；无返回时为ip；失败时为null
	 */
	public final String getEagvisName(String ip, int port, int timeout)
	{
		Socket socket = null;
		try{
			socket = new Socket();
			socket.connect(new InetSocketAddress(ip, port), timeout);
			String localip = getIPAddress(EagvisApplication.getInstance());
			// Known hosts are sent no address, only the closed output side, yet their reply is
			// still read.
			if(!Clients.containsKey(ip)){
				EagLog.e("devuser","发送给服务端IP："+localip);
				socket.getOutputStream().write(localip.getBytes());
				socket.getOutputStream().flush();
			}
			socket.shutdownOutput();
			Thread.sleep(500);
			String reply = null;
			InputStream inputStream = socket.getInputStream();
			reply = new BufferedReader(new InputStreamReader(inputStream)).readLine();
			// Without a non-blank reply line, the address passed in is returned.
			if(!"".equals(reply) && reply!=null){
				ip = reply;
			}

			if(socket != null){
				socket.close();
			}
		}
		catch(IOException e){
			ip =null;
		}
		catch (InterruptedException e){
			e.printStackTrace();
			ip = null;
		}
		finally {
			if(socket != null){
				try {
					socket.close();
				} catch (IOException ignored) {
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

		if ("0.0.0.0".equals(ip)|| "".equals(ip) || ip == null ) {
			ip = EagvisConstants.DEFAULT_IP;
		}

		return ip;
	}

	/**
	 * The lowest byte comes first, so 0x0101A8C0 gives 192.168.1.1.
	 */
	private static String intToIp(int i) {
		return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
	}
}
