/*
 * Wraps a CommunicationGates channel, which initCommunicationGates must create before any other
 * call. The two send methods fill a MessageHeaderEntity and pass it to requestClient with the
 * caller's callback. getUsers turns the channel's client table into User objects for online
 * clients only. Each send or query method catches and prints any exception, so failures, including
 * calls made before initialisation, never reach the caller.
 */
package com.lannoro.vis.applications.resources.ui;

import android.util.Log;

import com.lannoro.vis.applications.resources.model.User;
import com.lannoro.vis.car.CommunicationGates;
import com.lannoro.vis.car.ICommunicationGages;
import com.lannoro.vis.common.EagvisEnum;
import com.lannoro.vis.entity.ClientEntity;
import com.lannoro.vis.entity.MessageHeaderEntity;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunicationUtil {
    private CommunicationGates comGates = null;
    /**
     * Reused by every getUsers call: it is cleared, refilled and the same instance returned, so a
     * list a caller already holds changes on the next call.
     */
    private ArrayList<User> userList = new ArrayList<>();

    /**
     * 初始化数据通道.
     *
     * @param ipSet      本机ip设置
     * @param deviceInfo 设备信息
     * @param callback   连接信息的反馈接口
     */
    public void initCommunicationGates(String ipSet, String deviceInfo, ICommunicationGages callback) {
        comGates = new CommunicationGates(ipSet, deviceInfo, callback);
    }

    /**
     * 发送路由信息,不带参数体.
     *
     * @param ipAddress    接收端IP地址
     * @param commandText  句子
     * @param executorType 接收端执行者类型
     * @param className    接收端执行者类名
     * @param callback     反馈接口
     */
    public void sendOnlyHeaderCommand(String ipAddress, String commandText, EagvisEnum.ExecutorType executorType,
                                      String className, ICommunicationGages callback) {
    try {
            Log.e("eagvis","给ipAddress  === "+ipAddress+"  === 发送命令");
            // ONLY_HEADER marks a message with no body; className is stored as the executor
            // action.
            MessageHeaderEntity messageHeaderEntity = new MessageHeaderEntity();
            messageHeaderEntity.setMessageBodyType(EagvisEnum.MessageBodyType.ONLY_HEADER);
            messageHeaderEntity.setExecutorType(executorType);
            messageHeaderEntity.setExecutorAction(className);
            messageHeaderEntity.setCommandText(commandText);
            comGates.requestClient(ipAddress, messageHeaderEntity, callback);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送json命令,带参数
     *
     * @param ipAddress    接收端IP地址
     * @param commandText  句子
     * @param executorType 接收端执行者类型
     * @param className    接收端执行者类名
     * @param jsonStr      json参数
     * @param callback     反馈接口
     */
    public void sendJsonCommand(String ipAddress, String commandText, EagvisEnum.ExecutorType executorType
            , String className, String jsonStr, ICommunicationGages callback) {
        try {
            Log.e("eagvis","给ipAddress  === "+ipAddress+"  === 发送JSON命令");
            MessageHeaderEntity messageHeaderEntity = new MessageHeaderEntity();
            messageHeaderEntity.setMessageBodyType(EagvisEnum.MessageBodyType.JSON);
            messageHeaderEntity.setExecutorType(executorType);
            messageHeaderEntity.setExecutorAction(className);
            messageHeaderEntity.setCommandText(commandText);
            // Unlike the header-only variant, the JSON string is attached as the body and the body
            // type is JSON.
            messageHeaderEntity.setMessageBody(jsonStr);
            comGates.requestClient(ipAddress, messageHeaderEntity, callback);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ArrayList<User> getUsers() {
        try {
            userList.clear();
            // The client table is a JSON object keyed by IP address, each value a string holding
            // that client's JSON fields.
            JSONObject jsonObject = comGates.getEagvisClients();
            for (Iterator<String> iterator = jsonObject.keys(); iterator
                    .hasNext(); ) {
                String ipAddress = iterator
                        .next();

                try {
                    // A malformed entry is caught here and skipped, so one bad client does not
                    // stop the rest of the loop.
                    JSONObject jo = new JSONObject(jsonObject.getString(ipAddress));
                    ClientEntity client = new ClientEntity();
                    client.setDeclaredFields(jo);
                    User user = new User();
                    user.setDeclaredFields(jo);
                    user.setIPadress(ipAddress);
                    user.setName(client.getUserNick());
                    // The MAC field is comma-separated, so "a,b" becomes a two-element array;
                    // offline clients are parsed but never added.
                    user.setMac(client.getUserMac().split(","));
                    user.setPort(client.getClientPort() + "");
                    if (client.getIsOnline()) userList.add(user);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Log.e("eagvis", "getUsers: " + jsonObject.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userList;
    }
}
