/*
 * Tracks whether a remote client at ip:port can be reached, and keeps its online flag and
 * shared-preference record in step. The ClientEntity constructor copies the address and runs init
 * once: ping, connect, send a test line and, if the client was offline, write this device's IP and
 * mark it online. run never returns. Each pass probes the socket with urgent data, and while the
 * socket counts as closed it retries every three seconds, pinging before reconnecting.
 * updateSharedPreferences is called only when the online flag actually flips. Because ping blocks
 * for seconds and run loops forever, run is meant for its own thread.
 */
package com.lannoro.vis.services.communicationservice;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.lannoro.vis.car.EagvisApplication;
import com.lannoro.vis.common.EagvisConstants;
import com.lannoro.vis.entity.ClientEntity;
import com.lannoro.vis.utils.EagLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

public class CheckSocketConnect implements Runnable {

	public String  ip = null;
	public Integer port = null;

	private Socket socket = null;
	private boolean close = false;
	private Integer sotimeout = 10;//socket 读取超时（毫秒）
	private ClientEntity client;
	/**
	 * Field initializers run before the constructor body, so the Wi-Fi address is taken once, when
	 * the object is created.
	 */
	String currentIp = getIPAddress(EagvisApplication.getInstance());
	
	public CheckSocketConnect() {
		init();
	}

	public CheckSocketConnect(ClientEntity clients) {
		this.client=clients;
		setIp(clients.getClientIp());
		setPort(clients.getClientPort());
		init();
	}
	
