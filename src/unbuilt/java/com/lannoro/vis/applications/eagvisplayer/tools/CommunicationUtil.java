/*
 * Wraps a CommunicationGates instance to send commands to a client by IP and to list the online
 * clients as User objects. initCommunicationGates must run first, since every other method uses
 * the comGates field, which starts as null. The two send methods build a MessageHeaderEntity and
 * pass it with the callback to requestClient; getUsers reads the client map from the same gate.
 */
package com.lannoro.vis.applications.eagvisplayer.tools;

import android.util.Log;

import com.lannoro.vis.applications.eagvisplayer.bean.User;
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
    /**
     * 通讯组网类  全政策
     */
    private CommunicationGates comGates = null;
    /**
     * 与之通讯的Person
     * 会话框中需要显示的东西
     */
    private ArrayList<User> userList = new ArrayList<>();

    /**
     * 初始化接口调用方法
     *
     */
    public void initCommunicationGates(String actionName, String actionCategory, ICommunicationGages receiveCallback) {
        // Calling this again replaces the gate, so later sends and lookups use the new action
        // name, category and callback.
        comGates = new CommunicationGates(actionName,
                actionCategory, receiveCallback);
    }

    /**
     * 请求客户端服务  全政策
     */
    public void sendOnlyHeaderCommand(String ip, String command,
                                      EagvisEnum.ExecutorType type, String action, ICommunicationGages receiveCallback) {
        // Any exception, including one from a comGates that is still null, is printed and not
        // rethrown, so the caller gets no error from this method.
        try {
            Log.e("eagvis", "给ipAddress  === " + ip + "  === 发送命令");

            MessageHeaderEntity commandEntity = new MessageHeaderEntity();
            // Header-only message: no body is set, unlike sendJsonCommand.
            commandEntity
                    .setMessageBodyType(EagvisEnum.MessageBodyType.ONLY_HEADER);
            commandEntity.setExecutorType(type);
            commandEntity.setExecutorAction(action);
            commandEntity.setCommandText(command);
            comGates.requestClient(ip, commandEntity, receiveCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 请求客户端服务  全政策
     */
    public void sendJsonCommand(String ip, String command,
                                EagvisEnum.ExecutorType type, String action, String json, ICommunicationGages receiveCallback) {
        try {


            Log.e("eagvis", "给ipAddress  === " + ip + "  === 发送JSON命令");

            MessageHeaderEntity commandEntity = new MessageHeaderEntity();
            commandEntity.setMessageBodyType(EagvisEnum.MessageBodyType.JSON);
            commandEntity.setExecutorType(type);
            commandEntity.setExecutorAction(action);
            commandEntity.setCommandText(command);
            commandEntity.setMessageBody(json);
            comGates.requestClient(ip, commandEntity, receiveCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 获取在线的users
     */
    public ArrayList<User> getUsers() {
        // The same list object is cleared and refilled on each call, so a list returned earlier
        // changes too.
        userList.clear();
        JSONObject jsonClients = comGates.getEagvisClients();
        // Each key is a client IP and each value a JSON string of that client's fields; an entry
        // that fails to parse is printed and skipped.
        for (Iterator iterator = jsonClients.keys(); iterator.hasNext(); ) {
            String key = (String) iterator.next();
            try {
                JSONObject jsonClient = new JSONObject(jsonClients.getString(key));
                ClientEntity client = new ClientEntity();
                client.setDeclaredFields(jsonClient);
                User user = new User();
                user.setIPadress(key);
                user.setName(client.getUserNick());
                user.setMac(client.getUserMac());
                // The port number becomes text, e.g. 8080 becomes "8080".
                user.setPort(client.getClientPort() + "");
                // Offline clients are built but not added.
                if (client.getIsOnline()) {
                    userList.add(user);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Log.e("eagvis", "getUsers: " + jsonClients.toString());
        return userList;
    }
}
