/*
 * Checks each known client once per run by opening a TCP connection to its stored IP and port,
 * waiting up to 60 seconds. Only a change of state is acted on. An offline client that answers is
 * marked online, and an online client that fails is marked offline. Each change is then persisted
 * and broadcast through updateSharedPreferences with refreshAll set to true. The socket is closed
 * after every attempt, and any exception that escapes the loop ends the pass with a log entry.
 */
package com.lannoro.vis.services.communicationservice;

import android.annotation.SuppressLint;

import com.lannoro.vis.common.EagvisConstants;
import com.lannoro.vis.entity.ClientEntity;
import com.lannoro.vis.utils.EagLog;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Map;
import java.util.Set;

/**
 * 检测在线状态线程
 * 能连接上客户端的IP和端口，则把该客户端标记为在线
 * 连接不上，则把该客户端标记为离线，认为其下线
 */
public class OnlineCheckThread implements Runnable {
    @Override
    @SuppressLint("HandlerLeak")
    public void run() {
        EagLog.i("Eagvis2018", "启动 客户端监测 线程" + CommunicationUtils.Clients);
        try {
            Set<Map.Entry<String, ClientEntity>> entries = CommunicationUtils.Clients.entrySet();
            for (Map.Entry<String,ClientEntity> entry : entries){
                final ClientEntity client = entry.getValue();
                final Socket socket = new Socket();
                try {
                    // A successful connect is enough to count the client as reachable, and nothing
                    // is sent over the socket.
                    socket.connect(new InetSocketAddress(client.getClientIp(),client.getClientPort()),60000);
                    EagLog.i("Eagvis2018", client.getClientIp() + " 通信正常----");
                    if (!client.getIsOnline()){
                        client.setIsOnline(true);
                        EagLog.e("广播在哪里瞎发的1","CheckSocketConnect.扯淡6");
                        // With refreshAll set to true, the client is put back under its existing
                        // key, which replaces the value without changing the key set being
                        // iterated.
                        CommunicationUtils.updateSharedPreferences(client, true);
                        EagLog.e("广播在哪里瞎发的1","我是第三个");
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    //没有连接上  ，可能已经掉线
                    if (client.getIsOnline()){
                        client.setIsOnline(false);
                        EagLog.e("广播在哪里瞎发的1","CheckSocketConnect.扯淡7");
                        CommunicationUtils.updateSharedPreferences(client, true);
                        EagLog.e(EagvisConstants.TAG_(this), "我是第四个");
                    }

                    EagLog.e("Eagvis2018", client.getClientIp() + " 可能掉线！,更新状态后，集合中的值，异常："+e);
                }finally {
                    socket.close();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            EagLog.e("Eagvis2018", "客户端在线状态监测线程挂掉***************"+e);
        }

    }

}
