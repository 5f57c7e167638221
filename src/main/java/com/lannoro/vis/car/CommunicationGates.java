package com.lannoro.vis.car;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.lannoro.vis.car.communication.ICommunicationService;
import com.lannoro.vis.common.EagvisEnum;
import com.lannoro.vis.entity.MessageHeaderEntity;
import com.lannoro.vis.utils.SocketManager;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

import unnamed.CommandReceiver;
import unnamed.CommunicationServiceConnection;
import unnamed.RemoteReceiveCallbackAdapter;
import unnamed.RequestProgressForwarder;

/**
 * 通信网关：应用经它绑定通信服务，以 action/category 注册命令接收器，向手机端发送命令并接收回复。
 */
public class CommunicationGates {

    public ICommunicationGages appRecCall;//应用层的命令接收器
    public ICommunicationService comServiceAidl;//通信服务的远程接口，绑定成功后才有值
    public ICommunicationGages iCommunicationGages = new CommandReceiver(this);//网关层接收器
    public Map<String, ICommunicationGages> iCommunicationGagesMap = new ConcurrentHashMap<>();//等待回复的回调，键为 IP + 命令

    /**
     * 绑定通信服务；绑定成功后以 action、category 注册本网关的接收器
     */
    public CommunicationGates(String action, String category, ICommunicationGages app) {
        appRecCall = app;
        EagvisApplication application = EagvisApplication.getInstance();
        Intent intent = new Intent().setComponent(application.convertComponetName(
                "com.lannoro.vis.services.communicationservice",
                "com.lannoro.vis.services.communicationservice.CommunicationService"));
        application.bindService(intent, new CommunicationServiceConnection(this, action, category), Context.BIND_AUTO_CREATE);
    }

    public void registerReceiver(String action, String category, ICommunicationGages receiver) throws RemoteException {
        comServiceAidl.registerReceiver(action, category, new RemoteReceiveCallbackAdapter(this, receiver));
    }

    /**
     * 向手机端发送命令；对方回复同名命令时交给 callback 一次，发送进度也交给它
     */
    public void requestClient(String ip, MessageHeaderEntity header, ICommunicationGages callback) {
        int port;
        try {
            port = comServiceAidl.getClientPort(ip);
        } catch (Exception e) {//尚未绑定通信服务
            callback.requestProgress(EagvisEnum.RequestProgress.EXCEPTION, e.toString());
            return;
        }
        iCommunicationGagesMap.put(ip + header.getCommandText(), callback);
        SocketManager.getInstance().send(ip, port, header, new RequestProgressForwarder(this, callback));
    }

    /**
     * 在线的手机端：{ip: 客户端信息}；未绑定或出错时为空对象
     */
    public JSONObject getEagvisClients() {
        try {
            return new JSONObject(comServiceAidl.getEagvisClients());
        } catch (Exception e) {
            return new JSONObject();
        }
    }
}
