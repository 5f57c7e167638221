/*
 * Keeps the phone's link to the server behind one shared instance. connectEagvis stores the server
 * IP and starts a client listener through SocketManager, using a ClientHandshakeReceiver built
 * from this object, the callback and the device. requestEagvis then sends each header to that
 * stored IP on the fixed server port, so connectEagvis must run first. The public isConnected flag
 * is cleared by disConnect only when stopping the listener succeeds.
 */
package com.lannoro.vis.phone;

import com.lannoro.vis.common.EagvisConstants;
import com.lannoro.vis.common.EagvisEnum;
import com.lannoro.vis.common.IRequestProgress;
import com.lannoro.vis.entity.ClientEntity;
import com.lannoro.vis.entity.MessageHeaderEntity;
import com.lannoro.vis.utils.SocketManager;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClientHandshakeReceiver;
import unnamed.ClientUtilsHolder;

/**
 * 客户端功能集合
 */

public class ClientUtils {
    /**
     * 公司服务器IP
     */
    private String ipEagvis = "";

    /**
     * 本地的端口
     */
    private int localPort = -1;

    /**
     * 是否连接
     */
    public boolean isConnected = false;

    /**
     * 供单例持有类创建实例
     */
    public ClientUtils(ClientHandshakeReceiver receiver) {
        this();
    }

    private ClientUtils() {
        // 禁止外部构造
    }

    /**
     * 单例对象
     *
     * @return 对象
     */
    public static synchronized ClientUtils getInstance() {
        // Returns whatever ClientUtilsHolder.getUtils yields; the method is synchronized, so
        // concurrent callers take turns on the class lock.
        return ClientUtilsHolder.getUtils();
    }

    /**
     * 连接公司服务器
     *
     * @param ipEagvis 服务器IP
     * @param device   设备基本信息
     * @param callback 回调
     */
    public void connectEagvis(String ipEagvis, ClientEntity device, IConnectEagvis callback) {
        this.ipEagvis = ipEagvis;
        ClientHandshakeReceiver receiver = new ClientHandshakeReceiver(this, callback, device);
        SocketManager.getInstance().startListen(EagvisEnum.ListenType.CLIENT, receiver);
    }

    /**
     * 返回是否与公司服务器连接
     * @return 是否连接
     */
    public boolean isConnected() {
        return this.isConnected;
    }


    /**
     * 向公司服务器请求数据
     * @param header 请求
     * @param callback 回调
     */
    public void requestEagvis(MessageHeaderEntity header, IRequestProgress callback) {
        SocketManager.getInstance().send(this.ipEagvis, EagvisConstants.ServerSocketPort, header,callback);
    }

    /**
     * 和公司服务器断开连接
     *
     * @return 是否成功
     */

    public boolean disConnect() {
        boolean result = SocketManager.getInstance().stopListen();
        // When stopping fails, the flag keeps its previous value and false is returned, so a
        // caller can try again.
        if (result) {
            isConnected = false;
        }

        return result;
    }



    /**
     * 获取连接的车机设备，目前总是返回空列表
     *
     * @return 设备列表
     */
    public List getEagvisDevices() {
        // A new list is built on every call, so a caller may change it without affecting later
        // calls.
        return new ArrayList<>();
    }
}