	public void init(){
        try {
            // Pinging sends three probes one second apart, so every check costs at least about two
            // seconds before any connect.
            if(startPing(getIp())){//只有地址在线时才连接，否则标记为离线
                InetAddress serverAddr = InetAddress.getByName(getIp());
                socket = new Socket(serverAddr, getPort());
                socket.setKeepAlive(true);
                socket.setSoTimeout(sotimeout);
				close = !Send(socket, "test");//尝试发送数据，用来判断是否off掉
				// This device's IP is written only on the transition from offline to online, not
				// on every successful connect.
				if(!close && !client.getIsOnline()){
					socket.getOutputStream().write(currentIp.getBytes());
					socket.getOutputStream().flush();
					client.setIsOnline(true);
					CommunicationUtils.updateSharedPreferences(client, true);
				}
            }else{
                if(client.getIsOnline()){
                    client.setIsOnline(false);
                    EagLog.e("广播在哪里瞎发的1", "CheckSocketConnect.init()()");
                    CommunicationUtils.updateSharedPreferences(client, true);
                    EagLog.e(EagvisConstants.TAG_(this),"我是第四个");
                }
            }
        } catch (UnknownHostException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

	@Override
	public void run() {
		while (true) {
			// A null socket, left by a failed init, makes the probe throw and return true, so the
			// loop goes straight into reconnecting.
			close = isServerClose(socket);//判定socket是否可用，不可用则进入重连循环
			// Here the client is only marked offline; the socket is kept, and close stays false.
			if(!close && !startPing(getIp())){//socket可用，但ping不通

				if(client.getIsOnline()){
					client.setIsOnline(false);
					EagLog.e("广播在哪里瞎发的1", "CheckSocketConnect.run()");
					CommunicationUtils.updateSharedPreferences(client, true);
				}

			}
			while (close) {
				try {
					if (startPing(getIp())) {//只有地址在线时才重新连接
						// The old socket is closed first, so each reconnect leaves at most one
						// socket open.
						if (socket != null) socket.close();
						InetAddress serverAddr = InetAddress.getByName(getIp());
						socket = new Socket(serverAddr, getPort());
						socket.setKeepAlive(true);
						socket.setSoTimeout(sotimeout);
						close = !Send(socket, "test");//尝试发送数据，用来判断是否off掉

						if(!client.getIsOnline()){
							socket.getOutputStream().write(currentIp.getBytes());
							socket.getOutputStream().flush();
							client.setIsOnline(true);
							EagLog.e("广播在哪里瞎发的1", "CheckSocketConnect.扯淡");
							CommunicationUtils.updateSharedPreferences(client, true);
						}

                    }else {
						if(client.getIsOnline()){
							client.setIsOnline(false);
							EagLog.e("广播在哪里瞎发的1", "CheckSocketConnect.扯淡1");
							CommunicationUtils.updateSharedPreferences(client, true);
						}

                    }
				} catch(Exception e){
					if(client.getIsOnline()){
						client.setIsOnline(false);
						EagLog.e("广播在哪里瞎发的1", "CheckSocketConnect.扯淡2");
						CommunicationUtils.updateSharedPreferences(client, true);
					}

					// Any failure, including a refused connect, keeps the reconnect loop going.
					close = true;
				}
				try {
					// With this sleep plus ping time, an unreachable client is retried roughly
					// every five seconds or more.
					Thread.sleep(3000);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	//通过 ping 测试地址是否可达
	public boolean startPing(String ip) {
		boolean isConnect = false;

		Runtime runtime = Runtime.getRuntime();
		Process proc = null;
		try {
			String[] ping = {"ping", "-c", "3", "-i", "1", "-W", "5", String.valueOf(ip)};
			proc = runtime.exec(ping);
			// ping exits with status 0 only when at least one reply arrived. Any other status, an
			// IOException or an interrupt gives false.
			if (proc.waitFor() == 0) {
				isConnect = true;
			} else {
				isConnect = false;
			}
		} catch (IOException | InterruptedException e) {
		} finally {
			// Destroying the process in finally also covers an interrupted waitFor, where ping may
			// still be running.
			if (proc != null) proc.destroy();
		}
		return isConnect;
	}

	/**
	 * 获取ip地址
	 */
	public static String getIPAddress(Context context) {
		WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		// WifiManager returns the IPv4 address as an int with its first byte in the low-order
		// bits.
		int ipAddress = wifiInfo.getIpAddress();
		String ip = intToIp(ipAddress);
		Log.e("getIPAddress", "getIPAddress: " +ip );
		if("0.0.0.0".equals(ip)||"".equals(ip)||ip==null){
			ip=EagvisConstants.DEFAULT_IP;
		}
		return ip;

	}


	private static String intToIp(int i) {
		return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF)
				+ "." + (i >> 24 & 0xFF);
	}
	
	public Boolean Send(Socket socket,String strMessage){

		try {
			// With autoflush on, println sends the line at once. PrintWriter does not throw on
			// write errors, so false comes only when getOutputStream itself throws.
			PrintWriter out = new PrintWriter(this.socket.getOutputStream(), true);
			out.println(strMessage);
			return true;
		} catch (Exception e1) {
			e1.printStackTrace();
			return false;
		}
	}
	
	public String ReadText(Socket mSocket){

        try
        {
            mSocket.setSoTimeout(sotimeout);
            InputStream inputStream=mSocket.getInputStream();

            BufferedReader br=new BufferedReader(new InputStreamReader(inputStream));    
            char[] buf=new char[1000];
            // Reads once, at most 1000 chars. End of stream gives -1, which becomes an empty
            // string. A read timeout is an IOException and returns null.
            int len = br.read(buf);
            return new String(buf, 0, Math.max(len, 0));

        } catch (IOException e)
        {
            return null;
        }
	}
	
	public Boolean isServerClose(Socket socket) {
		try {
			// Throws when the connection is broken or the socket is null, and the catch turns that
			// into true.
			socket.sendUrgentData(0xFF);// 发送1个字节的紧急数据，默认情况下，服务器端没有开启紧急数据处理，不影响正常通信
			return false;
		} catch (Exception se) {
			return true;
		}

	}

	public String getIp() {
		return ip;
	}

	public void setIp(String ip) {
		this.ip = ip;
	}

	public Integer getPort() {
		return port;
	}

	public void setPort(Integer port) {
		this.port = port;
	}


}
