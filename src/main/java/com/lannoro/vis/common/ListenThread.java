/*
 * Runs a blocking accept loop on its own server socket and starts one ReceiveThread per accepted
 * connection, passing on the same listen type and IReceiveThread callback. The constructor binds
 * the socket, so a port already in use fails there with IOException before any thread starts. run
 * reports the bound port through startListen, then accepts until stopListen clears the volatile
 * flag and closes the socket. The close makes the blocked accept throw, which reaches
 * failureReceiving once before the loop sees the flag and exits.
 */
package com.lannoro.vis.common;

import static com.lannoro.vis.common.EagvisConstants.TAG_;

import android.os.Handler;

import com.lannoro.vis.utils.EagLog;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public class ListenThread extends Thread {

    private ServerSocket serverSocket;
    private EagvisEnum.ListenType listenType; // 监听类型，是Eagvis还是手机客户端
    private volatile boolean flag = true; // 停止监听标志
    private IReceiveThread iRecieveThread; // 调用方需要在此实现回调
    private IRequestProgress resCall = null;
    private Handler handler = null;
    private int portListen = -1; //监听端口

    /**
     * @param listenType EAGVIS 使用固定端口，CLIENT 使用随机端口
     * @param callBack   接收回调
     */
    public ListenThread(EagvisEnum.ListenType listenType, IReceiveThread callBack) throws IOException {

        iRecieveThread = callBack;

        // EAGVIS binds the fixed ServerSocketPort; any other type binds port 0 so the system picks
        // a free port, with a backlog of 1, and reads the number back for getListenPort.
        if (listenType.equals(EagvisEnum.ListenType.EAGVIS)) {
            this.portListen = EagvisConstants.ServerSocketPort;
            serverSocket = new ServerSocket(portListen);
        } else {
            /*新建一个端口，每个连接都使用独立的端口*/
            serverSocket = new ServerSocket(0, 1);
            portListen = serverSocket.getLocalPort();
            EagLog.e(TAG_(this),"本地随机端口：" + portListen);
        }

        this.listenType = listenType;
        EagLog.e(TAG_(this),"启动 ListenThread 成功");
    }

    public int getListenPort() {
        return portListen;
    }

    @Override
    public void run() {
        EagLog.e(TAG_(this),"开始等待客户端连接。。。(端口 " +
                portListen + ")");

        iRecieveThread.startListen(portListen);

        //  阻塞线程，等待通信的进来
        while (flag) {
            //使用accept()阻塞等待客户端发送消息、IO都需要关闭资源。
            Socket socket;
            try {
                socket = serverSocket.accept();
                ReceiveThread receiveThread = new ReceiveThread(listenType, socket, iRecieveThread);
                receiveThread.start();
            } catch (Exception e) {
                iRecieveThread.failureReceiving(e.toString());
                e.printStackTrace();
            }
        }

        EagLog.i("newClient", "断开连接");
    }

    /**
     * 结束线程 以及 断开socket
     *
     * @return
     */
    public boolean stopListen() {
        flag = false;// 结束线程

        //关闭socket
        try {
            serverSocket.close();

        } catch (Exception e) {
            e.printStackTrace();
            EagLog.i("newClient", "断开监听时异常：" + e);
            return false;
        } finally {
            serverSocket = null;
        }
        return true;
    }
}
