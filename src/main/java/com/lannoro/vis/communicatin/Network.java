/*
 * Listens for commands arriving through a CommunicationGates gateway and answers one of them with
 * a list of apps. startMonitor builds the gateway with receiveCallback. Each command with
 * non-empty text and a JSON body holding an "IP" key records that address in clientIpAddress. The
 * "EAGVIS_APP_INFO" command then turns the list from AppInfos.getEagvisApp into JSON, wraps it in
 * an envelope and sends it back to that address through comGates. request reads both fields, so
 * startMonitor has to run first or comGates is still null.
 */
package com.lannoro.vis.communicatin;

import android.text.TextUtils;

import com.lannoro.vis.car.CommunicationGates;
import com.lannoro.vis.car.ICommunicationGages;
import com.lannoro.vis.common.EagvisConstants;
import com.lannoro.vis.common.EagvisEnum;
import com.lannoro.vis.entity.MessageHeaderEntity;
import com.lannoro.vis.services.applicationservice.entity.AppInfo;
import com.lannoro.vis.utils.AppInfos;
import com.lannoro.vis.utils.EagLog;
import com.google.gson.Gson;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Network {
    /**
     * 通讯网关
     */
    private CommunicationGates comGates;
    /**
     * Address of the most recent sender. Every command whose body parses with an "IP" key
     * overwrites it, even commands the switch ignores, and request sends the reply to this value.
     */
    private String clientIpAddress;
    private int bindServiceCount = 3;
    private static final String TAG = "Network";

    ICommunicationGages receiveCallback = new ICommunicationGages() {
        @Override
        public void onServiceConnected() {
            EagLog.i(EagvisConstants.TAG_(this), "onServiceConnected");
        }

        @Override
        public void onServiceDisconnected() {
            EagLog.i(EagvisConstants.TAG_(this), "onServiceDisconnected");
        }

        @Override
        public void onReceiveCommand(String clientApp, MessageHeaderEntity messageHeaderEntity) {
            // Commands with empty text are dropped before the body is read, so clientIpAddress
            // keeps its previous value.
            if (TextUtils.isEmpty(messageHeaderEntity.getCommandText())) {
                return;
            }

            EagLog.e("TagTel", "接受的数据为------: " + messageHeaderEntity.getMessageBody());

            String jsonData = messageHeaderEntity.getMessageBody();
            JSONObject jsonObject = null;
            // If the body does not parse or has no "IP" key, the exception is printed and the
            // command is dropped, so the switch below does not run.
            try {
                jsonObject = new JSONObject(jsonData);
                clientIpAddress = jsonObject.getString("IP");

            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }


            // Only "EAGVIS_APP_INFO" leads to a reply. Any other command has already updated
            // clientIpAddress and then does nothing more.
            switch (messageHeaderEntity.getCommandText()) {
                case "EAGVIS_APP_INFO":
                    handleEagvisAppInfo();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void requestProgress(EagvisEnum.RequestProgress requestProgress, String clientApp) {

        }

        @Override
        public void onReceiveStream(String clientApp, MessageHeaderEntity messageHeaderEntity, int readLength, byte[] readBytes) {
        }
    };

    public void startMonitor() {
        String execAction = "com.lannoro.vis.services.applicationservice";
        String execCategory = "android.intent.category.DEFAULT";
        // Each incoming command from this gateway goes to receiveCallback. request later reuses
        // the same gateway to send replies.
        comGates = new CommunicationGates(execAction, execCategory, receiveCallback);
    }

    /**
     * 获取存在的pi端app
     */
    private void handleEagvisAppInfo() {
        //获取pi 端app信息
        List<AppInfo> eagvisApp = AppInfos.getEagvisApp();
        // Gson writes the list as JSON text, so an empty list becomes "[]".
        Gson gson = new Gson();
        String json = gson.toJson(eagvisApp);
        request(json);
    }

    /**
     * 给客户端发送app信息
     *
     * @param json
     */
    private void request(String json) {
        StringBuilder stringBuilder = new StringBuilder();
        // The data is pasted in raw, without quotes, so json must already be valid JSON. With "[]"
        // the body reads {"EAGVIS":"EagvisAppInfo","data":[]}.
        stringBuilder.append("{\"EAGVIS\":\"EagvisAppInfo\"");
        stringBuilder.append(",");
        stringBuilder.append("\"data\":" + json + "}");
        EagLog.e("Network", stringBuilder.toString());
        EagLog.e("Network", clientIpAddress);

        //向客户端发送app信息
        MessageHeaderEntity requestMsg = new MessageHeaderEntity();
        // JSON body type makes MessageHeaderEntity.toBytes append this body after the padded
        // header. With ONLY_HEADER the body would not be sent.
        requestMsg.setMessageBodyType(EagvisEnum.MessageBodyType.JSON);
        requestMsg.setExecutorAction("com.lannoro.vis.services.applicationservice");
        requestMsg.setExecutorCategory("android.intent.category.DEFAULT");
        requestMsg.setExecutorType(EagvisEnum.ExecutorType.SERVICE);
        // The command text is what the receiving side matches to handle this message.
        requestMsg.setCommandText("get_client_eagvis_appinfo");

        requestMsg.setMessageBody(stringBuilder.toString());

        // The reply goes to the address taken from the latest incoming command. This callback only
        // logs what comes back and ignores progress and streams.
        comGates.requestClient(clientIpAddress, requestMsg, new ICommunicationGages() {
            @Override
            public void onServiceConnected() {
                EagLog.i(EagvisConstants.TAG_(this), "onServiceConnected");
            }

            @Override
            public void onServiceDisconnected() {
                EagLog.i(EagvisConstants.TAG_(this), "onServiceDisconnected");
            }

            @Override
            public void onReceiveCommand(String mac, MessageHeaderEntity commandEntity) {
                String content = "收到 " + mac + " json 数据：" + commandEntity.getMessageBody() +
                        ",指令：" + commandEntity.getCommandText();

                EagLog.i(EagvisConstants.TAG_(this), content);
            }

            @Override
            public void requestProgress(EagvisEnum.RequestProgress requestProgress, String serialNumber) {

            }

            @Override
            public void onReceiveStream(String s, MessageHeaderEntity messageHeaderEntity, int i, byte[] bytes) {

            }
        });
    }




}
